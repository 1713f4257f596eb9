// Stand-in for the native phone module's base listener (a host that is not rebuilt), on whose native
// handler the module listeners are layered. No native module is loaded on this machine: it has no
// native handler.
package com.belrozo.videobox.sip.server;

public class IModuleBaseListenerUI extends NativeListenerBase {

    public static final IModuleBaseListenerUI instance = new IModuleBaseListenerUI();

    @Override
    protected long nativeInit() {
        return 0L;
    }

    @Override
    protected void nativeUninit() {
        mNativeHandler = 0L;
    }
}
