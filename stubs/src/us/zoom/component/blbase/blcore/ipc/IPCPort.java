// Stand-in for the meeting SDK's IPC port base (the Java end of a native port; the SDK's native side is a
// host that is not rebuilt), written from its four subclasses: the native port hands a message to the
// Java end, which sends it to its peer process through AIDL while the native port is ready.
package us.zoom.component.blbase.blcore.ipc;

import androidx.annotation.NonNull;

public abstract class IPCPort {

    private volatile boolean nativePortReady;

    protected abstract int getPortType();

    protected abstract int getCurPeerPid();

    @NonNull
    protected abstract String getTag();

    protected abstract boolean sendMessageThroughAIDL(@NonNull byte[] buffer);

    /** Sends [message] to the peer: only while the native port is ready and a peer process is known. */
    protected boolean _sendMessage(byte[] message) {
        if (!nativePortReady || message == null || getCurPeerPid() < 0) {
            return false;
        }
        return sendMessageThroughAIDL(message);
    }

    protected void _setNativePortReady(boolean isReady) {
        nativePortReady = isReady;
    }
}
