// Stand-in for the meeting SDK's phone integration screen (a host that is not rebuilt), which opens the
// phone's call, SMS and history pages for URL actions. The phone pages are not on this machine: each
// request is logged.
package com.belrozo.videobox;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class IntegrationActivity {

    private static final String TAG = "IntegrationActivity";

    private IntegrationActivity() {
    }

    public static void showSIPCallFromSchema(@Nullable Context context, @Nullable String url, int action) {
        Log.d(TAG, "SIP call page for " + url + " (action " + action + ")");
    }

    public static void showPBXSMSHistoryFromSchema(@Nullable Context context) {
        Log.d(TAG, "SMS history page");
    }

    public static void showPBXNewSMSFromSchema(@Nullable Context context, @Nullable PhoneProtos.CmmPBXUrlActionSMSParamProto param) {
        Log.d(TAG, "new SMS page to " + (param == null ? null : param.getToNumber()));
    }

    public static void showPBXHistoryFromSchema(@Nullable Context context) {
        Log.d(TAG, "call history page");
    }
}
