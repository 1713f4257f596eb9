/*
 * Maps three intensity levels to a position number and four Android string resources, which are
 * resolved through the application context each time they are read. A level can be found by
 * position, through a static map built when the enum loads. It can also be found by matching the
 * resolved level-key text, which falls back to LOW.
 */
package com.belvarex.activity.model;

import com.belvarex.activity.R;
import com.belvarex.foundation.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public enum IntensityLevel {

    LOW(0, R.string.activity_low_key, R.string.low_capitalized, R.string.details_intensity_details_little_sweating, R.string.low_intensity),
    MEDIUM(1, R.string.activity_medium_key, R.string.medium_capitalized, R.string.details_intensity_details_moderate_sweating, R.string.medium_intensity),
    HIGH(2, R.string.activity_high_key, R.string.high_capitalized, R.string.details_intensity_details_lots_of_sweating, R.string.high_intensity);

    private int number;
    private int intensityLevel;
    private int intensityName;
    private int intensityDescription;
    private int intensityLevelText;

    /**
     * Filled once in the static block during class initialization. The positions 0, 1 and 2 are
     * distinct, so no entry is overwritten.
     */
    private static Map<Integer, IntensityLevel> map = new HashMap<>();

    IntensityLevel(int postionNumber, int level, int levelName, int levelDescription, int levelText) {
        this.number = postionNumber;
        this.intensityLevel = level;
        this.intensityName = levelName;
        this.intensityDescription = levelDescription;
        this.intensityLevelText = levelText;
    }

    static {
        for (IntensityLevel intensity : IntensityLevel.values()) {
            map.put(intensity.number, intensity);
        }

    }

    /**
     * Compares s case-insensitively with each level's resolved key string, so the same text in any
     * letter case matches. If nothing matches, including when s is null, it returns LOW rather
     * than failing.
     */
    public static IntensityLevel getIntensityFromString(String s) {
        for (IntensityLevel level : IntensityLevel.values()) {
            if (level.getLevel().equalsIgnoreCase(s)) {
                return level;
            }
        }
        return IntensityLevel.LOW;
    }

    /**
     * Looks the position up in the static map. Any value other than 0, 1 or 2 returns null, unlike
     * the string lookup, which falls back to LOW.
     */
    public static IntensityLevel valueOf(int position) {
        return map.get(position);
    }

    public int getNumber() {
        return number;
    }

    public String getLevel() {
        return getResourceString(intensityLevel);
    }

    public String getName() {
        return getResourceString(intensityName);
    }

    public String getDescription() {
        return getResourceString(intensityDescription);
    }

    public String getLevelText() {
        return getResourceString(intensityLevelText);
    }


    /**
     * Goes through BaseApplication's context on every call, so the returned text follows the app's
     * current resources and needs that context to be available.
     */
    private static String getResourceString(int id) {
        return BaseApplication.getContext().getResources().getString(id);
    }

}
