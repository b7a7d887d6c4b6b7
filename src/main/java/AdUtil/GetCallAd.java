package AdUtil;

import android.app.Activity;

import appbox.com.memomemo.R;

import com.admixer.AdInfo;
import com.admixer.AdView;
import com.admixer.AdViewListener;

public class GetCallAd {
	/**
	 * Call only after setContentView, because the layout must already contain R.id.ad_view.
	 * Otherwise findViewById returns null and setAdInfo throws.
	 */
	public static void CallAd(Activity activity){
		
		AdInfo soarConfig = new AdInfo( "YOUR_ADMIXER_APP_KEY");//광고 아이디. 
		AdView AD = (AdView) activity.findViewById(R.id.ad_view);
        AD.setAdInfo(soarConfig, activity); //광고 뷰는 레이아웃에 있습니다.
        AD.setAdViewListener(new AdViewListener() {
				
			@Override
			public void onClickedAd(String adInfo, AdView arg1) {
			}
				
			@Override
			public void onFailedToReceiveAd(int error, String msg,
					AdView arg2) {
				//광고 요청이 실패시 받는 콜백
			}
				
			@Override
			public void onReceivedAd(String adInfo, AdView arg1) {
				//광고를 성공적으로 받았을 때 불리는 콜백
			}
		});
	}
}
