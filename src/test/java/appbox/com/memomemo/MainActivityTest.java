/*
 * Drives the memo list screen under Robolectric: writing a memo, pinning it with an ongoing
 * notification, deleting it after a confirm dialog and sharing it as text. Rows go straight into
 * the database through insert, and controller.pause().resume() makes MainActivity reload them,
 * since it reads the table only in onResume. The static helpers are shared with the other test
 * classes.
 */
package appbox.com.memomemo;

import static appbox.com.memomemo.MemoActivityTest.memos;
import static appbox.com.memomemo.MemoActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appbox.com.memomemo.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Writes a row directly with DBHelper, always with the icon7 drawable id as text, without
     * going through any screen.
     */
    static void insert(String title, String memo, String status) {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        helper.onInsert(helper.getWritableDatabase(), R.drawable.icon7 + "", title, memo, status);
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Gives the drawable resource a view's background was created from, which is how the tests
     * tell icon7 from icon3 or noti1_btn from noti2_btn.
     */
    static int resId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Field initializers run once per test, since JUnit makes a new instance for each, so every
     * test starts from a freshly created and resumed MainActivity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ListView list = (ListView) activity.findViewById(R.id.memo_lv);

    /**
     * Builds the row view from the adapter with no view to reuse, so it shows the adapter's item
     * at that position as it is now.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private void clickDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // Runs the work the click queued on the main thread before the test checks results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void writtenMemoShowsOnTheListNewestFirst() {
        // The table starts empty, so after the write below the list should hold exactly two rows.
        assertEquals(0, list.getAdapter().getCount());
        insert("old", "first memo", "false");

        activity.findViewById(R.id.fab).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoActivity.class.getName(), write.getComponent().getClassName());
        MemoActivity memoActivity = Robolectric.buildActivity(MemoActivity.class, write).setup().get();
        type(memoActivity, "new", "second memo");
        memoActivity.findViewById(R.id.fab).performClick();
        assertTrue(memoActivity.isFinishing());
        // A newly written memo starts unpinned; memos() is newest first, so index 0 is the row
        // just saved.
        assertEquals("false", memos().get(0).getStatus());

        // The list only reloads in onResume, so without this the count would still be 0.
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("new", ((TextView) first.findViewById(R.id.title_txv)).getText().toString());
        assertEquals("second memo", ((TextView) first.findViewById(R.id.memo_txv)).getText().toString());
        assertEquals(R.drawable.icon7, resId(first.findViewById(R.id.icon_imgv)));
        // noti1_btn is the unpinned bookmark picture; noti2_btn, in the next test, is the pinned
        // one.
        assertEquals(R.drawable.noti1_btn, resId(first.findViewById(R.id.bookmark_btn)));
        assertEquals("old", ((TextView) row(1).findViewById(R.id.title_txv)).getText().toString());
    }

    @Test
    public void bookmarkPinsWithNotificationAndUnpins() {
        insert("title", "memo", "false");
        controller.pause().resume();
        // The notification id is the memo's cnt key, so pinning, unpinning and deleting are all
        // checked by that number.
        int cnt = Integer.parseInt(memos().get(0).getIndex());
        View bookmark = row(0).findViewById(R.id.bookmark_btn);

        // The same bookmark view is clicked twice, so the row must change its own picture in
        // place; the second click unpins and cancels.
        bookmark.performClick();
        assertEquals("true", memos().get(0).getStatus());
        assertEquals(R.drawable.noti2_btn, resId(bookmark));
        Notification notification = notifications().getNotification(cnt);
        // FLAG_NO_CLEAR keeps the pinned memo's notification from being cleared away by the user.
        assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals("title", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        bookmark.performClick();
        assertEquals("false", memos().get(0).getStatus());
        assertEquals(R.drawable.noti1_btn, resId(bookmark));
        assertNull(notifications().getNotification(cnt));
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheMemo() {
        insert("title", "memo", "false");
        controller.pause().resume();

        row(0).findViewById(R.id.delete_btn).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, memos().size());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void deletingAPinnedMemoRemovesItAndCancelsItsNotification() {
        insert("kept", "memo", "false");
        // Inserted last, so it is newest and sits at row 0, which is the row pinned and deleted
        // below.
        insert("pinned", "memo", "false");
        controller.pause().resume();
        int cnt = Integer.parseInt(memos().get(0).getIndex());
        row(0).findViewById(R.id.bookmark_btn).performClick();

        row(0).findViewById(R.id.delete_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Positive confirms the delete; the previous test shows the negative button leaves the row
        // alone.
        assertEquals(activity.getString(R.string.dialog_delete_msg), shadowOf(dialog).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, memos().size());
        assertEquals("kept", memos().get(0).getTitle());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("kept", ((TextView) row(0).findViewById(R.id.title_txv)).getText().toString());
        assertNull(notifications().getNotification(cnt));
        assertEquals("삭제하였습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTitleAndMemoAsPlainText() {
        insert("title", "memo", "false");
        controller.pause().resume();

        row(0).findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Title, a blank line, then memo, as one plain text extra.
        assertEquals("title\n\nmemo", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
