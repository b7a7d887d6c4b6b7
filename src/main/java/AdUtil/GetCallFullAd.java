/*
 * Creates an interstitial ad for the given activity, configures it with an app key, attaches a
 * listener and starts it, all in one call. The static field holds the ad only while it is being
 * set up; the received, failed and closed callbacks, and the method itself right after starting,
 * each set it back to null.
 */
package AdUtil;

import android.app.Activity;

import com.admixer.AdInfo;
import com.admixer.InterstitialAd;
import com.admixer.InterstitialAdListener;

public class GetCallFullAd {
	static InterstitialAd interstialAd;
	public static void CallFullAD(Activity activity){
		AdInfo soarConfig = new AdInfo("YOUR_ADMIXER_APP_KEY"); //전면 광고 아이디
		interstialAd = new InterstitialAd(activity);
		interstialAd.setAdInfo(soarConfig, activity);
		interstialAd.setInterstitialAdListener(new InterstitialAdListener() {
			@Override
			public void onRightClicked(String arg0, InterstitialAd arg1) {
			}
			@Override
			public void onLeftClicked(String arg0, InterstitialAd arg1) {
			}
			@Override
			public void onInterstitialAdShown(String arg0,
					InterstitialAd arg1) {
			}
			
			@Override
			public void onInterstitialAdReceived(String arg0, InterstitialAd arg1) {
				interstialAd = null;
			}
			
			@Override
			public void onInterstitialAdFailedToReceive(int arg1, String arg2,
					InterstitialAd arg3) {
				interstialAd = null;
			}
			
			@Override
			public void onInterstitialAdClosed(InterstitialAd arg1) {
				interstialAd = null;
			}
		});
		interstialAd.startInterstitial();
		interstialAd = null;
	}
}
