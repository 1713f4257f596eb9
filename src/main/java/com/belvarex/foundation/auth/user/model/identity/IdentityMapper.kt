/*
 * Flattens the nested User model (account, profile, settings and state) into the flat LegacyUser,
 * reading each legacy field from its nested section. Nullable values that the legacy type needs
 * filled are replaced with fixed fallbacks such as 0f, MONDAY or NO_SWAPPING. The four nested
 * sections are also passed through unchanged. Three private extension functions convert activity,
 * water and additional settings into their legacy types, and toLegacyUser calls them.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.SwappingMode
import com.belvarex.foundation.auth.user.model.TrackingMode
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.auth.user.model.WeighInDay
import java.util.Locale
import com.belvarex.foundation.auth.user.model.User as LegacyUser

object IdentityMapper {

  /**
   * Stateless and one-way: it only reads from user and builds a new LegacyUser on each call.
   */
  fun toLegacyUser(user: User): LegacyUser {
    // A missing height or start weight becomes 0f, and missing point adjustments become 0 after
    // toInt. isProfileCompleted is true exactly when an onboarding profile completion date exists.
    // activityGoalSettings stays null when settings.activity is null, whereas water and additional
    // settings are always converted. identity receives the identity's sources map.
    return LegacyUser(
        uuid = user.account.identity.userId,
        region = user.account.identity.region,
        firstName = user.profile.personal.firstName,
        lastName = user.profile.personal.lastName,
        username = user.profile.personal.username,
        address = user.profile.personal.address,
        email = user.profile.personal.email,
        ethnicity = user.profile.personal.ethnicity,
        gender = user.profile.personal.gender ?: Gender.Unknown(),
        identity = user.account.identity.sources,
        nursingMother = user.profile.personal.nursingMother ?: NursingOption.NO,
        phone = user.profile.personal.phone,
        races = user.profile.personal.races,
        goalWeight = user.settings.weight.goalWeight,
        height = user.profile.personal.height?.toFloat() ?: 0f,
        preferredHeightWeightUnits = PreferredHeightWeightUnits.from(user.settings.general.preferredUnits),
        startWeight = user.profile.personal.startWeight.weight?.toFloat() ?: 0f,
        weighInDay = user.settings.general.weighInDay ?: WeighInDay.MONDAY,
        weightUnits = user.settings.weight.goalWeightUnits,
        preferredBSUnit = user.settings.health.preferredBSUnit ?: BgUnits.UNKNOWN,
        birthDate = user.profile.personal.birthDate,
        enrollmentDateString = user.account.enrollment.enrollmentDate,
        entitlements = user.account.enrollment.entitlements,
        programPlan = user.settings.general.pointsProgram,
        swappingMode = user.settings.general.swappingMode ?: SwappingMode.NO_SWAPPING,
        trackingMode = user.settings.general.trackingMode ?: TrackingMode.TRACKING,
        weightLossMode = user.settings.weight.weightLossMode,
        dptAdjustment = user.settings.general.dptAdjustment?.toInt() ?: 0,
        wpaAdjustment = user.settings.general.wpaAdjustment?.toInt() ?: 0,
        activityGoalSettings = user.settings.activity?.toLegacyActivitySettings(),
        additionalSettings = user.account.additional.toLegacyAdditionalSettings(),
        waterSettings = user.settings.water.toLegacyWaterSettings(),
        active = user.account.identity.active,
        coveredEntity = user.account.identity.coveredEntity,
        hasDiabetes = user.settings.health.hasDiabetes,
        hasGlp = user.settings.health.hasGlp,
        isProfileCompleted = user.state.onboarding.profileCompletionDate != null,
        rollover = user.settings.general.isRollover ?: false,
        zpfMix = user.settings.general.zpfMix ?: emptyList(),
        identityAccount = user.account,
        identityProfile = user.profile,
        identitySettings = user.settings,
        identityState = user.state
    )
  }

  /**
   * Copies the five goal fields one to one; it runs only when settings.activity is non-null,
   * because of the safe call at its use.
   */
  private fun com.belvarex.foundation.auth.user.model.identity.ActivitySettings.toLegacyActivitySettings(): ActivityGoalSettings {
    return ActivityGoalSettings(
        goalType = this.goalType,
        suggestedMinutesGoal = this.suggestedMinutesGoal,
        suggestedStepsGoal = this.suggestedStepsGoal,
        minutesGoal = this.minutesGoal,
        stepsGoal = this.stepsGoal
    )
  }

  /**
   * Field names differ between the models: waterSettingsEnabled, waterSettingsServingSize and
   * waterSettingsServingUnit feed enabled, servingSize and servingUnit.
   */
  private fun com.belvarex.foundation.auth.user.model.identity.WaterSettings.toLegacyWaterSettings(): WaterSettings {
    // servingUnit is lowercased with Locale.ROOT, so the result does not depend on the device
    // locale, and underscores become spaces; for example SOME_UNIT becomes "some unit".
    return WaterSettings(
        enabled = this.waterSettingsEnabled,
        servingSize = this.waterSettingsServingSize,
        servingUnit = this.waterSettingsServingUnit.lowercase(Locale.ROOT).replace("_", " ")
    )
  }

  /**
   * Copies the five additional fields unchanged; the receiver is non-null at its call site, so
   * every LegacyUser gets additional settings.
   */
  private fun com.belvarex.foundation.auth.user.model.identity.AdditionalSettings.toLegacyAdditionalSettings(): AdditionalSettings {
    return AdditionalSettings(
        classicSettingsEmployeeId = this.classicSettingsEmployeeId,
        classicSettingsClientId = this.classicSettingsClientId,
        classicSettingsLifeTimeFlag = this.classicSettingsLifeTimeFlag,
        classicSettingsIsFranFlag = this.classicSettingsIsFranFlag,
        isLocalChapter = this.isLocalChapter
    )
  }
}
