/*
 * Turns a push's data map into a notification on the mail channel, keyed by the map's
 * mail-internal-data entry.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

/**
 * Shows a mail push: its title and body, under the mail's data key.
 */
public final class MailPushHandler {

    private MailPushHandler() {
    }

    public static void handle(@NonNull Context context, @NonNull Map<String, String> data) {
        String title = data.get("title");
        String body = data.get("body");
        // Only a push that lacks both title and body is dropped; when one of them is present, the
        // other is passed on as it is, possibly null.
        if (StringUtil2.isEmptyOrNull(title) && StringUtil2.isEmptyOrNull(body)) {
            return;
        }
        NotificationMgr.showPushNotification(context, NotificationMgr.CHANNEL_MAIL, data.get("mail-internal-data"),
                new NotificationContent.Item(title, body), null);
    }
}
