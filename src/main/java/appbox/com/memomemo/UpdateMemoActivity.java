/*
 * Edits an existing memo on the same layout as MemoActivity, prefilled from the launching intent's
 * string extras title, icon, memo, index and status. Saving passes the edited fields and the row
 * index to DBHelper.onUpdate. If the memo's status is "true", it then reposts the memo's
 * notification under the memo's index, replacing the one MyService posted. Icon picking and the
 * shared ad counter behave as on the new-memo screen. The database is opened in onCreate and
 * closed in onDestroy.
 */
package appbox.com.memomemo;

import AdUtil.GetCallAd;
import AdUtil.GetCallFullAd;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class UpdateMemoActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext = this;
    private EditText mTitle_Edt, mMemo_Edt;
    private ImageView mIcon_Imgv;

    /**
     * Overwritten in initView by the intent's icon extra, so this default only holds until then.
     */
    private int icon_number = R.drawable.icon7;
    /**
     * mIndex_Str and mStatus_Str are read from the intent and never changed here. The index
     * identifies the row and the notification, and the status decides whether saving reposts the
     * notification.
     */
    private String mTitle_Str, mMemo_Str, mIcon_Str, mIndex_Str, mStatus_Str;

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
        GetCallAd.CallAd(UpdateMemoActivity.this); /*배너 광고 콜*/
        // The same counter MemoActivity uses: every third opening of either screen shows the
        // full-screen ad and resets it to 0.
        AppApplication.getInstance().ad_Cnt += 1;
        if(AppApplication.getInstance().ad_Cnt >= 3){
            AppApplication.getInstance().ad_Cnt = 0;
            GetCallFullAd.CallFullAD(UpdateMemoActivity.this); /*전면 광고 콜*/
        }

        helper = new DBHelper(UpdateMemoActivity.this);
        db = helper.getWritableDatabase();

        initView();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These overwrite the strings first filled from the intent, so both the update and
                // the reposted notification use the edited text.
                mTitle_Str = mTitle_Edt.getText().toString();
                mMemo_Str = mMemo_Edt.getText().toString();

                if(mTitle_Str.length() > 0 && mMemo_Str.length() > 0){
                    insertMemo();
                } else {
                    Toast.makeText(mContext, R.string.toast_empty_title_memo, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void initView() {

        mTitle_Str = getIntent().getStringExtra("title");
        // The icon extra is a drawable id stored as text. If it is missing or not numeric,
        // parseInt throws and the screen fails to open.
        icon_number = Integer.parseInt(getIntent().getStringExtra("icon"));
        mMemo_Str = getIntent().getStringExtra("memo");
        // Kept as text and parsed to int twice: once as the row index for the update and once as
        // the notification id.
        mIndex_Str = getIntent().getStringExtra("index");
        mStatus_Str = getIntent().getStringExtra("status");

        mTitle_Edt = (EditText) findViewById(R.id.title_edt);
        mTitle_Edt.setText(mTitle_Str);
        mMemo_Edt = (EditText) findViewById(R.id.memo_edt);
        mMemo_Edt.setText(mMemo_Str);

        mIcon_Imgv = (ImageView) findViewById(R.id.icon_imgv);
        mIcon_Imgv.setBackgroundResource(icon_number);
        mIcon_Imgv.setOnClickListener(this);
    }

    private void insertMemo(){
        // The icon is converted to text as on insert. The status is not among the arguments, so
        // this screen never changes it.
        helper.onUpdate(db, icon_number+"", mTitle_Str, mMemo_Str, Integer.parseInt(mIndex_Str));

        // Only a pinned memo has a notification. It is posted again after the update, so it
        // shows the edited title, memo and icon.
        if(mStatus_Str.equals("true")){
            // Must follow the field reads in the click listener, because the notification is built
            // from the fields rather than from the database.
            notifySetting();
        }

        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 1000 :

                if(resultCode == RESULT_OK){
                    // The picked icon replaces icon_number, which both the later update and the
                    // reposted notification use.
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

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void notifySetting(){

        NotificationManager nm =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT is the same as in MyService, so the memo
        // notifications keep sharing one PendingIntent to MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder mBuilder = new Notification.Builder(mContext);
        // The small icon and the large bitmap both come from the same drawable id.
        mBuilder.setSmallIcon(icon_number);
        mBuilder.setLargeIcon(Bitmap.createBitmap(BitmapFactory.decodeResource(mContext.getResources(), icon_number)));
        mBuilder.setContentTitle(mTitle_Str);
        mBuilder.setContentText(mMemo_Str);

        mBuilder.setStyle(new Notification.BigTextStyle().bigText(mMemo_Str));

        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();
        // Keeps the notification from being removed by the user clearing notifications, matching
        // what MyService posts.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // Uses the same id MyService gives this memo, so notify replaces the existing notification
        // instead of adding a second one.
        nm.notify(Integer.parseInt(mIndex_Str), notification);

    }

    @Override
    protected void onDestroy() {
        // Closing the helper releases the database opened in onCreate.
        helper.close();
        super.onDestroy();
    }

}
