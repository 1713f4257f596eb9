// Stand-in for the native phone module's module manager (a host that is not rebuilt): hands out the
// phone modules the native side created. None is created on this machine.
package com.belrozo.videobox.sip.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CmmSIPModuleManager {

    private static final CmmSIPModuleManager instance = new CmmSIPModuleManager();

    @NonNull
    public static CmmSIPModuleManager getInstance() {
        return instance;
    }

    @Nullable
    public IAvayaModule getAvayaModule() {
        return null;
    }
}
