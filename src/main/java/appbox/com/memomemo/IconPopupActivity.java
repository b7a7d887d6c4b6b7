package appbox.com.memomemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the memo icons and returns the tapped one's drawable id as the int extra "icon". Back
 * leaves without a result.
 */
public class IconPopupActivity extends AppCompatActivity implements View.OnClickListener {

    private int[] mIcon_Arr = {R.drawable.icon1, R.drawable.icon2, R.drawable.icon3,
            R.drawable.icon4, R.drawable.icon5, R.drawable.icon6, R.drawable.icon7};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout icon_Layout = new LinearLayout(this);
        for(int icon : mIcon_Arr){
            // Each icon's view id is its drawable id, so onClick hands the id on as it is.
            ImageView icon_Imgv = new ImageView(this);
            icon_Imgv.setId(icon);
            icon_Imgv.setBackgroundResource(icon);
            icon_Imgv.setOnClickListener(this);
            icon_Layout.addView(icon_Imgv);
        }
        setContentView(icon_Layout);
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra("icon", v.getId()));
        finish();
    }

}
