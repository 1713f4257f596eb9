/*
 * Asks WWLogger to upload pending logs whenever the observed lifecycle stops, using the
 * application reached from the given context.
 */
package com.belvarex.mobile.lifecyclecallbacks

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvarex.foundation.baseApplication
import com.belvarex.logging.WWLogger

/**
 * [DefaultLifecycleObserver] to trigger log uploads when the observed lifecycle stops.
 */
class LoggerLifecycleCallbacks(
    private val context: Context
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        // Builds a new WWLogger from the base application on every stop instead of keeping one.
        WWLogger(context.baseApplication).triggerLogUpload(0)
    }
}
