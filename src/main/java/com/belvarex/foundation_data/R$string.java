/*
 * Gives each unit and nutrition label string resource of the data module a static final int ID
 * that code passes to resource lookup.
 */
package com.belvarex.foundation_data;

// String resources from :foundation-data aggregated into this R class.
public final class R$string {
    /**
     * Every unit here has a full entry and an abbreviated entry, and the abbreviated ID is always
     * the full ID plus one, for example points_unit 2132023131 and points_unit_abbreviated
     * 2132023132.
     */
    public static final int water_unit = 2132025611;
    public static final int points_unit = 2132023131;
    public static final int points_unit_abbreviated = 2132023132;
    public static final int nutrition_milligrams = 2132022790;
    public static final int nutrition_milligrams_abbreviated = 2132022791;
    public static final int nutrition_kilocalories = 2132022787;
    public static final int nutrition_kilocalories_abbreviated = 2132022788;
    public static final int nutrition_energy = 2132022775;
    public static final int nutrition_grams = 2132022782;
    public static final int nutrition_grams_abbreviated = 2132022783;
    public static final int nutrition_energy_abbreviated = 2132022776;
    public static final int water_unit_abbreviated = 2132025612;
    public static final int nutrition_servings_abbreviated = 2132022825;
    public static final int nutrition_servings = 2132022824;
}
