/*
 * Gives empty defaults for configuration and low-memory callbacks, leaving only onTrimMemory for
 * implementers to write.
 */
package com.belvarex.appcallbacks

import android.content.ComponentCallbacks2
import android.content.res.Configuration

@Suppress("UNUSED_PARAMETER")
interface SimpleComponentCallbacks : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {}
    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}

}
