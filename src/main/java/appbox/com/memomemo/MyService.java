/*
 * Posts a notification for each memo whose status is "true", after loading all memos through
 * DBHelper.onSelectMemo. Each notification uses the memo's stored icon id for both its small and
 * large icons, shows the title and the memo text, and opens MainActivity when tapped. Each one is
 * keyed by the memo's index, so a later notify with the same index, as UpdateMemoActivity does,
 * replaces it.
 */
package appbox.com.memomemo;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import appbox.com.memomemo.db.DBHelper;
import appbox.com.memomemo.item.MemoItem;

import java.util.ArrayList;

public class MyService extends Service {

    private  SQLiteDatabase db;
    private DBHelper helper;

    /**
     * Replaced by the list that onSelectMemo returns, so this initial empty list is never
     * iterated.
     */
    private ArrayList<MemoItem> memoArr = new ArrayList<MemoItem>();

    /**
     * All the work happens in onCreate, after which the service closes its database and stops
     * itself; the notifications stay posted.
     */
    public void onCreate() {

        super.onCreate();

        helper = new DBHelper(MyService.this);
        db = helper.getWritableDatabase();

        memoArr = helper.onSelectMemo(db);

        for(MemoItem memoitem : memoArr){
            // Status is compared as text. Any value other than exactly "true", including "false",
            // posts nothing.
            if(memoitem.getStatus().equals("true")){
                notifySetting(memoitem);
            }
        }

        helper.close();
        stopSelf();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it returns no binder.
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void notifySetting(MemoItem memoitem){

        NotificationManager nm =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every memo notification share one
        // PendingIntent that opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyService.this, 0, new Intent(MyService.this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder mBuilder = new Notification.Builder(MyService.this);
        // The icon column holds a drawable resource id as decimal text, written by the memo
        // screens as icon_number+"". A non-numeric value would make parseInt throw.
        mBuilder.setSmallIcon(Integer.parseInt(memoitem.getIcon()));
        mBuilder.setLargeIcon(Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), Integer.parseInt(memoitem.getIcon()))));
        mBuilder.setContentTitle(memoitem.getTitle());
        mBuilder.setContentText(memoitem.getMemo());

        mBuilder.setStyle(new Notification.BigTextStyle().bigText(memoitem.getMemo()));

        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();

        // 노티바에서 지워지지 않게 유지
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // The memo's index becomes the notification id, which keeps one notification per memo.
        nm.notify(Integer.parseInt(memoitem.getIndex()), notification);

    }

}
