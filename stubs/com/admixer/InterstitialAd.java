// Stand-in for the AdMixer ad SDK, which no registry serves: there is no ad to show, so
// startInterstitial tells the listener that none was received.
package com.admixer;

import android.app.Activity;

public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void startInterstitial() {
		listener.onInterstitialAdFailedToReceive(-1, "no ad service in this build", this);
	}
}
