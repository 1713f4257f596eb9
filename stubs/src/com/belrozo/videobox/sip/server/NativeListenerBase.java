// Stand-in for the meeting SDK's native listener base (the native phone module is a host that is not
// rebuilt): a listener UI that the native side calls, with its listeners and the handle of its native
// peer (0 until init() creates one; no native module is loaded on this machine).
package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;

import us.zoom.proguard.ListenerItem;
import us.zoom.proguard.ListenerList;

public abstract class NativeListenerBase {

    protected final ListenerList mListenerList = new ListenerList();

    public long mNativeHandler;

    public boolean initialized() {
        return mNativeHandler != 0L;
    }

    /** Creates the native peer once; 0 when the native side has none. */
    public long init() {
        if (!initialized()) {
            mNativeHandler = nativeInit();
        }
        return mNativeHandler;
    }

    public void uninit() {
        nativeUninit();
    }

    public void addListener(@NonNull ListenerItem listener) {
        mListenerList.add(listener);
    }

    public void removeListener(@NonNull ListenerItem listener) {
        mListenerList.remove(listener);
    }

    protected abstract long nativeInit();

    protected abstract void nativeUninit();
}
