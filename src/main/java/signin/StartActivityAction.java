/*
 * Holds an intent, an activity and a request code, and starts that intent for a result from that
 * activity.
 */
package signin;

import android.app.Activity;
import android.content.Intent;

final class StartActivityAction extends ActivityAction {

    final Intent intent;
    final Activity activity;
    final int requestCode;

    @Override
    public final void startActivity() {
        Intent intent = this.intent;
        // A null intent means nothing is started.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    StartActivityAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

}
