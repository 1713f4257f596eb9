/*
 * Assigns a GPCDeviceUseCase into an existing AppLifecycleCallbacks' gpcDeviceUseCase field, which
 * must be visible within this package.
 */
package com.belvarex.mobile;

import com.belvarex.mobile.main.domain.GPCDeviceUseCase;

public final class AppLifecycleCallbacks_MembersInjector {
    public static void injectGpcDeviceUseCase(AppLifecycleCallbacks appLifecycleCallbacks, GPCDeviceUseCase gpcDeviceUseCase) {
        appLifecycleCallbacks.gpcDeviceUseCase = gpcDeviceUseCase;
    }
}
