/*
 * Gives the Meeting business line one shared port that sends byte messages through the PtService.
 * It has the same shape as the Clips port, with the Meeting line used in every pid lookup and in
 * the send call. getInstance builds the single object lazily under the class lock, and sendMessage
 * and setNativePortReady forward to IPCPort's underscore methods. sendMessageThroughAIDL checks
 * for the service, resolves both pids and wraps the buffer with MessageEncoder. It returns false
 * if any piece is missing or an exception is thrown.
 */
package us.zoom.component.blbase.blcore.ipc.meeting;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.ContextHolder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.Messenger;
import us.zoom.proguard.MessageEncoder;
import us.zoom.proguard.PtService;

@Keep
public class Meeting2PTIPCPort extends IPCPort {
    private static final String TAG = "Meeting2PTIPCPort";
    private static Meeting2PTIPCPort instance;

    private Meeting2PTIPCPort() {
    }

    @NonNull
    public static synchronized Meeting2PTIPCPort getInstance() {
        if (instance == null) {
            instance = new Meeting2PTIPCPort();
        }
        return instance;
    }

    @Override
    protected int getPortType() {
        // Port type reported to IPCPort; it differs from the 1, 2 and 4 that the other ports
        // return.
        return 3;
    }

    @Override
    protected int getCurPeerPid() {
        Integer pid = ContextHolder.INSTANCE.getMessenger().getCurrentPid();
        // A pid the messenger hasn't resolved comes back as -1 instead of null.
        return pid != null ? pid : -1;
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
        PtService ptService = ContextHolder.INSTANCE.getPtService();
        if (ptService == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, ptService not ready");
            return false;
        }

        Messenger messenger = ContextHolder.INSTANCE.getMessenger();
        // The sender is the pid recorded for the Meeting line and the receiver is the current pid.
        // PT2MeetingIPCPort swaps these two lookups for the opposite direction.
        Integer senderPid = messenger.getPidForLine(IZmBusinessLine.Meeting.ordinal());
        Integer receiverPid = ContextHolder.INSTANCE.getMessenger().getCurrentPid();
        if (senderPid == null || receiverPid == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, cannot get pid");
            return false;
        }

        try {
            // Any exception from encoding or from the service call is caught below and logged with
            // the exception. The method then returns false instead of letting the exception reach
            // the caller.
            byte[] encodedMessage = MessageEncoder.encode(senderPid, receiverPid, buffer);

            Logger2.d(getTag(), "sendMessageThroughAIDL, senderPid=%d, receiverPid=%d, encodedMessage.length=%d",
                    senderPid, receiverPid, encodedMessage.length);

            // The enum values go out as ordinals, so changing the order of the IZmBusinessLine,
            // IZmBusinessLineIPCMode or IZmBusinessLineThreadMode constants changes what is sent.
            ptService.sendMessage(IZmBusinessLine.Meeting.ordinal(),
              encodedMessage,
              IZmBusinessLineIPCMode.AIDL.ordinal(),
              IZmBusinessLineThreadMode.Unspecified.ordinal());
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
