package us.zoom.proguard;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Keeps the count of unread messages that the app icon's badge shows.
 */
public final class BadgeUtil {

    private static int sBadgeCount;

    private BadgeUtil() {
    }

    /** Sets the count; a given notification carries it to the launcher's badge. */
    public static void updateBadgeCount(Context context, @Nullable Notification notification, int count) {
        sBadgeCount = Math.max(count, 0);
        if (notification != null) {
            notification.number = sBadgeCount;
        }
    }

    public static int getBadgeCount() {
        return sBadgeCount;
    }
}
