/*
 * A single-method callback contract that hands an Android Context to implementers.
 */
package com.sydalio.android;

import android.content.Context;

public interface ContextListener {
    void initialize(Context context);
}
