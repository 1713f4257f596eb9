/*
 * Stores one user's weight-tracker settings (starting weight, goal weight, units and weigh-in day)
 * as strings in a PersistentPreferencesManager created for that user id. Each accessor turns a
 * Pref constant into a key by reading an Android string resource through the held Context, so the
 * stored keys are set in resources rather than in code. Weights stay strings and read back as "0"
 * when unset. The weigh-in day is saved as the WeighInDay constant name and parsed back with
 * valueOf.
 */
package com.belvarex.journey;

import android.content.Context;

import com.belvarex.auth.model.user.WeighInDay;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.util.StringUtil;

public class UserSettingsPreferences {

    private PersistentPreferencesManager settings;
    private Context context;

    public UserSettingsPreferences(Context context, String userId) {
        this.context = context;
        settings = new PersistentPreferencesManager(context, userId);
    }

    /**
     * Keeps resource ids rather than key strings, and getPreferenceName resolves the id with
     * Context.getString on every call, so the key follows the current resources.
     */
    private enum Pref {
        WEIGHT_STARTING(R.string.key_tracker_weight_pref_starting),
        WEIGHT_GOAL(R.string.key_tracker_weight_pref_goal),
        WEIGHT_UNITS(R.string.key_tracker_weight_pref_units),
        WEIGHT_WEIGH_IN_DAY(R.string.key_tracker_weight_pref_weigh_in_day);

        private int resourceId;

        Pref(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    private static String getPreferenceName(Pref pref, Context context) {
        return context.getString(pref.resourceId);
    }

    public String getStartingWeight() {
        return settings.getString(getPreferenceName(Pref.WEIGHT_STARTING, context), "0");
    }

    public void setStartingWeight(String startingWeight) {
        settings.putString(getPreferenceName(Pref.WEIGHT_STARTING, context), startingWeight);
    }

    public String getGoalWeight() {
        return settings.getString(getPreferenceName(Pref.WEIGHT_GOAL, context), "0");
    }

    public void setGoalWeight(String goalWeight) {
        settings.putString(getPreferenceName(Pref.WEIGHT_GOAL, context), goalWeight);
    }

    public void setWeightUnits(String weightUnits) {
        settings.putString(getPreferenceName(Pref.WEIGHT_UNITS, context), weightUnits);
    }

    public WeighInDay getWeighInDay() {
        String weighInDay = settings.getString(getPreferenceName(Pref.WEIGHT_WEIGH_IN_DAY, context), "");
        // The "" default marks an unset day and yields null. A stored value that matches no
        // WeighInDay constant makes valueOf throw IllegalArgumentException.
        return !StringUtil.isEmpty(weighInDay) ? WeighInDay.valueOf(weighInDay) : null;
    }

    public void setWeighInDay(WeighInDay weighInDay) {
        // Passing null throws NullPointerException on name(), so a day can be stored here but not
        // cleared.
        settings.putString(getPreferenceName(Pref.WEIGHT_WEIGH_IN_DAY, context), weighInDay.name());
    }
}
