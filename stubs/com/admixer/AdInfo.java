// Stand-in for the AdMixer ad SDK, which no registry serves: it only lets the app's ad calls run.
package com.admixer;

public class AdInfo {
	public AdInfo(String appKey) {
	}
}
