/*
 * Holds the single port that sends byte messages to the Meeting business line through the
 * BlMessageSender registered for that line, not through a PtService. Both the peer pid and the
 * receiver pid come from the messenger's Meeting-line lookup, while the sender pid is the current
 * pid. sendMessage and setNativePortReady hand off to IPCPort. sendMessageThroughAIDL does the
 * framing and delivery itself and reports each failure as false.
 */
package us.zoom.component.blbase.blcore.ipc.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.BlMessageSender;
import us.zoom.proguard.ContextHolder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEncoder;

@Keep
public class PT2MeetingIPCPort extends IPCPort {
    private static final String TAG = "PT2MeetingIPCPort";
    private static PT2MeetingIPCPort instance;


    private int mMeetingPid = -1;

    private PT2MeetingIPCPort() {
    }

    @NonNull
    public static synchronized PT2MeetingIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2MeetingIPCPort();
        }
        return instance;
    }

    @Override
    protected int getPortType() {
        // Port type reported to IPCPort, distinct from the 1, 2 and 3 of the other ports.
        return 4;
    }

    @Override
    protected int getCurPeerPid() {
        // The peer is the process registered for the Meeting line, and -1 is returned when none is
        // registered.
        Integer meetingPid = ContextHolder.INSTANCE.getMessenger().getPidForLine(IZmBusinessLine.Meeting.ordinal());
        return meetingPid != null ? meetingPid : -1;
    }

    @NonNull
    @Override
    protected String getTag() {
        return TAG;
    }

    public boolean sendMessage(byte[] message) {
        return this._sendMessage(message);
    }

    @Override
    protected boolean sendMessageThroughAIDL(@NonNull byte[] buffer) {
        // The sender is looked up on every call rather than cached, so it reflects what
        // ContextHolder holds at send time; null ends the send with false.
        BlMessageSender blMessageSender = ContextHolder.INSTANCE.getBlMessageSender(IZmBusinessLine.Meeting.ordinal());
        if (blMessageSender == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, IZmBLMessageSender is null");
            return false;
        }

        Integer senderPid = ContextHolder.INSTANCE.getMessenger().getCurrentPid();
        // The receiver comes from the same lookup that getCurPeerPid uses. If either pid is null,
        // nothing is encoded or sent.
        Integer receiverPid = ContextHolder.INSTANCE.getMessenger().getPidForLine(IZmBusinessLine.Meeting.ordinal());
        if (senderPid == null || receiverPid == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, cannot get pid");
            return false;
        }

        try {
            // Encoding and delivery share one try block, so an exception from either one is logged
            // and the method returns false.
            byte[] encodedMessage = MessageEncoder.encode(senderPid, receiverPid, buffer);

            Logger2.d(getTag(), "sendMessageThroughAIDL, senderPid=%d, receiverPid=%d, encodedMessage.length=%d",
                    senderPid, receiverPid, encodedMessage.length);

            // The method returns true only when this call returns normally, and the end log
            // appears only on that path; line, mode and thread mode travel as enum ordinals.
            blMessageSender.sendMessage(IZmBusinessLine.Meeting.ordinal(),
                    encodedMessage,
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal());

            Logger2.d(getTag(), "sendMessageThroughAIDL end");
        } catch (Exception e) {
            Logger2.e(getTag(), e, "sendMessageThroughAIDL, exception");
            return false;
        }

        return true;
    }

    public void setNativePortReady(boolean isReady) {
        this._setNativePortReady(isReady);
    }
}
