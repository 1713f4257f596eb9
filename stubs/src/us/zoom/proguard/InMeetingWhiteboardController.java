// Stand-in for the meeting SDK's whiteboard controller (a host that is not rebuilt), written from
// its callers: keeps the screens registered with the whiteboard and its status. While a status
// callback is set (a screen holds the whiteboard), a status the native side reports goes to that
// callback only, and the screen restores it later.
package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.SDKWhiteboardStatus;

public class InMeetingWhiteboardController implements us.zoom.sdk.InMeetingWhiteboardController {

    public interface StatusCallback {
        void onStatus(SDKWhiteboardStatus status);
    }

    @NonNull
    private final List<Activity> screens = new ArrayList<>();
    @Nullable
    private StatusCallback statusCallback;
    @Nullable
    private SDKWhiteboardStatus status;

    public void register(@NonNull Activity activity) {
        screens.add(activity);
    }

    public void unregister(@NonNull Activity activity) {
        screens.remove(activity);
    }

    public boolean isRegistered(@NonNull Activity activity) {
        return screens.contains(activity);
    }

    public void setStatusCallback(@Nullable StatusCallback callback) {
        statusCallback = callback;
    }

    /** Called by the native side when the whiteboard's status changes. */
    public void onStatusChanged(@NonNull SDKWhiteboardStatus newStatus) {
        if (statusCallback != null) {
            statusCallback.onStatus(newStatus);
        } else {
            status = newStatus;
        }
    }

    public void restoreStatus(@NonNull SDKWhiteboardStatus oldStatus) {
        status = oldStatus;
    }

    @Nullable
    public SDKWhiteboardStatus getStatus() {
        return status;
    }
}
