// Stand-in for the Belnovel mobile SDK's entry point (com.belnovel.mobile; the SDK is not served),
// written from its caller APIClient: the application's context, here the running application as
// the platform's ActivityThread gives it.
package com.belnovel.mobile;

import android.content.Context;

public final class BelnovelMobile {

    private BelnovelMobile() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
