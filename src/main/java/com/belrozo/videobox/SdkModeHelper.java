package com.belrozo.videobox;

/**
 * Tells whether the app runs as the embedded meeting SDK, which leaves the phone pushes to its
 * host app. This build is the app itself, never the SDK.
 */
public class SdkModeHelper {

    public static boolean isSDKMode() {
        return false;
    }
}
