/*
 * Holds int constants for three layouts: the tracker activity, the settings fragment and the
 * summary view.
 */
package com.belvarex.water;

public final class R$layout {

    public static final int activity_water_tracker = 2131558544;

    public static final int fragment_water_settings = 2131559148;

    public static final int view_water_summary = 2131560636;
}
