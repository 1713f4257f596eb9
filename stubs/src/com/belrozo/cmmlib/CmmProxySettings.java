// Stand-in for the meeting SDK's native common library's proxy settings (cmmlib; a host that is not
// rebuilt), written from its caller, BusinessLineInitializer: the system's proxy, read when initialised.
package com.belrozo.cmmlib;

import android.content.Context;

import androidx.annotation.Nullable;

public final class CmmProxySettings {

    @Nullable
    private static String proxyHost;

    private CmmProxySettings() {
    }

    public static void initialize(Context appCtx) {
        proxyHost = System.getProperty("http.proxyHost");
    }

    @Nullable
    public static String getProxyHost() {
        return proxyHost;
    }
}
