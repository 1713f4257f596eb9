package com.belvarex.food;

/**
 * Holds ids of XML resources, read with Resources.getXml as an XmlResourceParser or handed to
 * setPreferencesFromResource to build a preference screen.
 */
public final class R$xml {
    public static final int food_nursing_preference = 2132279309;
    public static final int food_objective_preference = 2132279310;
    public static final int food_preferences = 2132279311;
    public static final int food_swapping_preference = 2132279312;
    public static final int food_technique_preference = 2132279313;
}
