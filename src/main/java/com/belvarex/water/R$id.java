/*
 * Holds one int constant per named view id, such as the add and subtract buttons, the date picker
 * and the tracker radio group.
 */
package com.belvarex.water;

public final class R$id {

    /**
     * Each field is static final and set from a literal, so it is a compile-time constant. Java
     * copies the value into every class that reads it, and a changed value only takes effect in
     * those classes after they are recompiled.
     */
    public static final int addButton = 2131361988;

    /**
     * Values are not consecutive: addButton is 2131361988 and auto_earned_points is 2131362195. No
     * id can therefore be derived from another by adding an offset.
     */
    public static final int auto_earned_points = 2131362195;

    public static final int close_button = 2131363345;

    public static final int date_text = 2131363739;

    public static final int dividerView = 2131363864;

    public static final int flow_buttons = 2131364427;

    public static final int forward_icon = 2131364482;

    public static final int label_date = 2131365366;

    public static final int quantityTextView = 2131367186;

    public static final int serving_size_label_text = 2131367788;

    public static final int serving_size_value_text = 2131367790;

    public static final int servingsLabelTextView = 2131367792;

    public static final int set_serving_size_view = 2131367806;

    public static final int set_water_tracker_view = 2131367808;

    public static final int subtractButton = 2131368156;

    public static final int trackWaterDoneCta = 2131368562;

    public static final int trackWaterHeader = 2131368563;

    public static final int view_switcher = 2131369893;

    public static final int waterAnimation = 2131369932;

    public static final int waterContentConstraintLayout = 2131369933;

    public static final int waterDatePicker = 2131369934;

    public static final int water_quantity = 2131369936;

    public static final int water_settings = 2131369937;

    public static final int water_title = 2131369939;

    public static final int water_tracker_off_radio_button = 2131369941;

    public static final int water_tracker_on_radio_button = 2131369942;

    public static final int water_tracker_radio_group = 2131369943;

    public static final int water_tracker_switch_value = 2131369945;

    public static final int water_tracker_value_text = 2131369950;
}
