package us.zoom.proguard;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;

/**
 * Window helpers of the meeting's screens.
 */
public class UiHelper {

    /**
     * Locks the screen in its present orientation, or lets it follow the device again.
     */
    public static void setScreenLocked(@NonNull Activity activity, boolean locked) {
        activity.setRequestedOrientation(locked ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
