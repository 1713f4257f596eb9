// Stand-in for the native phone module's SIP integration service listener (a host that is not
// rebuilt), whose native handler the call services register. No native module is loaded on this
// machine: it has no native handler.
package com.belrozo.videobox.sip.server;

public class ISIPIntegrationServiceListenerUI extends NativeListenerBase {

    public static final ISIPIntegrationServiceListenerUI instance = new ISIPIntegrationServiceListenerUI();

    @Override
    protected long nativeInit() {
        return 0L;
    }

    @Override
    protected void nativeUninit() {
        mNativeHandler = 0L;
    }
}
