/*
 * Holds integer identifiers of quantity strings, picked by count, for tracked durations and
 * applied search filters.
 */
package com.belvarex.mole;

public final class R$plurals {
    public static final int accessibility_tracked_duration_hours_desc = 2131886087;
    public static final int accessibility_tracked_duration_minutes_desc = 2131886088;
    public static final int search_filter_button_filters_applied = 2131886148;
}
