/*
 * Checks editing a memo: tapping a row opens UpdateMemoActivity with that row's fields, saving
 * rewrites the same row, and a pinned memo's notification is posted again with the new text. Rows
 * are written directly with insert before the list screen is built, so its first load already
 * holds them.
 */
package appbox.com.memomemo;

import static appbox.com.memomemo.MainActivityTest.insert;
import static appbox.com.memomemo.MainActivityTest.notifications;
import static appbox.com.memomemo.MemoActivityTest.memos;
import static appbox.com.memomemo.MemoActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateMemoActivityTest {

    /** Taps the list's first row and opens the screen it starts. */
    private UpdateMemoActivity openFirstRow() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.memo_lv);
        // Row 0 is the newest memo; each test here inserts only one.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateMemoActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateMemoActivity.class, edit).setup().get();
    }

    @Test
    public void tappedRowIsEditedInPlaceAndUnpinnedMemoPostsNoNotification() {
        insert("old title", "old memo", "false");
        UpdateMemoActivity activity = openFirstRow();
        // The edit fields start filled from the extras MainActivity passed.
        assertEquals("old title", ((EditText) activity.findViewById(R.id.title_edt)).getText().toString());

        type(activity, "new title", "new memo");
        activity.findViewById(R.id.fab).performClick();

        assertTrue(activity.isFinishing());
        // Still one row: the save updated the tapped memo instead of adding a new one.
        assertEquals(1, memos().size());
        assertEquals("new title", memos().get(0).getTitle());
        assertEquals("new memo", memos().get(0).getMemo());
        assertEquals("false", memos().get(0).getStatus());
        // An unpinned memo gets no notification when saved.
        assertEquals(0, notifications().size());
    }

    @Test
    public void editingPinnedMemoReplacesItsNotification() {
        insert("old title", "old memo", "true");
        // Inserting posts nothing, so the one notification checked below was posted by the save,
        // with the memo's cnt as its id.
        int cnt = Integer.parseInt(memos().get(0).getIndex());
        UpdateMemoActivity activity = openFirstRow();

        type(activity, "new title", "new memo");
        activity.findViewById(R.id.fab).performClick();

        assertEquals(1, notifications().size());
        Notification notification = notifications().getNotification(cnt);
        assertEquals("new title", shadowOf(notification).getContentTitle().toString());
        assertEquals("new memo", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void emptyFieldGivesToastAndKeepsTheRow() {
        insert("title", "memo", "false");
        UpdateMemoActivity activity = openFirstRow();

        // An empty title blocks the save just as an empty memo does in MemoActivityTest.
        type(activity, "", "memo");
        activity.findViewById(R.id.fab).performClick();

        assertEquals(activity.getString(R.string.toast_empty_title_memo), ShadowToast.getTextOfLatestToast());
        // The stored row keeps its old title.
        assertEquals("title", memos().get(0).getTitle());
        assertTrue(!activity.isFinishing());
    }
}
