/*
 * Wraps a context through ViewPump so views inflated with it pass ViewPump's interceptors, then
 * initializes the ALInternal singleton with the unwrapped base.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Provides context to the Sydalio Android SDK.
 *
 */
public class ALContextWrapper extends ContextWrapper {

    public ALContextWrapper(Context base) {
        super(ViewPumpContextWrapper.wrap(base));
        Logger2.debug("ALContextWrapper wrapped");
        ALInternal.getInstance().initWithContext(base);
    }
}
