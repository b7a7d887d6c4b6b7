/*
 * Exposes the running application through a static reference set in onCreate, so every screen can
 * share its public fields.
 */
package appbox.com.memomemo;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class AppApplication extends Application {
	private static AppApplication sInstance;
	public static AppApplication getInstance() {
		return sInstance;
	}
	public Bitmap bitmap;
	public ArrayList<String> path_Arr = new ArrayList<String>();
	public boolean isDelete = false;
	/**
	 * Starting above 3 means the first memo screen opened also shows a full-screen ad.
	 */
	public int ad_Cnt = 4;
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}
}
