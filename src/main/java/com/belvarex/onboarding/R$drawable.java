/*
 * Gives drawable resources their int IDs, one static constant each, so image-loading code can name
 * a drawable by key. Each value is a compile-time constant, so code compiled against this class
 * holds the number itself rather than a reference to the field.
 */
package com.belvarex.onboarding;

/**
 * Values climb strictly in name order, from arrow_curved at 2131231211 to
 * target_assessment_intro_img at 2131233961. Each ID here is therefore unique, though neighbouring
 * values are not always one apart.
 */
public final class R$drawable {
    public static final int arrow_curved = 2131231211;
    public static final int assessment_answer_item_selected_border = 2131231219;
    public static final int assessment_answer_item_unselected_border = 2131231221;
    public static final int banner_higher_point_foods = 2131231266;
    public static final int banner_lower_point_foods = 2131231267;
    public static final int banner_zpf = 2131231268;
    public static final int education_activity = 2131231595;
    public static final int education_veggies = 2131231596;
    public static final int education_water = 2131231597;
    public static final int ic_warning = 2131233143;
    public static final int illustration_plate = 2131233321;
    public static final int max_points_welcome = 2131233436;
    /**
     * The eighteen member_story_ IDs run one apart, from 2131233455 to 2131233472, in the
     * alphabetical order of their suffixes.
     */
    public static final int member_story_baked_potato = 2131233455;
    public static final int member_story_blueberries = 2131233456;
    public static final int member_story_bread = 2131233457;
    public static final int member_story_chicken_salad = 2131233458;
    public static final int member_story_coffee = 2131233459;
    public static final int member_story_cookie = 2131233460;
    public static final int member_story_dressing = 2131233461;
    public static final int member_story_feta = 2131233462;
    public static final int member_story_flank_steak = 2131233463;
    public static final int member_story_judy = 2131233464;
    public static final int member_story_macarons = 2131233465;
    public static final int member_story_omlette = 2131233466;
    public static final int member_story_peppers_onions = 2131233467;
    public static final int member_story_pork_tenderloin = 2131233468;
    public static final int member_story_protein_bowl = 2131233469;
    public static final int member_story_quinoa = 2131233470;
    public static final int member_story_tzatziki = 2131233471;
    public static final int member_story_wine = 2131233472;
    /**
     * These are ordered by name, so one, three and two get 2131233474, 2131233475 and 2131233476.
     * Code that needs page order must list the constants itself rather than sort them by value.
     */
    public static final int menopause_onboarding_one = 2131233474;
    public static final int menopause_onboarding_three = 2131233475;
    public static final int menopause_onboarding_two = 2131233476;
    public static final int new_program_notes = 2131233530;
    public static final int new_program_points_coin = 2131233531;
    public static final int new_program_target = 2131233532;
    public static final int onboarding_completion = 2131233565;
    public static final int onboarding_food_tracking_graph = 2131233566;
    public static final int onboarding_points_summary = 2131233571;
    public static final int points_system_noodles = 2131233645;
    /**
     * profile_intro_img sorts before profile_intro_img_v2 because it is a prefix of it, which
     * gives 2131233665 and 2131233666. They are separate keys.
     */
    public static final int profile_intro_img = 2131233665;
    public static final int profile_intro_img_v2 = 2131233666;
    public static final int profile_intro_timer_icon = 2131233667;
    public static final int target_assessment_ellipse = 2131233960;
    public static final int target_assessment_intro_img = 2131233961;
}
