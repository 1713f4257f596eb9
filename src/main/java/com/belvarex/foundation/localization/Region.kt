/*
 * Adds an extension that scans the Region enum and returns the constant whose locale equals this
 * Locale exactly, or null when none matches.
 */
package com.belvarex.foundation.localization

import java.util.Locale

val Locale.region: Region?
    get() {
        val regions = Region.values()
        for (region in regions) {
            if (region.locale == this) {
                return region
            }
        }
        // no region matches this locale
        return null
    }
