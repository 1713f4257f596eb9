/*
 * Derives membership flags from a User: entitlement checks for studio and etools plans, a combined
 * flag that also counts group coaching, a new-user test and whether the locale's points program is
 * FREESTYLE.
 */
package com.belvarex.foundation.auth.user

import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.foundation.auth.user.model.PointsProgram
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.functional.containsAny

/**
 * A user counts as new whenever isEnrolledMemberFor(29) is false.
 */
val User.isNewUser: Boolean
    get() = !isEnrolledMemberFor(29)

val User.isStudioMember: Boolean
    get() = entitlements.containsAny(Entitlement.ClassicMonthlyPass, Entitlement.ClassicPayAsYouGo)

val User.isEtoolsMember: Boolean
    get() = entitlements.containsAny(Entitlement.ClassicEtools, Entitlement.Etools)

val User.isStudioEtoolsVGCMember: Boolean
    get() = isStudioMember || this.hasGroupCoaching || isEtoolsMember

/**
 * Freestyle is the points program of the member's locale (PointsProgram).
 */
val User.isFreestyleActive: Boolean
    get() = PointsProgram(locale) == PointsProgram.FREESTYLE
