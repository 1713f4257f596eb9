/*
 * Works out the allowed range of the daily points target for a settings screen. The constructor
 * picks the minimum and maximum once from integer resources, based on two eligibility flags.
 * getMin and getMax return them only for the preference whose key is the daily target key.
 */
package com.belvarex.food.settings.model;

import android.content.res.Resources;

import androidx.preference.Preference;

import com.belvarex.food.R;

public class PointsHelper {

    private Resources resources;
    private int minDpt;
    private int maxDpt;

    /**
     * resources must be assigned before the two setters run, since both read from it.
     */
    public PointsHelper(final Resources resources, final boolean pointsPlusEligible,
                        final boolean freestyleEligible) {
        this.resources = resources;
        setMaxDpt(pointsPlusEligible, freestyleEligible);
        setMinDpt(pointsPlusEligible, freestyleEligible);
    }

    /**
     * Any other preference gets 0 from both getMin and getMax.
     */
    public int getMin(final Preference preference) {
        return preference.getKey().equals(
                resources.getString(R.string.key_tracker_food_pref_daily_target)) ? getMinDpt() : 0;
    }

    public int getMax(final Preference preference) {
        return preference.getKey().equals(
                resources.getString(R.string.key_tracker_food_pref_daily_target)) ? getMaxDpt() : 0;
    }

    private int getMinDpt() {
        return minDpt;
    }

    /**
     * pointsPlusEligible wins over freestyleEligible: with both true the pointsplus minimum is
     * used, and with neither the smartpoints one is used.
     */
    private void setMinDpt(final boolean pointsPlusEligible, final boolean freestyleEligible) {
        if (pointsPlusEligible) {
            this.minDpt = resources.getInteger(R.integer.food_settings_min_dpt_pointsplus);
        } else if (freestyleEligible) {
            this.minDpt = resources.getInteger(R.integer.food_settings_min_dpt_freestyle);
        } else {
            this.minDpt = resources.getInteger(R.integer.food_settings_min_dpt_smartpoints);
        }
    }

    private int getMaxDpt() {
        return maxDpt;
    }

    /**
     * Example: pointsPlusEligible false and freestyleEligible true gives the freestyle minimum but
     * the shared pointsplus/freestyle maximum.
     */
    private void setMaxDpt(final boolean pointsPlusEligible, final boolean freestyleEligible) {
        if (pointsPlusEligible || freestyleEligible) {
            this.maxDpt = resources.getInteger(R.integer.food_settings_max_dpt_pointsplus_freestyle);
        } else {
            this.maxDpt = resources.getInteger(R.integer.food_settings_max_dpt_smartpoints);
        }
    }
}
