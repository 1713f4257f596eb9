/*
 * Derives shipping country and membership type from a User's locale, entitlements and settings.
 */
package com.belvarex.rewards.common.extensions

import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.functional.containsAny

/**
 * "DE" maps to "Germany" and "FC" to "CA"; any other code is returned unchanged.
 */
val User.countryForShippingAddress: String
    get() =
        when (locale.country) {
            "DE" -> "Germany"
            "FC" -> "CA"
            else -> locale.country
        }

fun User.isOnlineMember(): Boolean = entitlements.contains(Entitlement.ClassicOnline)

/**
 * True when the user holds either entitlement.
 */
fun User.isMeetingMember(): Boolean =
    entitlements.containsAny(Entitlement.ClassicEtools, Entitlement.ClassicMonthlyPass)

fun User.isFranchiseMember(): Boolean = additionalSettings.classicSettingsIsFranFlag
