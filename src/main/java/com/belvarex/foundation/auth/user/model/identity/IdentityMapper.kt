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

/**
 * Converts the new User model into the legacy User shape that older callers still consume.
 */
object IdentityMapper {

  /**
   * Each null field in the new model is replaced with a fixed fallback: gender becomes Unknown,
   * nursing becomes NO, weigh-in becomes MONDAY, blood sugar units become UNKNOWN, and numeric
   * values become 0. As a result, the legacy object cannot tell a missing value from a real one.
   */
  fun toLegacyUser(user: User): LegacyUser {
    return LegacyUser(
        userId = user.account.identity.userId,
        region = user.account.identity.region,
        firstname = user.profile.personal.firstName,
        lastname = user.profile.personal.lastName,
        username = user.profile.personal.username,
        addresses = user.profile.personal.address,
        emails = user.profile.personal.email,
        ethnicity = user.profile.personal.ethnicity,
        gender = user.profile.personal.gender ?: Gender.Unknown(),
        ids = user.account.identity.sources,
        nursingmother = user.profile.personal.nursingMother ?: NursingOption.NO,
        phones = user.profile.personal.phone,
        races = user.profile.personal.races,
        targetweight = user.settings.weight.goalWeight,
        height = user.profile.personal.height?.toFloat() ?: 0f,
        preferredHeightUnits = PreferredHeightWeightUnits.from(user.settings.general.preferredUnits),
        startweight = user.profile.personal.startWeight.weight?.toFloat() ?: 0f,
        weighInDay = user.settings.general.weighInDay ?: WeighInDay.MONDAY,
        weightGoalDefaultUnits = user.settings.weight.goalWeightUnits,
        bgUnits = user.settings.health.preferredBSUnit ?: BgUnits.UNKNOWN,
        birthday = user.profile.personal.birthDate,
        enrollmentDate = user.account.enrollment.enrollmentDate,
        entitlements = user.account.enrollment.entitlements,
        pointsPlanName = user.settings.general.pointsProgram,
        swappingMode = user.settings.general.swappingMode ?: SwappingMode.NO_SWAPPING,
        trackingMode = user.settings.general.trackingMode ?: TrackingMode.TRACKING,
        weightLossMode = user.settings.weight.weightLossMode,
        debugDayPointsTarget = user.settings.general.dptAdjustment?.toInt() ?: 0,
        debugWeeklyPointsAllowance = user.settings.general.wpaAdjustment?.toInt() ?: 0,
        gutActivitySettings = user.settings.activity?.toLegacyActivitySettings(),
        additionalSettings = user.account.additional.toLegacyAdditionalSettings(),
        waterSettings = user.settings.water.toLegacyWaterSettings(),
        isActive = user.account.identity.active,
        isCoveredEntity = user.account.identity.coveredEntity,
        hasDiabetes = user.settings.health.hasDiabetes,
        hasGlp = user.settings.health.hasGlp,
        isOnboarded = user.state.onboarding.profileCompletionDate != null,
        isEntitledRollover = user.settings.general.isRollover ?: false,
        zpfMix = user.settings.general.zpfMix ?: emptyList(),
        v2 = user.account,
        v3 = user.profile,
        v4 = user.settings,
        v5 = user.state
    )
  }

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
   * The unit string is normalised to lowercase words. For example, "A_B" becomes "a b".
   * Locale.ROOT keeps the lowercasing independent of the device locale.
   */
  private fun com.belvarex.foundation.auth.user.model.identity.WaterSettings.toLegacyWaterSettings(): WaterSettings {
    return WaterSettings(
        enabled = this.waterSettingsEnabled,
        servingSize = this.waterSettingsServingSize,
        servingUnit = this.waterSettingsServingUnit.toLowerCase(Locale.ROOT).replace("_", " ")
    )
  }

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
