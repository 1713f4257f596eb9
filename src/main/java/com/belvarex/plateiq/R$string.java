/*
 * Declares compile-time integer identifiers for the app's string resources, one constant per
 * entry, so code can look up each text by a stable number instead of by name. Callers pass these
 * values to resource lookups to get the displayed text.
 */
package com.belvarex.plateiq;

/**
 * Each field is a constant initialised with a literal, so javac copies the value into every class
 * that reads it; changing a number here has no effect on already compiled callers until they are
 * rebuilt. In this listing the values rise in the same order as the names, and no two are equal.
 */
public final class R$string {
    public static final int add_a_new_food = 2132017711;
    public static final int app_name = 2132017775;
    /**
     * The two deeplink entries sit apart from the plate_iq group, and their numbers are not next
     * to each other.
     */
    public static final int deeplink_photo_tracking = 2132019553;
    public static final int deeplink_searchtracking = 2132019571;
    public static final int food_scanner_upload_photo = 2132020319;
    public static final int ok = 2132022869;
    public static final int photo_tracking_banner_title = 2132023058;
    public static final int photo_tracking_missing_item = 2132023059;
    /**
     * Entries ending in _ada label camera, gallery, flash and dismiss controls, judging by their
     * names; they sit among the other plate_iq texts rather than in a block of their own.
     */
    public static final int plate_iq_activate_flash_content_description_ada = 2132023074;
    public static final int plate_iq_camera_permisson_description_text = 2132023076;
    public static final int plate_iq_camera_permisson_header_text = 2132023077;
    public static final int plate_iq_choose_photo_content_description_ada = 2132023078;
    public static final int plate_iq_confirm_photo_ada = 2132023079;
    public static final int plate_iq_discard_photo_ada = 2132023080;
    public static final int plate_iq_dismiss_button_ada = 2132023081;
    public static final int plate_iq_dismiss_confirmation_destructive_button_text = 2132023082;
    public static final int plate_iq_dismiss_confirmation_secondary_button_text = 2132023083;
    public static final int plate_iq_dismiss_confirmation_title_text = 2132023084;
    /**
     * The glp1 and v2 message entries are separate resources from the plain take_or_upload
     * message, each with its own number, so every variant is looked up on its own.
     */
    public static final int plate_iq_glp1_take_or_upload_photo_message = 2132023086;
    public static final int plate_iq_loading_text = 2132023087;
    public static final int plate_iq_main_header_text = 2132023088;
    public static final int plate_iq_no_results_cta_text = 2132023091;
    public static final int plate_iq_no_results_description_text = 2132023092;
    public static final int plate_iq_no_results_header_text = 2132023093;
    public static final int plate_iq_no_results_try_again_button_text = 2132023094;
    public static final int plate_iq_permissions_denied_cta_button_text = 2132023095;
    public static final int plate_iq_permissions_denied_description_text = 2132023096;
    public static final int plate_iq_scan_failed_description_text = 2132023097;
    public static final int plate_iq_scan_failed_header_text = 2132023098;
    public static final int plate_iq_take_or_upload_photo_message = 2132023102;
    public static final int plate_iq_take_picture_content_description_ada = 2132023103;
    public static final int plate_iq_too_many_requests_description_text = 2132023104;
    public static final int plate_iq_too_many_requests_header_text = 2132023105;
    public static final int plate_iq_track_button_text = 2132023106;
    public static final int plate_iq_unexpected_error_description_text = 2132023107;
    public static final int plate_iq_unexpected_error_header_text = 2132023108;
    public static final int plate_iq_upload_failed_description_text = 2132023109;
    public static final int plate_iq_upload_failed_header_text = 2132023110;
    /**
     * The numbers jump in places, for example from 2132023102 to 2132023111 across the v2 entries,
     * so no entry's value can be worked out from its neighbour's.
     */
    public static final int plate_iq_v2_glp1_take_or_upload_photo_message = 2132023111;
    public static final int plate_iq_v2_take_or_upload_photo_message = 2132023112;
    public static final int plate_iq_your_photo_header_text = 2132023113;
    public static final int track = 2132025084;
}
