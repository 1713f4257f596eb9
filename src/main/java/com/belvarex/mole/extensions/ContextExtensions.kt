/*
 * Reports whether the context's current resource configuration is in night mode.
 */
package com.belvarex.mole.extensions

import android.content.Context
import android.content.res.Configuration

/**
 * The mask keeps only the night bits. UNDEFINED and NO both give false.
 */
@Deprecated("This is marked for delete once the experiment for colour on CT is fully implemented")
val Context.isNightMode: Boolean
    get() = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
