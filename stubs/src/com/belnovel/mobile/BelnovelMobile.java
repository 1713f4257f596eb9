// Stand-in for the Belnovel mobile SDK's entry point (com.belnovel.mobile; the SDK is not served),
// written from its callers APIClient and the activity part's WWSHealthManager: initialized with the
// application's context; until then, the running application as the platform's ActivityThread
// gives it.
package com.belnovel.mobile;

import android.content.Context;

public final class BelnovelMobile {

    private static final BelnovelMobile INSTANCE = new BelnovelMobile();

    private static Context applicationContext;

    private BelnovelMobile() {
    }

    public static BelnovelMobile getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext != null) {
            return applicationContext;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
