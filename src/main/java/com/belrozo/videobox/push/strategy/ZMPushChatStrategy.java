/*
 * Turns a chat push data map into a system notification. execute stops early when a debug
 * preference disables pushes or the messenger connection is good. Otherwise it builds the body and
 * sender from loc-key and loc-args, removes text ranges that rich-text style items mark as hidden,
 * and updates the badge. A badge of 0 without xmppmt clears all notifications; other pushes
 * produce a NotificationContent.Item, which carries NotificationMessageArgs serialized to JSON and
 * is shown as a reminder or a message notification.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService.PushLogger;
import com.belrozo.videobox.model.NotificationMessageArgs;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NotificationCreateEvent;
import us.zoom.proguard.ReminderNotificationHelper;
import us.zoom.proguard.TextBuilder;
import us.zoom.proguard.SettingsManager;
import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.NotificationTextBuilder;
import us.zoom.proguard.BadgeUtil;
import us.zoom.proguard.FontStyleParser;
import us.zoom.proguard.NotificationContent;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * zoom push 方式，聊天功能策略类
 */
public class ZMPushChatStrategy
        extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushChatStrategy";

    /**
     * Compared case-insensitively against the whole msg_feature string, so a value that sets other
     * bits as well does not match.
     */
    @NonNull
    private static final String CHAT_FEATURE_FLAG = "131072"; // 1<<17

    /**
     * 去掉 font style 指定的字符
     *
     * @param text 原始文字
     * @param rtData rt字段
     * @return 去字符后的文字
     */
    private static String stripFontStyles(String text, String rtData) {
        if (StringUtil2.isEmptyOrNull(text)) {
            return text;
        }

        if (StringUtil2.isEmptyOrNull(rtData)) {
            return text;
        }
        // A null parse result returns the text unchanged.
        ZMsgProtos.FontStyle fontStyle = FontStyleParser.parse(rtData);
        if (fontStyle == null) {
            return text;
        }
        final int count = fontStyle.getItemCount();
        StringBuilder output = new StringBuilder();
        ZMsgProtos.FontStyleItem item;
        int type, startpos = 0, endpos = -1;
        for (int i = 0; i < count; i++) {
            item = fontStyle.getItem(i);
            type = (int) item.getType();
            // Items with bit 0x800 mark an inclusive start..end range to remove; text from the
            // previous end+1 up to start is kept. With "abcdefgh" and one range 2..4, "ab" is
            // appended here and "fgh" after the loop, giving "abfgh".
            if ((type & 0x800) == 0x800) {
                startpos = item.getStartpos();
                // Text is appended only when the range starts after the previous end, so ranges
                // must ascend; endpos is still updated for an item that appends nothing.
                if (endpos >= -1
                        && endpos < startpos
                        && startpos <= text.length()) {
                    output.append(text.substring(endpos + 1, startpos));
                }
                endpos = item.getEndpos();
                if (startpos == 0 && endpos == (text.length() - 1)) // Avoid removing all string
                {
                    return text;
                }
            }
        }

        // Appends the kept text after the last removed range, or the whole text when none was
        // removed.
        if (endpos >= -1
                && endpos < text.length()) {
            output.append(text.substring(endpos + 1));
        }
        // drop a leading line break
        if (output.toString().startsWith("\n")) {
            // Only one leading line break is removed.
            output.deleteCharAt(0);
        }
        PushLogger.info(TAG, "output=" + output);
        return output.toString();
    }

    @Override
    public void execute(@NonNull Context context, @NonNull Map<String, String> data, @NonNull RemoteMessage message) {

        // The telemetry event is recorded for every push, including those dropped below.
        ZoomPerfTelemetry.addPerfTelemetry(PTAppProtos.PerfMetricsEvents.newBuilder()
            .setPlatformEvent(14)
            .build()
        );
        // This preference drops all chat pushes.
        if (PreferenceUtil.readBooleanValue("forceDisableGCM", false)) {
            PushLogger.error(TAG, "onReceivePushMessage, GCM is disabled forcely by devhelper. Ignore this message.");
            return;
        }

        try {
            // With a good messenger connection no notification is built; any exception from this
            // lookup is swallowed and processing continues.
            ZoomMessenger messengerInst = SettingsManager.getInstance().getZoomMessenger();
            if (messengerInst != null) {
                if (messengerInst.isConnectionGood()) {
                    PushLogger.info(TAG, "messenger isConnectionGood ");
                    return;
                }
            }
        } catch (Throwable e) {
        }

        final String caption = data.get("caption");
        final String body = data.get("body");
        final String time = data.get("time");
        final String hideContent = data.get("hidecontent");
        final String xmppMt = data.get("xmppmt");
        String mb = data.get("mb");
        String sendername = data.get("sendername");
        final String senderid = data.get("senderid");
        final String badge = data.get("badge");
        final String addContact = data.get("addContact");
        final String msgFeature = data.get("msg_feature");
        final String sessionId = data.get("session_id");
        final String msgTimestamp = data.get("msg_timestamp");
        final String locKey = data.get("loc-key");
        final String locArgs = data.get("loc-args");
        final String channelOption = data.get("channel_option");
        final String availableAlert = data.get("available-alert");
        final String strTd = data.get("td");
        final String rtData = data.get("rt");
        final String guid = data.get("guid");
        final String strMsgTs = data.get("msgts");


        // Hide rich-text style fontstyle items from mb
        String filterText = stripFontStyles(mb, rtData);
        // The filtered text replaces mb only when it is non-empty; a null mb stays null.
        if (!StringUtil2.isEmptyOrNull(filterText)) {
            mb = filterText;
        }

        // td and msgts default to 0 when missing or non-numeric; both go to
        // showMessageNotification.
        long td = 0;
        if (strTd != null) {
            try {
                td = Long.parseLong(strTd);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }

        long currentTimestampInMillisecond = 0;
        if (strMsgTs != null) {
            try {
                currentTimestampInMillisecond = Long.parseLong(strMsgTs);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }

        long msgTime = 0;

        // For example loc-key "%1$@ in %2$@: %3$@" with loc-args ["X","Y","hi"] becomes "%s in %s:
        // %s", then "X in Y: hi". The three-argument split below then sets sendername "X in Y" and
        // mb " hi", keeping the space.
        if (!StringUtil2.isEmptyOrNull(locKey) && !StringUtil2.isEmptyOrNull(locArgs)) {
            try {
                // Only placeholders %1$@ to %3$@ are rewritten. A non-string array element makes
                // the cast throw, and the catch leaves mb unchanged.
                Pattern p = Pattern.compile("%[123][$]@");
                String contactLocKey;
                Matcher m = p.matcher(locKey);
                JSONArray locArgsArray = new JSONArray(locArgs);
                if (m.find() && locArgsArray.length() > 0) {
                    String[] contactLocArgs = new String[locArgsArray.length()];
                    for (int i = 0; i < contactLocArgs.length; i++) {
                        contactLocArgs[i] = (String) locArgsArray.get(i);
                    }
                    // The font-style filter is applied to the message argument: the third when
                    // there are more than two, the second when there are exactly two.
                    if (contactLocArgs.length > 2 && contactLocArgs[2] != null) {
                        contactLocArgs[2] = stripFontStyles(contactLocArgs[2], rtData);
                    } else if (contactLocArgs.length == 2 && contactLocArgs[1] != null) {
                        contactLocArgs[1] = stripFontStyles(contactLocArgs[1], rtData);
                    }
                    contactLocKey = locKey.trim();
                    contactLocKey = contactLocKey.replaceAll("%[123][$]@", "%s");
                    mb = String.format(contactLocKey, (Object[]) contactLocArgs);
                    // The sender is split off only for exactly three arguments and a colon that is
                    // neither the first nor the last character.
                    if (contactLocArgs.length == 3) {
                        int nColonPos = mb.indexOf(":");
                        if (nColonPos > 0 && (nColonPos < mb.length() - 1)) {
                            sendername = mb.substring(0, nColonPos);
                            mb = mb.substring(nColonPos + 1);
                        }
                    }
                }
            } catch (Exception e) {
                PushLogger.logException(TAG, e, "");
            }
        }

        // null, empty and the literal [""] become ""; then a ["..."] wrapper is removed, so ["X"]
        // becomes X.
        if (TextUtils.isEmpty(sendername) || sendername.equals("[\"\"]")) {
            sendername = "";
        }

        if (sendername.startsWith("[\"") && sendername.endsWith("\"]")) {
            sendername = sendername.substring(2, sendername.length() - 2);
        }

        // availability alert for a contact
        if ("true".equals(availableAlert)
                && locArgs != null
                && locArgs.startsWith("[\"")
                && locArgs.endsWith("\"]")) {
            String namLoc = locArgs.substring("[\"".length(), locArgs.length() - "\"]".length());
            Context ctx = VideoBoxApplication.getNonNullSelfInstance();
            if (ctx != null) {
                mb = ctx.getString(R.string.zm_mm_lbl_alert_when_available_notification_65420, namLoc);
            }
        }

        // xmppmt and badge each default to 1 when missing or non-numeric.
        int nMt = 1;
        try {
            if (xmppMt != null) {
                nMt = Integer.parseInt(xmppMt);
            }
        } catch (Exception e) {
        }

        int nBadge = 1;
        try {
            if (badge != null) {
                nBadge = Integer.parseInt(badge);
            }
        } catch (Exception e) {
        }

        // The badge is updated before the zero check. Clearing only happens when xmppmt is absent,
        // so a 0 badge with xmppmt still shows a notification.
        BadgeUtil.updateBadgeCount(context, null, nBadge);
        // if receive 0 badge count, then remove all notifications.
        if (nBadge == 0 && xmppMt == null) {
            NotificationMgr.removeAllNotifications(context);
            PushLogger.info(
                    TAG, "badge from xmpp is 0, remove all notifications");
            return;
        }

        // The item may be null; each later use is guarded.
        NotificationContent.Item notifyBuilder = NotificationMgr.createNotificationItem(context, nMt, sendername, mb, 0, senderid, "true".equalsIgnoreCase(addContact));

        boolean feature6Enabled = false;
        if (msgFeature != null && msgFeature.equalsIgnoreCase(CHAT_FEATURE_FLAG)) {
            feature6Enabled = true;
        }
        ArrayList<String> messageRichTextnotificationMsgArray = null;
        NotificationMessageArgs mNotificationMessageArgs = null;
        try {
            // loc-args is parsed again here; any exception is logged and leaves the rich-text list
            // and args object as far as they got.
            JSONArray locArgsArray = new JSONArray(locArgs);
            if (locArgsArray != null) {
                messageRichTextnotificationMsgArray = new ArrayList<>(locArgsArray.length() + 1);
                messageRichTextnotificationMsgArray.add(locKey);
            }
            mNotificationMessageArgs = new NotificationMessageArgs();
            mNotificationMessageArgs.setSessionID(senderid);
            // The session name is the second argument when there are more than two and the first
            // when there are exactly two; with one argument none is set.
            for (int i = 0; i < locArgsArray.length(); i++) {
                String tmparg = locArgsArray.getString(i);
                if (messageRichTextnotificationMsgArray != null) {
                    messageRichTextnotificationMsgArray.add(tmparg);
                }
                if (locArgsArray.length() > 2) {
                    if (i == 1) {
                        mNotificationMessageArgs.setSessionName(tmparg);
                    }
                } else if (locArgsArray.length() == 2) {
                    if (i == 0) {
                        mNotificationMessageArgs.setSessionName(tmparg);
                    }
                }
            }
            if (channelOption != null) {
                mNotificationMessageArgs.setChanneloption(channelOption);
            } else {
                // channel_option defaults to "0" when absent.
                mNotificationMessageArgs.setChanneloption("0");
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }

        // Reminder formatting needs both the feature flag and msg_timestamp. msgTime is parsed
        // last, so a bad timestamp keeps the new title and text but leaves msgTime at 0.
        if (feature6Enabled && msgTimestamp != null) {
            try {
                if (notifyBuilder != null) {
                    notifyBuilder.setTitle(context.getString(R.string.zm_mm_notification_reminder_285622));
                    // Built from the list of loc-key followed by each loc-arg; an empty result
                    // keeps the original text.
                    String content = NotificationTextBuilder.build(messageRichTextnotificationMsgArray, null, context);
                    if (!TextUtils.isEmpty(content)) {
                        notifyBuilder.setText((CharSequence) content);
                    }
                }
                msgTime = Long.parseLong(msgTimestamp);
            } catch (Exception e) {
                Logger2.error(TAG, e.getMessage());
            }
        }

        if (notifyBuilder != null) {
            notifyBuilder.setArgsJson(GsonInstrumentation.toJson(new Gson(), mNotificationMessageArgs));
        }

        if (notifyBuilder != null) {
            PushLogger.info(
                    TAG, TextBuilder.newBuilder("notification contents=").append(notifyBuilder.getContents()).toString());
            // The reminder notification also needs session_id; otherwise the regular message
            // notification is shown, with guid, msgts and td.
            if (feature6Enabled && sessionId != null) {
                ReminderNotificationHelper.INSTANCE.recordReminder(sessionId, msgTime);
                NotificationCreateEvent notificationCreateEvent = new NotificationCreateEvent(sessionId, msgTime);
                NotificationMgr.showReminderNotification(context, true, 0, senderid, notifyBuilder, notificationCreateEvent);
            } else {
                NotificationMgr.showMessageNotification(context, true, 0, null, senderid, guid, currentTimestampInMillisecond, td, notifyBuilder, "true".equalsIgnoreCase(addContact));
            }
            PushLogger.info(
                    TAG, String.format("send notification success, sessionID:%s msgBody:%s", senderid, mb));
        }
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        // Returns an empty tag, unlike the other strategies here, which each name a data key.
        return "";
    }
}
