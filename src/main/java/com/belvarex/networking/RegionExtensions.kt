/*
 * Gives each Region a display name by mapping it to a string resource and looking that resource up
 * through getStringNoDefaultValue.
 */
package com.belvarex.networking

import com.sydalio.android.`$InternalALPlugin`

/**
 * The when has no else branch, so every Region case must be listed here or the build fails; adding
 * a Region means adding its string resource too.
 */
val Region.displayName: String
    get() = `$InternalALPlugin`.getStringNoDefaultValue(
        application,
        when (this) {
            Region.AUSTRALIA           -> R.string.region_australia
            // BELGIUM and BELGIUM_FRENCH map to distinct resources.
            Region.BELGIUM             -> R.string.region_belgium
            Region.BELGIUM_FRENCH      -> R.string.region_belgium_french
            Region.BRAZIL              -> R.string.region_brazil
            Region.CANADA              -> R.string.region_canada
            Region.CANADA_FRENCH       -> R.string.region_canada_french
            Region.FRANCE              -> R.string.region_france
            Region.GERMANY             -> R.string.region_germany
            Region.NETHERLANDS         -> R.string.region_netherlands
            Region.NEW_ZEALAND         -> R.string.region_new_zealand
            Region.SWEDEN              -> R.string.region_sweden
            Region.SWITZERLAND_FRENCH  -> R.string.region_switzerland_french
            Region.SWITZERLAND_GERMAN  -> R.string.region_switzerland_german
            Region.UNITED_KINGDOM      -> R.string.region_united_kingdom
            Region.UNITED_STATES       -> R.string.region_united_states
        }
    )
