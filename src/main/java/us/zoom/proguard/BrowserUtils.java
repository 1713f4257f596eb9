/*
 * Opens a URL with an ACTION_VIEW intent, so the system chooses the app that handles it, and logs
 * a warning without failing when no app can.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Opens a web page in the user's browser.
 */
public final class BrowserUtils {

    private static final String TAG = "BrowserUtils";

    private BrowserUtils() {
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task for the new activity to join, so it must
        // start in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no browser for " + url, e);
        }
    }
}
