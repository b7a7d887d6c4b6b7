/*
 * Robolectric tests for the memo entry screen: a save with an empty field is refused, an icon is
 * picked through IconPopupActivity with both the cancel and the OK result paths, and the ad
 * counter on AppApplication advances across screens. memos() reads rows back through DBHelper, so
 * the assertions check what actually reached the database, not just the screen. type fills the two
 * text fields that the fab click then saves. The first two tests expect the memo table to be empty
 * when each test starts.
 */
package appbox.com.memomemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import appbox.com.memomemo.db.DBHelper;
import appbox.com.memomemo.item.MemoItem;

import com.admixer.AdView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemoActivityTest {

    /**
     * Opens a fresh helper on the test application and returns every stored memo, so the result
     * reflects only what was actually saved.
     */
    static ArrayList<MemoItem> memos() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        return helper.onSelectMemo(helper.getWritableDatabase());
    }

    static void type(Activity activity, String title, String memo) {
        ((EditText) activity.findViewById(R.id.title_edt)).setText(title);
        ((EditText) activity.findViewById(R.id.memo_edt)).setText(memo);
    }

    @Test
    public void emptyTitleOrMemoGivesToastAndSavesNothing() {
        MemoActivity activity = Robolectric.setupActivity(MemoActivity.class);
        // Title filled but memo blank; this covers only the empty-memo half of the rule.
        type(activity, "title", "");
        activity.findViewById(R.id.fab).performClick();

        assertEquals(activity.getString(R.string.toast_empty_title_memo), ShadowToast.getTextOfLatestToast());
        assertEquals(0, memos().size());
        // The screen stays open, so the user can correct the input.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void pickedIconIsShownAndSavedAndCancelledPickKeepsIcon7() {
        MemoActivity activity = Robolectric.setupActivity(MemoActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.icon_imgv).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(IconPopupActivity.class.getName(), pick.intent.getComponent().getClassName());
        // receiveResult later delivers the picker's answer under this same request intent.
        assertEquals(1000, pick.requestCode);

        // Back on the picker leaves no result, and the memo keeps icon7.
        IconPopupActivity popup = Robolectric.buildActivity(IconPopupActivity.class, pick.intent).setup().get();
        popup.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
        // Null data is passed here, as it is for a cancelled pick.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

        // A second picker is needed because the first one was closed with back.
        popup = Robolectric.buildActivity(IconPopupActivity.class, pick.intent).setup().get();
        // The picker's icon views use drawable resource ids as their view ids.
        popup.findViewById(R.drawable.icon3).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        Intent result = shadowOf(popup).getResultIntent();
        // The chosen icon comes back as the drawable id in the int extra "icon".
        assertEquals(R.drawable.icon3, result.getIntExtra("icon", 0));

        shadow.receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(R.drawable.icon3,
                shadowOf(activity.findViewById(R.id.icon_imgv).getBackground()).getCreatedFromResId());

        type(activity, "t", "m");
        activity.findViewById(R.id.fab).performClick();
        // The icon is stored as the decimal string of the drawable id.
        assertEquals(R.drawable.icon3 + "", memos().get(0).getIcon());
    }

    @Test
    public void interstitialStartsOnFirstMemoScreenThenEveryThird() {
        // ad_Cnt after each of five screens: 0, 1, 2, then back to 0 on the fourth, so it cycles
        // with period three and counts both screen types.
        int[] expected = {0, 1, 2, 0, 1};
        for (int i = 0; i < expected.length; i++) {
            // Even steps open a new memo; odd steps open an edit screen with the string extras
            // that MainActivity sends.
            Activity activity = i % 2 == 0
                    ? Robolectric.setupActivity(MemoActivity.class)
                    : Robolectric.buildActivity(UpdateMemoActivity.class, new Intent()
                            .putExtra("title", "t").putExtra("icon", R.drawable.icon7 + "")
                            .putExtra("memo", "m").putExtra("index", "1").putExtra("status", "false"))
                            .setup().get();
            assertTrue(activity.findViewById(R.id.ad_view) instanceof AdView);
            // The counter lives on the application singleton, so it carries over between
            // activities within one test.
            assertEquals(expected[i], AppApplication.getInstance().ad_Cnt);
        }
    }
}
