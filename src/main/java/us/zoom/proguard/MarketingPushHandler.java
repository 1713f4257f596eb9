/*
 * Posts a marketing push on its own channel, keyed by the campaign id, with a view intent for its
 * link when there is one.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

/**
 * Shows a marketing push; tapping it opens its link.
 */
public final class MarketingPushHandler {

    private MarketingPushHandler() {
    }

    public static void handle(@NonNull Context context, @Nullable String link, @Nullable String campaignId,
                              @NonNull NotificationContent.Item item) {
        if (StringUtil2.isEmptyOrNull(item.getTitle()) && StringUtil2.isEmptyOrNull(item.getText())) {
            return;
        }
        // An empty or null link gives no intent; otherwise the link is parsed as it stands into an
        // ACTION_VIEW intent.
        Intent open = StringUtil2.isEmptyOrNull(link) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        NotificationMgr.showPushNotification(context, NotificationMgr.CHANNEL_MARKETING, campaignId, item, open);
    }
}
