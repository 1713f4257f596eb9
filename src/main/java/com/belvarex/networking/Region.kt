package com.belvarex.networking

import java.util.Locale

/**
 * Returns null when no region's locale equals this locale exactly, so a language-only match does
 * not count.
 */
val Locale.region: Region? get() = Region.entries.find { it.locale == this }

val Region.coreRegion: Region
    get() = when(this) {
        // New Zealand is served under Australia; every other region maps to itself.
        Region.NEW_ZEALAND -> Region.AUSTRALIA
        else -> this
    }

/**
 * Gets the current region, however any regions that are part of "core"
 * will return the region they effectively "live" under.
 */
val Region.Provider.currentCoreRegion: Region
    get() = this.currentRegion.coreRegion
