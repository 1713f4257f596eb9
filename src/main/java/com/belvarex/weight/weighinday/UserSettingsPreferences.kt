/*
 * Reads and writes the user's weight settings through PersistentPreferencesManager. Each key is
 * the string resource that the private Pref enum points to. Starting and goal weights are kept as
 * strings and read back as "0" when they are unset. The weigh-in day is kept as its WeighInDay
 * enum name.
 */
package com.belvarex.weight.weighinday

import android.content.Context
import android.text.TextUtils
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.weight.R

class UserSettingsPreferences(private val context: Context,
                              private val settings: PersistentPreferencesManager) {

    companion object {

        /**
         * Keys are resolved from resources on every access, so the same key string is used for
         * both reads and writes.
         */
        private fun getPreferenceName(pref: Pref, context: Context): String =
                context.getString(pref.resourceId)

    }

    var startingWeight: String?
        get() {
            return settings.getString(getPreferenceName(Pref.WEIGHT_STARTING, context), "0")
        }
        set(startingWeight) {
            settings.putString(getPreferenceName(Pref.WEIGHT_STARTING, context), startingWeight)
        }

    var goalWeight: String?
        get() {
            return settings.getString(getPreferenceName(Pref.WEIGHT_GOAL, context),"0")
        }
        set(goalWeight) {
            settings.putString(getPreferenceName(Pref.WEIGHT_GOAL, context), goalWeight)
        }

    /**
     * Units can only be written through this class, and there is no getter for them.
     */
    fun setWeightUnits(weightUnits: String?) {
        settings.putString(getPreferenceName(Pref.WEIGHT_UNITS, context), weightUnits)
    }

    var weighInDay: WeighInDay?
        get() = settings.getString(getPreferenceName(Pref.WEIGHT_WEIGH_IN_DAY, context),"")
                .takeIf { !TextUtils.isEmpty(it)}
                ?.let { WeighInDay.valueOf(it) }

        set(weighInDay) {
            // Storing the enum name is what lets the getter's valueOf turn it back into a
            // WeighInDay.
            settings.putString(getPreferenceName(Pref.WEIGHT_WEIGH_IN_DAY, context), weighInDay?.name)
        }

    private enum class Pref constructor(val resourceId: Int) {
        WEIGHT_STARTING(R.string.key_tracker_weight_pref_starting),
        WEIGHT_GOAL(R.string.key_tracker_weight_pref_goal),
        WEIGHT_UNITS(R.string.key_tracker_weight_pref_units),
        WEIGHT_WEIGH_IN_DAY(R.string.key_tracker_weight_pref_weigh_in_day)
    }

}
