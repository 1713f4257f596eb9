// Stand-in for the meeting SDK's headset helper (a host library that is not rebuilt), written from its
// caller, BusinessLineInitializer: set up once per process with whether Bluetooth SCO may be used.
package us.zoom.libtools.receiver;

import android.content.Context;

import androidx.annotation.NonNull;

public final class HeadsetUtil {

    private static final HeadsetUtil INSTANCE = new HeadsetUtil();
    private boolean initialized;
    private boolean bluetoothScoSupported;

    private HeadsetUtil() {
    }

    @NonNull
    public static HeadsetUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(@NonNull Context context, boolean scoSupported) {
        initialized = true;
        bluetoothScoSupported = scoSupported;
    }
}
