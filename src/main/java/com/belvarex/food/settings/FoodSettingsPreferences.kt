/*
 * Stores the user's food-tracking choices in a private SharedPreferences file, each under a key
 * taken from a string resource. Every read and write passes a Pref entry through getPreferenceName
 * to get the key, then calls the matching get or put on settings. Enum-backed settings are saved
 * by constant name and rebuilt with valueOf on read, so renaming a constant makes old saved values
 * throw. Technique, daily target, weekly target and reset day can only be written here.
 */
package com.belvarex.food.settings

import android.content.Context
import android.content.SharedPreferences
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.settings.ui.NursingOption
import com.belvarex.food.settings.ui.ObjectiveOption
import com.belvarex.food.settings.ui.SwappingOption
import com.belvarex.food.settings.ui.TechniqueOption
import com.belvarex.food.settings.ui.WeeklyAllowanceResetDayOption

class FoodSettingsPreferences(private val context: Context) {

    /**
     * Key resource for each setting; the resource's text, not the enum name, is the key actually
     * stored.
     */
    private enum class Pref(val resourceId: Int) {
        FOOD_OBJECTIVE(R.string.key_tracker_food_pref_objective),
        FOOD_DAILY_TARGET(R.string.key_tracker_food_pref_daily_target),
        FOOD_WEEKLY_ALLOWANCE(R.string.key_tracker_food_pref_weekly_allowance),
        FOOD_TECHNIQUE(R.string.key_tracker_food_pref_technique),
        FOOD_ROLLOVER(R.string.key_tracker_food_pref_rollover),
        FOOD_SWAPPING(R.string.key_tracker_food_pref_swapping),
        WEEKLY_ALLOWANCE_RESET_DAY(R.string.key_tracker_weight_pref_weigh_in_day),
        FOOD_NURSING(R.string.key_tracker_food_pref_nursing),
    }

    /**
     * Any code in the app that opens this same file name sees and changes these keys.
     */
    private val settings: SharedPreferences =
        context.getSharedPreferences("UserSettingsPreferences", Context.MODE_PRIVATE)

    var objective: ObjectiveOption
        get() {
            // With nothing saved this yields "LOSE", which valueOf then needs to match an
            // ObjectiveOption constant exactly.
            val objectiveString = settings.getString(getPreferenceName(Pref.FOOD_OBJECTIVE, context), "LOSE")
            // A stored string matching no constant, or a null turned into an empty name, makes
            // valueOf throw IllegalArgumentException.
            return ObjectiveOption.valueOf(objectiveString ?: "")
        }
        set(objectiveOption) {
            val edit = settings.edit()
            edit.putString(getPreferenceName(Pref.FOOD_OBJECTIVE, context), objectiveOption.name)
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after sees the new value even before it is saved.
            edit.apply()
        }

    fun setTechnique(techniqueOption: TechniqueOption) {
        val edit = settings.edit()
        edit.putString(getPreferenceName(Pref.FOOD_TECHNIQUE, context), techniqueOption.name)
        edit.apply()
    }

    var rollover: Boolean
        get() {
            // Reads false until the user saves a choice.
            return settings.getBoolean(getPreferenceName(Pref.FOOD_ROLLOVER, context), false)
        }
        set(rollover) {
            val edit = settings.edit()
            edit.putBoolean(getPreferenceName(Pref.FOOD_ROLLOVER, context), rollover)
            edit.apply()
        }

    /**
     * Stored as a plain Int with no range check.
     */
    fun setDailyTarget(dailyTarget: Int) {
        val edit = settings.edit()
        edit.putInt(getPreferenceName(Pref.FOOD_DAILY_TARGET, context), dailyTarget)
        edit.apply()
    }

    var nursing: NursingOption
        get() {
            // Same valueOf rule as objective: the default "NOT_NURSING" must name a NursingOption
            // constant.
            val nursingString = settings.getString(getPreferenceName(Pref.FOOD_NURSING, context), "NOT_NURSING")
            return NursingOption.valueOf(nursingString ?: "")
        }
        set(nursingOption) {
            val edit = settings.edit()
            edit.putString(getPreferenceName(Pref.FOOD_NURSING, context), nursingOption.name)
            edit.apply()
        }

    var swapping: SwappingOption
        get() {
            // Reads "NO_SWAPPING" when unset; unknown names throw as in objective.
            val swappingString = settings.getString(getPreferenceName(Pref.FOOD_SWAPPING, context), "NO_SWAPPING")
            return SwappingOption.valueOf(swappingString ?: "")
        }
        set(swappingOption) {
            val edit = settings.edit()
            edit.putString(getPreferenceName(Pref.FOOD_SWAPPING, context), swappingOption.name)
            edit.apply()
        }

    fun setWeeklyAllowanceResetDay(weeklyAllowanceResetDayOption: WeeklyAllowanceResetDayOption) {
        val edit = settings.edit()
        // Saves the option's day string, not its enum name, so any reader must match on that
        // string.
        edit.putString(getPreferenceName(Pref.WEEKLY_ALLOWANCE_RESET_DAY, context), weeklyAllowanceResetDayOption.day)
        edit.apply()
    }

    fun setWeeklyTarget(weeklyTarget: Int) {
        val edit = settings.edit()
        edit.putInt(getPreferenceName(Pref.FOOD_WEEKLY_ALLOWANCE, context), weeklyTarget)
        edit.apply()
    }

    /**
     * Resolves the key through the Sydalio plugin, without a default value, instead of
     * context.getString.
     */
    private fun getPreferenceName(pref: Pref, context: Context): String {
        return `$InternalALPlugin`.getStringNoDefaultValue(context, pref.resourceId)
    }
}
