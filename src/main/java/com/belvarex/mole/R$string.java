/*
 * Holds integer identifiers for this module's string resources: accessibility descriptions,
 * navigation labels, search and no-result messages, error and retry text, and profile labels. Each
 * field is a static final int set from a literal, so Java inlines its value wherever it is used.
 * Code that reads a constant keeps the copied number until that code is recompiled, so refer to
 * these by name, never by value.
 */
package com.belvarex.mole;

public final class R$string {
    public static final int accessibility_back_content_description = 2132017300;
    public static final int accessibility_close = 2132017308;
    public static final int accessibility_close_content_description = 2132017309;
    public static final int accessibility_descriptor_audio = 2132017316;
    public static final int accessibility_descriptor_video = 2132017318;
    public static final int accessibility_tracked_duration_desc = 2132017349;
    public static final int error_loading_content = 2132019935;
    public static final int food_tracking_no_results_title = 2132020344;
    public static final int nav_chat_new_messages = 2132022558;
    public static final int nav_chat_title = 2132022559;
    public static final int nav_drawer_notifications = 2132022594;
    public static final int nav_workshop_finder_title = 2132022626;
    public static final int profile = 2132023202;
    public static final int search_filter_button_content_description = 2132024232;
    public static final int table_accessibility_header = 2132024972;
    public static final int tap_to_retry = 2132024982;
    public static final int try_search_different_item = 2132025333;
    public static final int view_profile = 2132025562;
}
