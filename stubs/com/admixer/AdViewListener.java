// Stand-in for the AdMixer ad SDK, which no registry serves: the banner's callbacks.
package com.admixer;

public interface AdViewListener {
	void onClickedAd(String adInfo, AdView adView);

	void onFailedToReceiveAd(int error, String msg, AdView adView);

	void onReceivedAd(String adInfo, AdView adView);
}
