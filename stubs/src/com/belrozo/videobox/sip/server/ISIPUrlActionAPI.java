// Stand-in for the native phone module's URL action API (a host that is not rebuilt): the wrapper of
// its native handle that a call service hands out.
package com.belrozo.videobox.sip.server;

public class ISIPUrlActionAPI {

    private final long nativeHandle;

    public ISIPUrlActionAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
