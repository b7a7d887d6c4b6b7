/*
 * Lets the user write a new memo with a title, body and chosen icon, and saves it through DBHelper
 * with the status "false". Each opening adds to a view counter shared in AppApplication, and a
 * full-screen ad is shown on every third opening. Tapping the icon opens IconPopupActivity for a
 * result under request code 1000, and the returned drawable id replaces icon_number. The floating
 * button saves only when both fields have text, then closes the screen. The database opened in
 * onCreate is closed in onDestroy.
 */
package appbox.com.memomemo;

import AdUtil.GetCallAd;
import AdUtil.GetCallFullAd;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import appbox.com.memomemo.db.DBHelper;

public class MemoActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext = this;
    private EditText mTitle_Edt, mMemo_Edt;
    private ImageView mIcon_Imgv;

    /**
     * Holds a drawable resource id, not a position. It is stored as decimal text, and MyService
     * parses it back into a notification icon. The default matches the image initView shows.
     */
    private int icon_number = R.drawable.icon7;
    private String mTitle_Str, mMemo_Str;
    /**
     * New memos are saved unpinned. MyService only posts notifications for rows whose status is
     * exactly "true".
     */
    private String mStatus_Str = "false";

    private  SQLiteDatabase db;
    private DBHelper helper;

    private int mStatusBarColor = Color.parseColor("#C2185B");

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mStatusBarColor);
        }

        setContentView(R.layout.memoactivity);


        /*광고설치*/
        GetCallAd.CallAd(MemoActivity.this); /*배너 광고 콜*/
        // The counter is shared with UpdateMemoActivity, so openings of either screen count.
        // Starting from 0, the third opening reaches 3, shows the full-screen ad and resets the
        // counter to 0.
        AppApplication.getInstance().ad_Cnt += 1;
        if(AppApplication.getInstance().ad_Cnt >= 3){
            AppApplication.getInstance().ad_Cnt = 0;
            GetCallFullAd.CallFullAD(MemoActivity.this); /*전면 광고 콜*/
        }

        // The writable database is kept for the whole activity so insertMemo can use it. It is
        // released through the helper in onDestroy.
        helper = new DBHelper(MemoActivity.this);
        db = helper.getWritableDatabase();

        initView();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mTitle_Str = mTitle_Edt.getText().toString();
                mMemo_Str = mMemo_Edt.getText().toString();

                // Both fields must be non-empty. Nothing is trimmed, so text made only of spaces
                // still passes.
                if(mTitle_Str.length() > 0 && mMemo_Str.length() > 0){
                    insertMemo();
                } else {
                    Toast.makeText(mContext, R.string.toast_empty_title_memo, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void initView() {

        mTitle_Edt = (EditText) findViewById(R.id.title_edt);
        mMemo_Edt = (EditText) findViewById(R.id.memo_edt);

        mIcon_Imgv = (ImageView) findViewById(R.id.icon_imgv);
        mIcon_Imgv.setBackgroundResource(R.drawable.icon7);
        mIcon_Imgv.setOnClickListener(this);
    }

    private void insertMemo(){
        // The icon id becomes text by string concatenation. The screen closes right after the
        // write and sets no result for the caller.
        helper.onInsert(db, icon_number+"", mTitle_Str, mMemo_Str, mStatus_Str);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // 1000 matches the request code used in onClick for the icon picker. A cancelled pick
            // leaves the current icon unchanged.
            case 1000 :

                if(resultCode == RESULT_OK){
                    icon_number = data.getExtras().getInt("icon");
                    mIcon_Imgv.setBackgroundResource(icon_number);
                }

                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.icon_imgv :
                startActivityForResult(new Intent(mContext, IconPopupActivity.class), 1000);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Closing the helper releases the database opened in onCreate.
        helper.close();
        super.onDestroy();
    }

}
