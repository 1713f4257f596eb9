package com.belvarex.onboarding.profile.viewmodel

import com.belvarex.foundation.auth.user.model.Entitlement
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightLossMode
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

/*
 * The profile screens' edits of the member (User is immutable): each returns a copy with the one
 * field changed.
 */

fun setBirthDate(user: User, birthDate: Date): User = user.copy(birthDate = LocalDate.fromDateFields(birthDate))

/** [height] in centimetres, the unit that User keeps its height in. */
fun setHeight(user: User, height: Int): User = user.copy(height = height.toFloat())

fun setPreferredHeightWeightUnits(user: User, units: PreferredHeightWeightUnits): User =
    user.copy(preferredHeightWeightUnits = units)

fun setGender(user: User, gender: Gender): User = user.copy(gender = gender)

/** No option (null) is the member's default: not nursing. */
fun setNursingMother(user: User, nursingOption: NursingOption?): User =
    user.copy(nursingMother = nursingOption ?: NursingOption.NO)

/** [weight] in the member's current [User.weightUnits]. */
fun setWeight(user: User, weight: Float): User = user.copy(weight = weight)

fun setWeightUnits(user: User, units: PreferredHeightWeightUnits, locale: Locale): User =
    user.copy(weightUnits = units.getWeightUnits(locale))

fun setWeightLossMode(user: User, weightLossMode: WeightLossMode): User = user.copy(weightLossMode = weightLossMode)

fun setEntitlements(user: User, entitlements: Set<Entitlement>): User = user.copy(entitlements = entitlements)

/** The activity assessment is the last part of the personal assessment. */
fun setHasCompletedActivityAssessment(user: User, completed: Boolean): User =
    user.copy(additionalSettings = user.additionalSettings.copy(hasCompletedPersonalAssessmentV2 = completed))

fun setProfileCompleted(user: User, completed: Boolean): User = user.copy(isProfileCompleted = completed)
