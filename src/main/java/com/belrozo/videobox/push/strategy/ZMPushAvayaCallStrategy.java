/*
 * Handles a push whose "avayaPush" field holds telephony JSON. An incoming-call event becomes a
 * NosSIPCallItem and a cancel event becomes a CallCancelInfo, and each is handed to
 * CmmAvayaNosManager. execute only runs the parse when that field contains "telephony" and a
 * "time" field is present; parseAvayaTelephony then derives the PBX timestamp, records elapsed
 * times through CallTraceLogger and picks foreground or background handling by whether the
 * mainboard is initialized. On Android O and later, scheduleJob queues PBXJobService under job id
 * 1 for a background incoming call and id 2 for an accepted cancel.
 */
package com.belrozo.videobox.push.strategy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.PBXJobService;
import com.belrozo.videobox.ZMFirebaseMessagingService.PushLogger;
import com.belrozo.videobox.SdkModeHelper;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.sip.server.CmmAvayaNosManager;
import com.belrozo.videobox.sip.server.NosSIPCallItem;
import com.belrozo.videobox.sip.server.CallCancelInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.CallTraceLogger;
import us.zoom.proguard.StringUtil2;

/**
 * zoom push 方式，pbx avaya 策略功能类
 */
public class ZMPushAvayaCallStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushPhonePBXCallParseStrategy";

    @Override
    public void execute(Context context, @NonNull Map<String, String> data, @NonNull RemoteMessage message) {
        // The same field is both the gate and the JSON body; the contains check filters out
        // non-telephony payloads before any JSON parsing.
        String avayaPush = data.get("avayaPush");
        if (!StringUtil2.isEmptyOrNull(avayaPush) && avayaPush.contains("telephony")) {
            // Used as the receive timestamp in milliseconds; a missing value skips parsing, and a
            // non-numeric one throws NumberFormatException, which the catch below logs.
            String strPbxTs = data.get("time");
            if (strPbxTs != null) {
                final String logMsg = "ZMFirebaseMessagingService Message data payload,messageId: " + message.getMessageId()
                        + ", priority:" + message.getPriority() +"," + message.getOriginalPriority();
                try {
                    // The message id serves as both session id and trace id here, with safeString
                    // guarding a null id; the elapse value is 0 because no PBX time is known yet.
                    CallTraceLogger.getInstance().traceWithElapse(0,
                            StringUtil2.safeString(message.getMessageId()), StringUtil2.safeString(message.getMessageId()), logMsg, 0L);
                    parseAvayaTelephony(context, avayaPush, Long.parseLong(strPbxTs));
                } catch (Exception e) {
                    PushLogger.info(TAG, e.getMessage());
                }
            }
        }
        // Logged on every path, including payloads that were skipped or failed.
        PushLogger.info(TAG, "execute avayaPush finish");
    }

    @NonNull
    @Override
    public String getServerPushTag() {
        // Matches the data key read at the start of execute.
        return "avayaPush";
    }

    @Override
    protected boolean isNeedRecoveryToAutoLogin() {
        // Returning true makes checkIsNeedRecoveryToAutoLogin pass 0 to
        // updateAutoLoginRecoveryTime instead of the current time.
        return true;
    }

    /**
     * Expects {"content":{"timeStamp":...,"telephony":{"incomingCall":{...}}}} or the same with
     * "callCancelled"; any JSON, date or runtime exception aborts to the catch at the end and is
     * only logged.
     */
    private void parseAvayaTelephony(Context context, String pushContent, long fcmReceivedTimestamp) {
        // In SDK mode telephony pushes are dropped entirely.
        if (SdkModeHelper.isSDKMode()) {
            return;
        }
        PushLogger.info(TAG, "parseAvayaTelephony");
        if (TextUtils.isEmpty(pushContent)) {
            PushLogger.info(TAG, "parseAvayaTelephony pushBody is empty");
            return;
        }
        try {
            // optJSONObject yields null when "content" is missing or not an object, and then
            // nothing happens, not even notifyReceivedPushCall.
            JSONObject contentObj = new JSONObject(pushContent).optJSONObject("content");
            if (contentObj != null) {
                // getString and getJSONObject throw when "timeStamp" or "telephony" is missing,
                // which ends the whole parse.
                String callPlatformTTS = contentObj.getString("timeStamp");
                JSONObject telephony = contentObj.getJSONObject("telephony");
                long pbxTimestamp = 0L;
                // An empty timeStamp leaves pbxTimestamp at 0, so each elapsed value computed
                // later equals the full current epoch time in milliseconds.
                if (!callPlatformTTS.isEmpty()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // The 'Z' in the pattern is a literal and is not read as a zone, so GMT must
                    // be set here; otherwise the device zone would shift the resulting epoch.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date date = simpleDateFormat.parse(callPlatformTTS);
                    if (date != null) {
                        pbxTimestamp = date.getTime();
                    }
                }
                // incomingCall is checked first, so a payload carrying both keys is treated as
                // incoming only; with neither key, only notifyReceivedPushCall runs.
                if (telephony.has("incomingCall")) {
                    JSONObject incomingCall = telephony.getJSONObject("incomingCall");
                    NosSIPCallItem item = new NosSIPCallItem();
                    // globalSessionId and callId are required because getString throws when they
                    // are absent; callingName is optional and optString gives "" when it is
                    // missing.
                    item.setSid(incomingCall.getString("globalSessionId"));
                    item.setTraceId(incomingCall.getString("callId"));
                    item.setFromName(incomingCall.optString("callingName"));
                    item.setFromExtName(item.getFromName());
                    // For example "sip:+12025550100@host" becomes "2025550100"; input that is not
                    // in sip:user@host form gives null.
                    item.setFrom(extractCallerNumber(incomingCall.optString("callingNumber")));
                    item.setTimestamp(pbxTimestamp);

                    // Milliseconds from the PBX timestamp to now; the xmpp elapse in the message
                    // is measured the same way from the receive time.
                    long pbxElapsed = System.currentTimeMillis() - item.getTimestamp();
                    String strPbxPushMsg = "[ZMFirebaseMessagingService]parseAvayaTelephony,incoming_call"
                        + ",xmpp:" + fcmReceivedTimestamp + ",xmpp elapse:" + (System.currentTimeMillis()
                        - fcmReceivedTimestamp) + ", Avaya:" + item.getTimestamp() + ",Avaya elapse:" + pbxElapsed;
                    CallTraceLogger.getInstance().traceWithElapse(0, item.getSid(), item.getTraceId(), strPbxPushMsg, pbxElapsed);

                    // This check runs after tracing, so malformed pushes still appear in the
                    // trace; a missing caller or sid returns before any manager call and before
                    // notifyReceivedPushCall.
                    if (TextUtils.isEmpty(item.getFrom()) || TextUtils.isEmpty(item.getSid())) {
                        PushLogger.error(TAG, "parseAvayaTelephony with error format");
                        return;
                    }

                    // With an initialized mainboard the item goes straight to the manager's
                    // duplicate-checking handler; otherwise it takes the background path below.
                    if (ZmMainBoardMgr.getMainboard() != null
                            && ZmMainBoardMgr.getMainboard().isInitialized()) {
                        CallTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony,CmmSIPCallManager.isInit()");
                        CmmAvayaNosManager.getInstance().handleDuplicateCheckNewNosCall(item);
                    } else {
                        CallTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony,not CmmSIPCallManager.isInit()");
                        PushLogger.info(TAG, "CmmSIPCallManager not init");
                        // Job id 1 is scheduled before the background decision and regardless of
                        // its result.
                        if (ZmOsUtils.isAtLeastO()) {
                            scheduleJob(context, 1);
                        }

                        // Only when the manager accepts the item as a new background call does
                        // handleNewNosCallInBKG run; a rejection is traced at level 2 instead of
                        // 0.
                        if (CmmAvayaNosManager.getInstance().isNewNosCallInBKG(item)) {
                            CmmAvayaNosManager.getInstance().handleNewNosCallInBKG();
                            CallTraceLogger.getInstance().trace(0, item.getSid(), item.getTraceId(),
                                    "[ZMFirebaseMessagingService]parseAvayaTelephony,handleIncomingPushCallInBG");
                        } else {
                            PushLogger.info(TAG, "CmmAvayaNosManager.getInstance().handleIncomingPushCallInBG is false , sid:" + item.getSid());
                            CallTraceLogger.getInstance().trace(2, item.getSid(), item.getTraceId(),
                                    "[ZMFirebaseMessagingService]parseAvayaTelephony,handleIncomingPushCallInBG");
                        }
                    }
                    // Logged on both branches, including a rejected background call.
                    PushLogger.info(TAG, String.format("parseAvayaTelephony , show incoming call from:%s", item.getFrom()));
                } else if (telephony.has("callCancelled")) {
                    JSONObject callCancelled = telephony.getJSONObject("callCancelled");
                    CallCancelInfo info = new CallCancelInfo();
                    info.setTimestamp(pbxTimestamp);
                    info.setTraceId(callCancelled.getString("callId"));
                    // A cancel carries only callId, so the sid is looked up from the manager's
                    // trace-id mapping.
                    info.setSid(CmmAvayaNosManager.getInstance().getSidByTraceId(info.getTraceId()));


                    long pbxElapsed = System.currentTimeMillis() - info.getTimestamp();
                    long currentTimeMillis = System.currentTimeMillis();
                    String strPbxPushMsg = "[ZMFirebaseMessagingService]parseAvayaTelephony,cancel_call"
                            + ",reason:" + info.getReason() + ",xmpp:" + fcmReceivedTimestamp + ",xmpp elapse:"
                            + (currentTimeMillis - fcmReceivedTimestamp) + ",pbx:" + info.getTimestamp()
                            + ",pbx elapse:" + pbxElapsed;
                    CallTraceLogger.getInstance().traceWithElapse(1, info.getSid(), info.getTraceId(), strPbxPushMsg, pbxElapsed);

                    // The call is marked cancelled before the decision below, so this happens on
                    // both branches.
                    CmmAvayaNosManager.getInstance().markSidCancelled(info.getTraceId());
                    // If the manager treats the cancel as applying, the request is cancelled and
                    // job id 2 is scheduled on Android O and later; otherwise
                    // answerBySelfNosSIPCall is called.
                    if (CmmAvayaNosManager.getInstance().isCancelNosSIPCall(info)) {
                        CmmAvayaNosManager.getInstance().cancelNosSipCallRequest(info);
                        CallTraceLogger.getInstance().trace(1, info.getSid(), info.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony,CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)");
                        if (ZmOsUtils.isAtLeastO()) {
                            scheduleJob(context, 2);
                        }

                        PushLogger.info(TAG, "parseAvayaTelephony cancelNosSIPCall " + info.getSid());
                    } else {
                        CmmAvayaNosManager.getInstance().answerBySelfNosSIPCall(info);
                        CallTraceLogger.getInstance().trace(1, info.getSid(), info.getTraceId(),
                                "[ZMFirebaseMessagingService]parseAvayaTelephony, not CmmAvayaNosManager.getInstance().isCancelNosSIPCall(item)");
                    }
                }
                // Runs after either event branch with the raw JSON, except when an incoming call
                // failed validation earlier.
                CmmAvayaNosManager.getInstance().notifyReceivedPushCall(pushContent);
            }
        } catch (Exception e) {
            PushLogger.logException(TAG, e, "onMessageReceived");
        }
    }

    /**
     * replaceFirst removes the first "+1" anywhere in the user part, not only a leading one; input
     * that is empty, or not in sip:user@... form, returns null.
     */
    private String extractCallerNumber(String sipCaller) {
        if (StringUtil2.isEmptyOrNull(sipCaller)) {
            return null;
        }

        String regex = "^sip:([^@]+)@.*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(sipCaller);

        if (matcher.find()) {
            sipCaller = matcher.group(1);
            if (sipCaller != null) {
                return sipCaller.replaceFirst("\\+1", "");
            } else {
                return "";
            }
        }

        return null;
    }

    /**
     * The 100 ms override deadline lets the job run after at most that delay even if other
     * constraints are unmet; the job does nothing when context is null or no JobScheduler service
     * is returned.
     */
    private void scheduleJob(Context context, int jobid) {
        if (ZmOsUtils.isAtLeastO()) {
            if(context == null) {
                return;
            }
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            JobInfo.Builder builder = new JobInfo.Builder(jobid, new ComponentName(context, PBXJobService.class));
            builder.setOverrideDeadline(100);
            if (jobScheduler != null) {
                jobScheduler.schedule(builder.build());
            }
        }
    }
}
