// Stand-in for the native phone module's module base (a host that is not rebuilt): the wrapper of a
// phone module's native handle (0: none), which registers its listeners and hands out its call service.
package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

public abstract class IconContentHolder {

    protected final long nativeHandle;

    protected IconContentHolder(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public abstract void init();

    public abstract void uninit();

    @Nullable
    public abstract SipCallServiceBase getCallService();
}
