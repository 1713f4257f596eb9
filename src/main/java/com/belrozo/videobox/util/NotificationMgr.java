/*
 * Posts chat-message, reminder and other push notifications through NotificationManagerCompat, and
 * every public show method ends in the private show. Each kind has a fixed id, and the tag is a
 * session id or a caller-given string, so a new notification with the same tag and id replaces the
 * one already shown. show registers the channel again on every post, then builds the notification
 * with the badge count and attaches a tap intent that carries the item's args JSON. The class
 * holds no state: all members are static and the constructor is private.
 */
package com.belrozo.videobox.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import us.zoom.proguard.BadgeUtil;
import us.zoom.proguard.NotificationContent;
import us.zoom.proguard.NotificationCreateEvent;
import us.zoom.proguard.StringUtil2;

/**
 * Shows the notifications of chat messages, reminders and other pushes, one per session.
 */
public final class NotificationMgr {

    /**
     * These ids also serve as the names users see in the system settings, because show sets each
     * channel's name to its id.
     */
    public static final String CHANNEL_CHAT = "zm_chat_message";
    public static final String CHANNEL_REMINDER = "zm_chat_reminder";
    public static final String CHANNEL_MAIL = "zm_mail";
    public static final String CHANNEL_MARKETING = "zm_marketing";
    public static final String EXTRA_ARGS = "notification_args";

    /**
     * Android identifies a notification by its tag and id together, so a message and a reminder
     * from the same session stay apart.
     */
    private static final int ID_MESSAGE = 1;
    private static final int ID_REMINDER = 2;
    private static final int ID_PUSH = 3;

    private NotificationMgr() {
    }

    /**
     * This cancels every notification the app has posted, whichever code posted it.
     */
    public static void removeAllNotifications(@NonNull Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /** The item of a message from a sender; with no sender name the app's name is the title. */
    @NonNull
    public static NotificationContent.Item createNotificationItem(@NonNull Context context, int messageType,
            @Nullable String senderName, @Nullable String body, long time, @Nullable String senderId,
            boolean addContact) {
        // A null or empty sender name falls back to the application label from the package
        // manager.
        CharSequence title = StringUtil2.isEmptyOrNull(senderName)
                ? context.getApplicationInfo().loadLabel(context.getPackageManager()) : senderName;
        return new NotificationContent.Item(title, body);
    }

    public static void showMessageNotification(@NonNull Context context, boolean fromPush, int unreadCount,
            @Nullable String sessionName, @Nullable String sessionId, @Nullable String guid, long msgTimestamp,
            long serverTimeDiff, @NonNull NotificationContent.Item item, boolean addContact) {
        // A timestamp of zero or below counts as unknown and uses the current time; otherwise
        // serverTimeDiff is added, e.g. 10_000 with a difference of -500 gives 9_500.
        long when = msgTimestamp > 0 ? msgTimestamp + serverTimeDiff : System.currentTimeMillis();
        show(context, CHANNEL_CHAT, sessionId, ID_MESSAGE, item, when, null);
    }

    public static void showReminderNotification(@NonNull Context context, boolean fromPush, int unreadCount,
            @Nullable String sessionId, @NonNull NotificationContent.Item item, @NonNull NotificationCreateEvent event) {
        long when = event.getTime() > 0 ? event.getTime() : System.currentTimeMillis();
        // The tag comes from the event's own session id.
        show(context, CHANNEL_REMINDER, event.getSessionId(), ID_REMINDER, item, when, null);
    }

    /** A push of another kind; [open] is what a tap starts, else the app. */
    public static void showPushNotification(@NonNull Context context, @NonNull String channel, @Nullable String tag,
            @NonNull NotificationContent.Item item, @Nullable Intent open) {
        // Other pushes always show the time of posting.
        show(context, channel, tag, ID_PUSH, item, System.currentTimeMillis(), open);
    }

    private static void show(@NonNull Context context, @NonNull String channel, @Nullable String tag, int id,
            @NonNull NotificationContent.Item item, long when, @Nullable Intent open) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The channel is created before every notify so it exists on first use. Creating a channel
        // that already exists keeps the importance the user chose.
        manager.createNotificationChannel(
                new NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_HIGH)
                        .setName(channel).build());
        // getLaunchIntentForPackage can return null when the app has no launcher entry, and then
        // the notification has no tap action.
        Intent intent = open != null ? open : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(item.getTitle())
                .setContentText(item.getText())
                .setWhen(when)
                .setShowWhen(true)
                .setNumber(BadgeUtil.getBadgeCount())
                .setAutoCancel(true);
        if (intent != null) {
            // When the caller passes its own intent, this extra is written onto that same object.
            intent.putExtra(EXTRA_ARGS, item.getArgsJson());
            // FLAG_UPDATE_CURRENT would overwrite the extras of a shared PendingIntent, so each
            // tag and id pair gets its own request code. A null tag with id 3 gives 3, and tag "a"
            // (hash 97) with id 1 gives 3008; the int may wrap.
            int requestCode = 31 * (tag != null ? tag.hashCode() : 0) + id;
            builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // A repeated tag and id replaces the notification in place instead of adding a second one.
        manager.notify(tag, id, builder.build());
    }
}
