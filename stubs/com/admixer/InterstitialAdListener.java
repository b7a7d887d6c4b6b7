// Stand-in for the AdMixer ad SDK, which no registry serves: the interstitial's callbacks.
package com.admixer;

public interface InterstitialAdListener {
	void onInterstitialAdReceived(String adInfo, InterstitialAd ad);

	void onInterstitialAdFailedToReceive(int error, String msg, InterstitialAd ad);

	void onInterstitialAdShown(String adInfo, InterstitialAd ad);

	void onInterstitialAdClosed(InterstitialAd ad);

	void onLeftClicked(String adInfo, InterstitialAd ad);

	void onRightClicked(String adInfo, InterstitialAd ad);
}
