/*
 * Maps the glp1 module's string resource names to integer IDs that code passes to resource lookup
 * to get text for onboarding, meal tracking, health settings, dashboard labels and units. Every
 * field is a static final int set to a literal, so the Java compiler copies the value into each
 * caller, and a changed value takes effect only where callers are recompiled. Related strings
 * often hold adjacent IDs, but code should pick each one by its name rather than by arithmetic on
 * another ID.
 */
package com.belvarex.glp1;

// String resources from :glp1 aggregated into this R class.
public final class R$string {
    /**
     * The dashboard link's address and its visible text are two separate resources, so changing
     * one never changes the other.
     */
    public static final int glp1_nutrition_dashboard_link_url=2132020604;
    public static final int glp1_nutrition_dashboard_link_text=2132020603;
    /**
     * The core confirmation screen uses four numbered content blocks, each with a title and a
     * description, plus a title, a description, a call-to-action and a cancel label. Its twelve
     * IDs run without gaps from 2132020566 (cancel) to 2132020577 (title).
     */
    public static final int glp1_health_settings_confirmation_core_content3_description=2132020571;
    public static final int glp1_health_settings_confirmation_core_content2_title=2132020570;
    public static final int glp1_health_settings_confirmation_core_content2_description=2132020569;
    public static final int glp1_health_settings_confirmation_core_content1_description=2132020567;
    public static final int glp1_health_settings_confirmation_core_cta=2132020575;
    public static final int glp1_health_settings_confirmation_core_content3_title=2132020572;
    public static final int glp1_health_settings_confirmation_core_content4_description=2132020573;
    public static final int glp1_health_settings_confirmation_core_content4_title=2132020574;
    public static final int glp1_health_settings_confirmation_core_description=2132020576;
    public static final int glp1_health_settings_confirmation_core_content1_title=2132020568;
    public static final int glp1_health_settings_confirmation_cancel=2132020566;
    public static final int deeplink_health_settings=2132019506;
    public static final int glp1_health_settings_confirmation_core_title=2132020577;
    /**
     * The meal_log track labels form a separate family from the glp1_*_cta labels below, with IDs
     * from 2132021853 to 2132021877, so swapping one family for the other changes which text is
     * shown.
     */
    public static final int meal_log_lunch_track_cta=2132021876;
    /**
     * Distinct from glp1_next_button (2132020602), so the two IDs select different resources even
     * though both name a next action.
     */
    public static final int next=2132022681;
    public static final int start_tracking=2132024802;
    /**
     * Each glp1 meal (breakfast, lunch, dinner, snacks) has three consecutive IDs: the name, a
     * call-to-action, and an _empty call-to-action. Lunch, for example, uses 2132020597,
     * 2132020598 and 2132020599.
     */
    public static final int glp1_lunch=2132020597;
    public static final int meal_log_breakfast_track_cta=2132021853;
    public static final int meal_log_snack_track_cta=2132021877;
    public static final int meal_log_dinner_track_cta=2132021875;
    /**
     * The onboarding points strings occupy 2132020633 to 2132020641 in the alphabetical order of
     * their names, from arrow_down_text to subheader. The targets strings follow at 2132020642 to
     * 2132020646.
     */
    public static final int glp1_onboarding_points_ring_text=2132020640;
    public static final int glp1_onb_protein_body=2132020617;
    public static final int glp1_protein=2132020652;
    public static final int glp1_onboarding_intro_subtitle=2132020630;
    public static final int glp1_onboarding_targets_produce=2132020643;
    public static final int glp1_onboarding_intro_button=2132020629;
    public static final int glp1_onb_main_subheader=2132020612;
    public static final int glp1_water_cta=2132020686;
    public static final int glp1_onboarding_targets_water=2132020646;
    public static final int glp1_lunch_cta=2132020598;
    public static final int glp1_snacks_cta_empty=2132020658;
    public static final int glp1_onboarding_overview_body=2132020632;
    public static final int glp1_snacks_cta=2132020657;
    public static final int glp1_onboarding_points_card_body=2132020635;
    /**
     * Each zpf toggle state has a caption and a title with adjacent IDs, caption first. Diabetes
     * off is 2132035701/2132035702, diabetes on is 2132035703/2132035704, and menopause is
     * 2132035727/2132035728.
     */
    public static final int zpf_diabetes_off_title=2132035702;
    public static final int glp1_value_with_unit_format=2132020684;
    public static final int glp1_health_settings_glp_note=2132020593;
    public static final int glp1_onboarding_points_subheader=2132020641;
    public static final int glp1_today=2132020683;
    public static final int glp1_breakfast=2132020545;
    public static final int glp1_onb_water_body=2132020622;
    public static final int zpf_changed_message_diabetic=2132035686;
    public static final int glp1_onboarding_points_recommendation_body=2132020638;
    public static final int glp1_onb_main_header=2132020611;
    public static final int glp1_dinner=2132020556;
    public static final int glp1_onboarding_intro_title=2132020631;
    public static final int expanded_zpf_info_content_desc=2132020042;
    public static final int glp1_dinner_cta_empty=2132020558;
    public static final int glp1_onboarding_targets_protein=2132020644;
    public static final int close=2132018765;
    public static final int glp1_health_settings_weight_entry_description=2132020595;
    public static final int glp1_onb_produce_body=2132020613;
    public static final int glp1_onboarding_targets_subheader=2132020645;
    public static final int zpf_diabetes_on_caption=2132035703;
    public static final int glp1_onboarding_points_arrow_down_text=2132020633;
    public static final int glp1_dinner_cta=2132020557;
    public static final int glp1_onboarding_targets_header=2132020642;
    public static final int glp1_dashboard_legend_value_content_description=2132020555;
    public static final int zpf_menopause_title=2132035728;
    public static final int glp1_onboarding_points_recommendation_title=2132020639;
    public static final int glp1_snacks=2132020656;
    public static final int glp1_health_settings_diabetes_description=2132020589;
    /**
     * The GLP confirmation set has the same four content blocks plus a title, a description and a
     * call-to-action, in IDs 2132020578 to 2132020588. This class holds no GLP-specific cancel
     * entry.
     */
    public static final int glp1_health_settings_confirmation_glp_title=2132020588;
    public static final int zpf_toggle_off_screen_caption=2132035792;
    public static final int zpf_updated_title=2132035814;
    public static final int zpf_menopause_caption=2132035727;
    public static final int glp1_onboarding_points_header=2132020637;
    public static final int glp1_health_settings_confirmation_glp_content3_title=2132020583;
    public static final int glp1_health_settings_weight_entry_title=2132020596;
    /**
     * Weight units come in pairs where the abbreviated ID is the full ID plus one. Kilograms is
     * 2132025904/2132025905, pounds is 2132025906/2132025907 and stones is 2132025908/2132025909.
     */
    public static final int weight_unit_stones=2132025908;
    public static final int networkErrorMessage=2132022633;
    public static final int weight_unit_kilograms_abbreviated=2132025905;
    public static final int glp1_onboarding_points_card_title=2132020636;
    public static final int glp1_health_settings_confirmation_glp_content2_description=2132020580;
    public static final int glp1_onboarding_intro_body=2132020628;
    public static final int glp1_celebration_completed=2132020549;
    public static final int weight_unit_pounds_abbreviated=2132025907;
    public static final int glp1_health_settings_glp_description_note=2132020592;
    public static final int zpf_diabetes_on_title=2132035704;
    public static final int glp1_health_settings_glp_description=2132020591;
    public static final int weight_unit_stones_abbreviated=2132025909;
    public static final int zpf_diabetes_off_caption=2132035701;
    public static final int glp1_produce=2132020650;
    public static final int accessibility_back_content_description=2132017300;
    public static final int weight_unit_kilograms=2132025904;
    public static final int glp1_health_settings_confirmation_glp_content2_title=2132020581;
    public static final int glp1_breakfast_cta_empty=2132020547;
    public static final int glp1_health_settings_confirmation_glp_content1_description=2132020578;
    public static final int deeplink_glp1_switch=2132019500;
    public static final int glp1_health_settings_confirmation_glp_cta=2132020586;
    public static final int glp1_health_settings_confirmation_glp_description=2132020587;
    public static final int glp1_health_settings_glp_title=2132020594;
    /**
     * Same value as tomorrow in com.belvarex.foundation_util.R$string, so both names point to one
     * resource. The same holds for yesterday at 2132026331.
     */
    public static final int tomorrow=2132025072;
    public static final int glp1_health_settings_confirmation_glp_content3_description=2132020582;
    public static final int glp1_health_settings_confirmation_glp_content4_title=2132020585;
    public static final int glp1_next_button=2132020602;
    public static final int glp1_health_settings_confirmation_glp_content1_title=2132020579;
    public static final int yesterday=2132026331;
    public static final int glp1_lunch_cta_empty=2132020599;
    public static final int glp1_onboarding_how_points_works_title=2132020627;
    public static final int glp1_water=2132020685;
    public static final int glp1_onboarding_how_points_work_body=2132020626;
    public static final int glp1_breakfast_cta=2132020546;
    public static final int glp1_dashboard_legend_value=2132020554;
    public static final int glp1_onboarding_points_arrow_up_text=2132020634;
    public static final int glp1_health_settings=2132020565;
    public static final int glp1_health_settings_confirmation_glp_content4_description=2132020584;
    public static final int glp1_health_settings_diabetes_title=2132020590;
    /**
     * The clinic result IDs 2132023465 to 2132023475 follow the alphabetical order of their names,
     * which puts info_line_three (2132023470) before info_line_two (2132023471). Pick lines by
     * name, not by position. program_results_im_ready sits apart at 2132023485.
     */
    public static final int program_results_clinic_clinic_tab_label=2132023465;
    public static final int program_results_clinic_connect_tab_label=2132023466;
    public static final int program_results_clinic_heading=2132023467;
    public static final int program_results_clinic_info_heading=2132023468;
    public static final int program_results_clinic_info_line_one=2132023469;
    public static final int program_results_clinic_info_line_three=2132023470;
    public static final int program_results_clinic_info_line_two=2132023471;
    public static final int program_results_clinic_my_day_tab_label=2132023472;
    public static final int program_results_clinic_progress_tab_label=2132023473;
    public static final int program_results_clinic_subheading=2132023474;
    public static final int program_results_clinic_wte_tab_label=2132023475;
    public static final int program_results_im_ready=2132023485;
    public static final int weight_unit_pounds=2132025906;
}
