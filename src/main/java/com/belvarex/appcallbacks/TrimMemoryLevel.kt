/*
 * Turns the integer level passed to onTrimMemory into an enum entry that also records whether the
 * level is a foreground one and whether it counts as low memory. fromLevel scans the entries for
 * the one whose stored level matches.
 */
package com.belvarex.appcallbacks

import android.content.ComponentCallbacks2

/**
 * Enum mapping TRIM_MEMORY_* integer constants from [android.content.ComponentCallbacks2] to a similar level and feature
 * set
 */
enum class TrimMemoryLevel(
    private val level: Int,
    private val isForeground: Boolean,
    val isLowMemory: Boolean
) {
    BACKGROUND(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND, false, false),
    COMPLETE(ComponentCallbacks2.TRIM_MEMORY_COMPLETE, false, true),
    MODERATE(ComponentCallbacks2.TRIM_MEMORY_MODERATE, false, false),
    RUNNING_CRITICAL(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL, true, true),
    /**
     * isLowMemory is true only for RUNNING_LOW, RUNNING_CRITICAL and COMPLETE.
     */
    RUNNING_LOW(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, true, true),
    RUNNING_MODERATE(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE, true, false),
    UI_HIDDEN(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, false, false);

    companion object {
        /**
         * single throws when no entry matches, so a level value not listed here makes this throw
         * rather than return a fallback.
         */
        fun fromLevel(level: Int): TrimMemoryLevel = entries.single { it.level == level }
    }
}
