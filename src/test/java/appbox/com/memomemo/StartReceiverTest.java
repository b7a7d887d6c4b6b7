/*
 * Checks that after boot only pinned memos get their notifications back. The boot broadcast leads
 * to MyService being started, and creating that service is what posts the notifications.
 */
package appbox.com.memomemo;

import static appbox.com.memomemo.MainActivityTest.insert;
import static appbox.com.memomemo.MainActivityTest.notifications;
import static appbox.com.memomemo.MemoActivityTest.memos;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartReceiverTest {

    @Test
    public void bootPostsNotificationsForPinnedMemosOnly() {
        insert("pinned", "pinned memo", "true");
        insert("plain", "plain memo", "false");
        // memos() is newest first, so the pinned memo, inserted first, is at index 1.
        int pinnedCnt = Integer.parseInt(memos().get(1).getIndex());
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver runs on the main looper, so it must be idled before the started service can
        // be checked.
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the start; building and creating the service here runs its
        // work.
        Robolectric.buildService(MyService.class, start).create();

        // One notification for two rows shows the unpinned memo was skipped.
        assertEquals(1, notifications().size());
        Notification notification = notifications().getNotification(pinnedCnt);
        assertEquals("pinned", shadowOf(notification).getContentTitle().toString());
        assertEquals("pinned memo", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
