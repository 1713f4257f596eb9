/*
 * Holds the single port that sends byte messages to the Clips business line through the
 * BlMessageSender registered for that line. It is the Clips counterpart of PT2MeetingIPCPort: the
 * current pid is the sender, and the Clips-line pid is both the receiver and the peer reported to
 * IPCPort. sendMessage and setNativePortReady pass through to IPCPort's underscore methods.
 * sendMessageThroughAIDL returns false when the sender or either pid is missing, or when encoding
 * or delivery throws.
 */
package us.zoom.component.blbase.blcore.ipc.platform;

import androidx.annotation.NonNull;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.proguard.BlMessageSender;
import us.zoom.proguard.ContextHolder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEncoder;

public class PT2ZClipsIPCPort extends IPCPort {
    private static final String TAG = "PT2ZClipsIPCPort";
    private static PT2ZClipsIPCPort instance;

    private PT2ZClipsIPCPort() {
    }

    @NonNull
    public static synchronized PT2ZClipsIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2ZClipsIPCPort();
        }
        return instance;
    }

    @Override
    protected int getPortType() {
        // Port type reported to IPCPort, distinct from the 1, 3 and 4 returned by the other ports.
        return 2;
    }

    @Override
    protected int getCurPeerPid() {
        // Returns -1 while no process is registered for the Clips line.
        Integer clipsPid = ContextHolder.INSTANCE.getMessenger().getPidForLine(IZmBusinessLine.Clips.ordinal());
        return clipsPid != null ? clipsPid : -1;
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
        // The sender is fetched fresh on each send, and a null result stops the send before any
        // pid lookup.
        BlMessageSender blMessageSender = ContextHolder.INSTANCE.getBlMessageSender(IZmBusinessLine.Clips.ordinal());
        if (blMessageSender == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, zClipsService not ready");
            return false;
        }

        Integer senderPid = ContextHolder.INSTANCE.getMessenger().getCurrentPid();
        // The receiver matches the getCurPeerPid lookup. This is the reverse of ZClips2PTIPCPort,
        // which uses the Clips pid as the sender.
        Integer receiverPid = ContextHolder.INSTANCE.getMessenger().getPidForLine(IZmBusinessLine.Clips.ordinal());
        if (senderPid == null || receiverPid == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, cannot get pid");
            return false;
        }

        try {
            // Encoding failures and send failures land in the same catch and both yield false.
            byte[] encodedMessage = MessageEncoder.encode(senderPid, receiverPid, buffer);

            Logger2.d(getTag(), "sendMessageThroughAIDL, senderPid=%d, receiverPid=%d, encodedMessage.length=%d",
                    senderPid, receiverPid, encodedMessage.length);

            // Enum ordinals are what is transmitted, so the declaration order of those enums fixes
            // the numbers the receiver gets.
            blMessageSender.sendMessage(IZmBusinessLine.Clips.ordinal(),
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
