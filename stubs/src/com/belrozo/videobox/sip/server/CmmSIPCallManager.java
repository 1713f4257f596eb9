// Stand-in for the native phone module's call manager (a host that is not rebuilt), written from the
// listener UIs that hand it the native side's events. No phone module runs on this machine: it keeps
// no calls, has no phone numbers and SIP calling is off; the events it is told of are only logged.
package com.belrozo.videobox.sip.server;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.sip.CmmCallParkParamBean;

import java.util.Collections;
import java.util.List;

import us.zoom.proguard.RegisterResult;

public class CmmSIPCallManager {

    private static final String TAG = "CmmSIPCallManager";
    private static final CmmSIPCallManager instance = new CmmSIPCallManager();

    @NonNull
    public static CmmSIPCallManager getInstance() {
        return instance;
    }

    private static void log(String event, Object... args) {
        StringBuilder text = new StringBuilder(event);
        for (Object arg : args) {
            text.append(' ').append(arg);
        }
        Log.d(TAG, text.toString());
    }

    /** The call with [callId]: none here. */
    @Nullable
    public CmmSIPCallItem C(@Nullable String callId) {
        return null;
    }

    public boolean isSipCallEnabled() {
        return false;
    }

    @NonNull
    public List<String> getPhoneNumbers() {
        return Collections.emptyList();
    }

    public void a(@Nullable String callId, int actionType, boolean success, int errCode) {
        log("callActionResult", callId, actionType, success, errCode);
    }

    public void a(@NonNull RegisterResult result) {
        log("registerResult", result.a(), result.b());
    }

    public void d(@Nullable String callId, int failedOperation, @Nullable String codeDetail) {
        log("remoteOperationFail", callId, failedOperation, codeDetail);
    }

    public void Y2() {
        log("compliantUserMeetingFail");
    }

    public void OnCallStatusUpdate(@Nullable String callId, int status) {
        log("callStatusUpdate", callId, status);
    }

    public void B(@Nullable String callId, int status) {
        log("newCallGenerated", callId, status);
    }

    public void OnCallTerminate(@Nullable String callId, int lastError) {
        log("callTerminate", callId, lastError);
    }

    public void s(@Nullable String callId) {
        log("callRemoved", callId);
    }

    public void z(@Nullable String callId, int result) {
        log("callTransferResult", callId, result);
    }

    public void prepareForReboot() {
        log("prepareForReboot");
    }

    public void startReboot() {
        log("startReboot");
    }

    public void finishReboot() {
        log("finishReboot");
    }

    public void onWMIMessageCountChanged(int newVM, int visibleVM, boolean visibleOnly) {
        log("wmiMessageCount", newVM, visibleVM, visibleOnly);
    }

    public void handleMeetingStartedResult(@Nullable String callId, long meetingId, @Nullable String pwd, boolean started) {
        log("meetingStarted", callId, meetingId, started);
    }

    public void handleMeetingJoinedResult(@Nullable String callId, boolean success) {
        log("meetingJoined", callId, success);
    }

    public void handleMeetingCancelResult(@Nullable String callId, int reason) {
        log("meetingCancel", callId, reason);
    }

    public void handleJoinMeetingRequest(@Nullable String callId, long meetingId, @Nullable String pmiLink,
                                         @Nullable String pwd, int type) {
        log("joinMeetingRequest", callId, meetingId, type);
    }

    public void handlePeerJoinMeetingResult(@Nullable String callId, long meetingId, int status) {
        log("peerJoinMeeting", callId, meetingId, status);
    }

    public void handleMeetingStateChanged(int state) {
        log("meetingState", state);
    }

    public void onPBXServiceRangeChanged(int range) {
        log("pbxServiceRange", range);
    }

    public void onCheckPhoneNumberFailed(@Nullable String phoneNumber) {
        log("checkPhoneNumberFailed", phoneNumber);
    }

    public void onInboundCallPushDuplicateChecked(boolean isDuplicated, @Nullable String callId) {
        log("inboundPushDuplicate", isDuplicated, callId);
    }

    public void onSyncCallQualityFeedbackResult(@Nullable String callId, boolean isSuccess) {
        log("callQualityFeedbackSynced", callId, isSuccess);
    }

    public void onNotifyCallQualityFeedback(@Nullable String callId) {
        log("callQualityFeedback", callId);
    }

    public void onPBXMediaModeUpdate(@Nullable String itemId, int callHandlingMode) {
        log("pbxMediaMode", itemId, callHandlingMode);
    }

    public void onCallItemTraceIdUpdated(@Nullable String itemId, @Nullable String traceId) {
        log("traceId", itemId, traceId);
    }

    public void onRequestMMRTokenFailed(@Nullable String itemId) {
        log("mmrTokenFailed", itemId);
    }

    public void onSwitchCallToCarrierResult(@Nullable String callId, boolean isSuccess, int errorCode) {
        log("switchToCarrier", callId, isSuccess, errorCode);
    }

    public void onCallOptionsChanged(@Nullable String callId, @Nullable List<PhoneProtos.SIPCallOptionFeatureBit> bits) {
        log("callOptions", callId, bits);
    }

    public void onParkResult(@Nullable String itemId, @NonNull CmmCallParkParamBean bean) {
        log("parkResult", itemId);
    }
}
