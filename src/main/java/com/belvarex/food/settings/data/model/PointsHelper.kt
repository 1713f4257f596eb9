/*
 * Gives lower and upper bounds for points preferences, chosen by the preference's key. The daily
 * target bounds are fixed at construction from the member profile's maintenance range, with
 * integer resources as fallback. The weekly allowance is fixed at 14 to 42, and any other key gets
 * 0 for both bounds.
 */
package com.belvarex.food.settings.data.model

import android.content.res.Resources
import androidx.preference.Preference
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R

class PointsHelper(private val resources: Resources, memberProfile: MemberProfile?) {
  private val minDpt: Int
  private val maxDpt: Int

  init {
    this.minDpt = setMinDpt(memberProfile)
    this.maxDpt = setMaxDpt(memberProfile)
  }

  fun getMin(preference: Preference): Int {
    val key = preference.key
    if (key == `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.key_tracker_food_pref_daily_target)) {
      return minDpt
    } else if (key == `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.key_tracker_food_pref_weekly_allowance)) {
      return 14
    }

    return 0
  }

  fun getMax(preference: Preference): Int {
    val key = preference.key
    if (key == `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.key_tracker_food_pref_daily_target)) {
      return maxDpt
    } else if (key == `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.key_tracker_food_pref_weekly_allowance)) {
      return 42
    }

    return 0
  }

  /**
   * Falls back to the resource when the profile, its range or its min is null. A range with min 23
   * gives 23, while a null profile gives the resource value.
   */
  private fun setMinDpt(memberProfile: MemberProfile?): Int =
      memberProfile?.maintenanceDptRange?.min ?: resources.getInteger(R.integer.food_settings_min_dpt_smartpoints)

  private fun setMaxDpt(memberProfile: MemberProfile?): Int =
      memberProfile?.maintenanceDptRange?.max ?: resources.getInteger(R.integer.food_settings_max_dpt_smartpoints)

  companion object
}
