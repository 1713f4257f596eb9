/*
 * Declares public static final int constants, one per string entry used around recipe import,
 * estimation errors, recipe review and saving, so code can refer to each entry by name. Because
 * these are constant variables, their values are copied into every class that reads them when that
 * class is built, so a changed value reaches only callers rebuilt against it.
 */
package com.belvarex.pointsestimation.recipe;

public final class R$string {
    /**
     * Values ascend in the same order as the names sort alphabetically, and no two constants here
     * share a value.
     */
    public static final int accessibility_close = 2132017308;
    public static final int add_recipe_from_web = 2132017725;
    public static final int add_recipe_from_web_text_field_placeholder = 2132017726;
    public static final int close = 2132018765;
    public static final int deeplink_add_recipe_from_web = 2132019427;
    public static final int deeplink_create_recipe = 2132019474;
    public static final int deeplink_import_recipe = 2132019509;
    public static final int enter_recipe_manually_cta = 2132019927;
    public static final int glp1_servings = 2132020655;
    public static final int import_recipe = 2132021359;
    public static final int import_recipe_disclaimer_note = 2132021360;
    public static final int importing_recipe_text = 2132021363;
    public static final int invalid_url_error_message = 2132021398;
    public static final int ok = 2132022869;
    public static final int recipe_estimation_unavailable_error_screen_description = 2132023643;
    public static final int recipe_estimation_unavailable_error_screen_header = 2132023644;
    public static final int recipe_estimator_save_error_description = 2132023652;
    public static final int recipe_estimator_save_error_title = 2132023653;
    public static final int recipe_estimator_unavailable_error_subtitle = 2132023654;
    public static final int recipe_estimator_unavailable_error_title = 2132023655;
    public static final int review_recipe = 2132023832;
    public static final int review_recipe_banner_text = 2132023833;
    /**
     * The footer lines are five separate entries numbered 1 to 5 with consecutive values, kept
     * apart from the footer and header titles below them.
     */
    public static final int rpe_link_footer_line1 = 2132023927;
    public static final int rpe_link_footer_line2 = 2132023928;
    public static final int rpe_link_footer_line3 = 2132023929;
    public static final int rpe_link_footer_line4 = 2132023930;
    public static final int rpe_link_footer_line5 = 2132023931;
    public static final int rpe_link_footer_title = 2132023932;
    public static final int rpe_link_header_title = 2132023933;
    public static final int save = 2132023940;
    public static final int servingsplural = 2132024336;
}
