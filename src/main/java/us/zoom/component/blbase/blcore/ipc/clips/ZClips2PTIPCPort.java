/*
 * Provides one shared port that carries byte messages for the Clips business line over a
 * PtService, overriding IPCPort to give its port type, peer pid and log tag. Callers get the
 * object from getInstance, then use sendMessage and setNativePortReady, which hand off to
 * IPCPort's underscore methods. sendMessageThroughAIDL frames each buffer with a sender pid and a
 * receiver pid before handing it to the service. It reports every failure as false rather than
 * throwing.
 */
package us.zoom.component.blbase.blcore.ipc.clips;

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

public class ZClips2PTIPCPort extends IPCPort {
    private static final String TAG = "ZClips2PTIPCPort";
    /**
     * Created lazily and only assigned inside the synchronized getInstance, so concurrent first
     * calls still end up sharing one object.
     */
    private static ZClips2PTIPCPort instance;

    private ZClips2PTIPCPort() {
    }

    @NonNull
    public static synchronized ZClips2PTIPCPort getInstance() {
        if (instance == null) {
            instance = new ZClips2PTIPCPort();
        }
        return instance;
    }

    @Override
    protected int getPortType() {
        // Fixed port identifier reported to IPCPort; the sibling ports return 2, 3 and 4, so each
        // one reports a distinct value.
        return 1;
    }

    @Override
    protected int getCurPeerPid() {
        // The messenger may not know the pid yet, and null is mapped to -1 so the int override
        // always has a value.
        Integer currentPid = ContextHolder.INSTANCE.getMessenger().getCurrentPid();
        if (currentPid == null) {
            currentPid = -1;
        }
        return currentPid;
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
        // A missing service or an unknown pid ends the send with a logged error and false before
        // anything is encoded.
        PtService ptService = ContextHolder.INSTANCE.getPtService();
        if (ptService == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, ptService not ready");
            return false;
        }

        Messenger messenger = ContextHolder.INSTANCE.getMessenger();
        // The sender is the pid registered for the Clips line and the receiver is the current pid,
        // the same value getCurPeerPid reports. PT2ZClipsIPCPort uses these two lookups the other
        // way round.
        Integer senderPid = messenger.getPidForLine(IZmBusinessLine.Clips.ordinal());
        Integer receiverPid = ContextHolder.INSTANCE.getMessenger().getCurrentPid();
        if (senderPid == null || receiverPid == null) {
            Logger2.e(TAG, "sendMessageThroughAIDL failed, cannot get pid");
            return false;
        }

        try {
            // Encoding and sending share one try block, so an exception from either becomes false;
            // true means only that the service call returned without throwing.
            byte[] encodedMessage = MessageEncoder.encode(senderPid, receiverPid, buffer);

            Logger2.d(getTag(), "sendMessageThroughAIDL, senderPid=%d, receiverPid=%d, encodedMessage.length=%d",
                    senderPid, receiverPid, encodedMessage.length);

            // The line, IPC mode and thread mode are sent as enum ordinals, so reordering those
            // enum constants changes the integers that are sent.
            ptService.sendMessage(IZmBusinessLine.Clips.ordinal(),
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
