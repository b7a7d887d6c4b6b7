/*
 * Runs the app end to end once and prints the list before and after writing a memo. The main
 * screen is found from the package's launch intent rather than named here, so the printout follows
 * whatever activity the manifest launches.
 */
package appbox.com.memomemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import appbox.com.memomemo.item.MemoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start, not a test: starts the app under Robolectric as the phone's launcher does,
 * writes one memo through its screens and prints what the list shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the class; asSubclass fails at once if it is not an
        // Activity.
        ActivityController<? extends Activity> main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        print(main.get());

        main.get().findViewById(R.id.fab).performClick();
        // The add button's intent is replayed into a new MemoActivity, since Robolectric records
        // started activities rather than starting them.
        Intent write = shadowOf(main.get()).getNextStartedActivity();
        Activity memo = Robolectric.buildActivity(MemoActivity.class, write).setup().get();
        ((EditText) memo.findViewById(R.id.title_edt)).setText("Hello");
        ((EditText) memo.findViewById(R.id.memo_edt)).setText("My first memo");
        memo.findViewById(R.id.fab).performClick();

        // Pause and resume make the main screen reload its list, which now holds the saved memo.
        main.pause().resume();
        print(main.get());
    }

    private static void print(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.memo_lv);
        System.out.println(activity.getTitle() + ": " + list.getAdapter().getCount() + " memo(s)");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MemoItem item = (MemoItem) list.getAdapter().getItem(i);
            // Status is text, and only the exact string true marks a pinned memo.
            System.out.println("  " + item.getTitle() + " | " + item.getMemo()
                    + (item.getStatus().equals("true") ? " | pinned" : ""));
        }
    }
}
