/*
 * Holds one int constant per named string, covering accessibility text, deep links, button labels,
 * relative day words, and water settings messages and values.
 */
package com.belvarex.water;

public final class R$string {

    /**
     * These static final fields are set from literals, so they are compile-time constants. Any
     * class that reads one keeps its own copy of the value until that class is recompiled, so
     * editing a value here alone does not reach existing callers.
     */
    public static final int accessibility_remove_serving = 2132017337;

    public static final int accessibility_track_serving = 2132017348;

    public static final int accessibility_water_settings = 2132017356;

    public static final int ada_add_servings = 2132017692;

    public static final int ada_add_servings_button = 2132017693;

    public static final int ada_expand_date = 2132017697;

    public static final int ada_subtract_no_water = 2132017700;

    public static final int ada_subtract_servings_button = 2132017701;

    public static final int ada_update_servings = 2132017702;

    public static final int cancel = 2132018267;

    public static final int deeplink_track_water = 2132019597;

    public static final int deeplink_water_tracker_bds = 2132019604;

    public static final int ok = 2132022869;

    /**
     * Neighbouring fields differ by varying amounts: ok is 2132022869 while serverErrorMessage is
     * 2132024328. No constant can be computed from another, so each must be referenced by its own
     * name.
     */
    public static final int serverErrorMessage = 2132024328;

    public static final int set = 2132024338;

    public static final int today = 2132025068;

    public static final int tomorrow = 2132025072;

    public static final int track_water_bds_done = 2132025113;

    public static final int track_water_button = 2132025114;

    public static final int track_water_date = 2132025115;

    public static final int track_water_servings = 2132025117;

    public static final int track_water_title = 2132025118;

    public static final int update_water_button = 2132025469;

    public static final int water = 2132025595;

    public static final int water_settings_serving_size_confirmation_message = 2132025598;

    public static final int water_settings_serving_size_confirmation_title = 2132025599;

    public static final int water_settings_serving_size_custom_range = 2132025600;

    public static final int water_settings_serving_size_label = 2132025601;

    public static final int water_settings_serving_size_values = 2132025602;

    public static final int water_settings_water_tracker_off = 2132025605;

    public static final int water_settings_water_tracker_on = 2132025606;

    public static final int water_tracking_accessibility = 2132025610;

    public static final int weekday_month_day_format = 2132025671;

    public static final int yes = 2132026330;

    public static final int yesterday = 2132026331;
}
