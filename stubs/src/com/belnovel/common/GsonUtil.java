// Stand-in for the Belnovel mobile SDK's Gson holder (com.belnovel.common; the SDK is not served),
// written from its caller APIClient: one shared Gson for the SDK's JSON.
package com.belnovel.common;

import com.google.gson.Gson;

public final class GsonUtil {

    private static final Gson INSTANCE = new Gson();

    private GsonUtil() {
    }

    public static Gson getInstance() {
        return INSTANCE;
    }
}
