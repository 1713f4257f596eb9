package com.belvarex.networking

import com.belvarex.locale.toString
import java.util.Locale

/**
 * A market the app serves. [value] is the market's "language-COUNTRY" tag as the services send it,
 * [market] its country and [domain] the registrable domain its hosts live under.
 */
enum class Region(val locale: Locale, val domain: String) {
    AUSTRALIA(Locales.AUSTRALIA, "brand-au.example"),
    BELGIUM(Locales.BELGIUM_FLEMISH, "brand-be.example"),
    BELGIUM_FRENCH(Locales.BELGIUM_FRENCH, "brand-be.example"),
    BRAZIL(Locales.BRAZIL, "brand-br.example"),
    CANADA(Locales.CANADA, "brand-ca.example"),
    CANADA_FRENCH(Locales.CANADA_FRENCH, "brand-ca.example"),
    FRANCE(Locales.FRANCE, "brand-fr.example"),
    GERMANY(Locales.GERMANY, "brand-de.example"),
    NETHERLANDS(Locales.NETHERLANDS, "brand-nl.example"),
    NEW_ZEALAND(Locales.NEW_ZEALAND, "brand-nz.example"),
    SWEDEN(Locales.SWEDEN, "brand-se.example"),
    SWITZERLAND_FRENCH(Locales.SWITZERLAND_FRENCH, "brand-ch.example"),
    SWITZERLAND_GERMAN(Locales.SWITZERLAND_GERMAN, "brand-ch.example"),
    UNITED_KINGDOM(Locales.UK, "brand-uk.example"),
    UNITED_STATES(Locales.US, "brand-us.example");

    val value: String get() = locale.toString("-")

    val market: String get() = locale.country

    class RegionNotFoundException(value: String) : IllegalArgumentException("No region for \"$value\"")

    /**
     * The region the user chose, kept in [NetworkingSettings]; until one is chosen, the region of
     * the device locale, else [UNITED_STATES].
     */
    object Provider {
        var currentRegion: Region
            get() = NetworkingSettings.getStringOrNull("region")?.let { name -> Region.entries.find { it.name == name } }
                ?: Locale.getDefault().region
                ?: Region.UNITED_STATES
            set(newRegion) = NetworkingSettings.putString("region", newRegion.name)

        /**
         * Function form of [currentRegion].
         */
        @JvmName("currentRegionOf")
        fun getCurrentRegion(): Region = currentRegion
    }

    companion object {
        /**
         * The region whose [value] matches [value], ignoring case.
         */
        operator fun invoke(value: String): Region =
            Region.entries.find { it.value.equals(value, ignoreCase = true) } ?: throw RegionNotFoundException(value)
    }
}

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

/**
 * Function form of [currentCoreRegion].
 */
@JvmName("currentCoreRegionOf")
fun Region.Provider.getCurrentCoreRegion(): Region = currentCoreRegion
