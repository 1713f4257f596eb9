/*
 * Defines three intensity levels, each tied to a fixed number and to string resources. A level can
 * be found again from that number or from its localized description text. A static map, filled
 * once after the constants exist, serves the numeric lookup. The text lookup compares against each
 * level's description, resolved through a Context.
 */
package com.belvarex.activity.common.model;

import android.content.Context;

import com.belvarex.activity.R;

import java.util.HashMap;
import java.util.Map;

public enum IntensityLevel {
    LOW(0,
            R.string.activity_low_key, R.string.low_capitalized, R.string.details_intensity_details_little_sweating, R.string.low_intensity
    ),
    MEDIUM(1,
            R.string.activity_medium_key, R.string.medium_capitalized, R.string.details_intensity_details_moderate_sweating, R.string.medium_intensity
    ),
    HIGH(2,
            R.string.activity_high_key, R.string.high_capitalized, R.string.details_intensity_details_lots_of_sweating, R.string.high_intensity
    );

    private int number;
    private int intensityLevel;
    private int intensityName;
    private int intensityLevelText;
    private int intensityDescription;

    private static Map<Integer, IntensityLevel> map = new HashMap<>();
    static {
        for(IntensityLevel intensityLevel : IntensityLevel.values()){
            map.put(intensityLevel.number, intensityLevel);
        }
    }

    /**
     * Arguments arrive in the order number, level key, name, description, level text. So the
     * fourth resource in each constant above is the description and the fifth is the level text.
     */
    IntensityLevel(int number, int intensityLevel, int intensityName, int intensityDescription, int intensityLevelText) {
        this.number = number;
        this.intensityLevel = intensityLevel;
        this.intensityName = intensityName;
        this.intensityDescription = intensityDescription;
        this.intensityLevelText = intensityLevelText;
    }

    /**
     * Compares case-insensitively against each level's localized description, in declaration
     * order. A null value or one that matches no level falls back to LOW, so an unknown string
     * returns LOW.
     */
    public static IntensityLevel getIntensityFromDescriptionString(Context context, String intensityDescriptionValue)
    {
        IntensityLevel intensityLevel;

        if (intensityDescriptionValue == null)
        {
            intensityLevel = IntensityLevel.LOW;
        }
        else
        {
            IntensityLevel defaultIntensityLevel = IntensityLevel.LOW;

            for ( IntensityLevel level : IntensityLevel.values())
            {
                if( level.getDescription(context).equalsIgnoreCase(intensityDescriptionValue))
                {
                    intensityLevel = level;
                    return intensityLevel;
                }
            }

            intensityLevel = defaultIntensityLevel;
        }

        return intensityLevel;
    }

    // Used to lookup the corresponding activity intensity for a number.
    public static IntensityLevel valueOf(int intensity) {
        // A number with no level, anything but 0, 1 or 2, gets null from the map rather than an
        // exception. This method overloads the built-in valueOf(String).
        return map.get(intensity);
    }


    public int getNumber(){
        return number;
    }
    public String getDescription(Context context){
        return context.getString(intensityDescription);
    }
    public String getLevelText(Context context){
        return context.getString(intensityLevelText);
    }

}
