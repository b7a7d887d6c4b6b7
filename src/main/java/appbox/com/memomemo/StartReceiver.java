/*
 * Starts MyService for every broadcast it receives, which reposts notifications for memos whose
 * status is "true".
 */
package appbox.com.memomemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(context, MyService.class);
        context.startService(i);

    }
}
