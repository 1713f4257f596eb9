/*
 * Maps each named text entry to a fixed positive int identifier, held as public static final
 * constants that other code reads by name; the class has no behavior of its own.
 */
package com.belvarex.myday;

/**
 * Final, with no methods and only the implicit constructor, so an instance would carry nothing.
 * Every field is a constant variable: a static final int with a literal initializer. javac
 * therefore copies each literal into every class that reads the field, and such a read does not
 * initialize this class. Editing a value here reaches callers only after they are recompiled.
 */
public final class R$string {
    /**
     * Names run in ASCII order down the file, and the values rise strictly in the same order,
     * starting at 2132017308 here. No two fields share a value, so an id maps back to exactly one
     * name.
     */
    public static final int accessibility_close = 2132017308;
    public static final int alert_ok_button_title = 2132017747;
    /**
     * Because the order is by name, related entries are scattered. Breakfast is here, dinner
     * further down, then lunch and snacks. Code that needs the meal entries must list each field
     * by name rather than walk a range of numbers.
     */
    public static final int breakfast = 2132018191;
    public static final int cancel_button_title = 2132018268;
    public static final int carousel_card_header = 2132018274;
    public static final int close = 2132018765;
    /**
     * These three sit at 2132018773, 2132018774 and 2132018775, but adjacency is not a rule. Close
     * sits just above at 2132018765, and carousel_card_header below at 2132018274, so no id may be
     * computed from another by adding an offset.
     */
    public static final int close_the_ring_dailies_used = 2132018773;
    public static final int close_the_ring_daily_points_left = 2132018774;
    public static final int close_the_ring_weeklies = 2132018775;
    public static final int contextual_onboarding_coachmark_got_it_cta = 2132019321;
    public static final int contextual_onboarding_coachmark_track_breakfast_description = 2132019322;
    public static final int contextual_onboarding_coachmark_track_breakfast_title = 2132019323;
    /**
     * As constant variables, these deeplink fields may be used as case labels in a switch on an
     * int. Since all values are distinct, such a switch compiles with one label per field and no
     * duplicate-label error.
     */
    public static final int deeplink_activity_setting = 2132019424;
    public static final int deeplink_barcode_scanner = 2132019437;
    public static final int deeplink_discover_recipe_result = 2132019483;
    public static final int deeplink_explore_recipes = 2132019490;
    public static final int deeplink_food_log = 2132019495;
    public static final int deeplink_item_details = 2132019510;
    public static final int deeplink_macros = 2132019515;
    public static final int deeplink_notification_settings = 2132019536;
    /**
     * Ten nutrient detail names, added sugar through sodium, hold ten consecutive values from
     * 2132019538 to 2132019547. The neighbors just outside the run are 2132019483 and 2132019553.
     */
    public static final int deeplink_nutrient_added_sugar_detail = 2132019538;
    public static final int deeplink_nutrient_calcium_detail = 2132019539;
    public static final int deeplink_nutrient_calories_detail = 2132019540;
    public static final int deeplink_nutrient_carbs_detail = 2132019541;
    public static final int deeplink_nutrient_energy_detail = 2132019542;
    public static final int deeplink_nutrient_fats_detail = 2132019543;
    public static final int deeplink_nutrient_fiber_detail = 2132019544;
    public static final int deeplink_nutrient_protein_detail = 2132019545;
    public static final int deeplink_nutrient_saturated_fat_detail = 2132019546;
    public static final int deeplink_nutrient_sodium_detail = 2132019547;
    public static final int deeplink_photo_tracking = 2132019553;
    public static final int deeplink_recipe_recommendations = 2132019563;
    public static final int deeplink_roadmap = 2132019567;
    public static final int deeplink_searchtracking = 2132019571;
    public static final int deeplink_shop = 2132019575;
    public static final int deeplink_zpf_card = 2132019629;
    /**
     * Dinner, at 2132019698, lands between the deeplink block and dismiss only because of its
     * spelling, not because of any grouping by meaning.
     */
    public static final int dinner = 2132019698;
    public static final int dismiss = 2132019748;
    public static final int expanded_meal_log_coachmark_body = 2132020030;
    public static final int expanded_meal_log_coachmark_cta = 2132020031;
    public static final int expanded_meal_log_coachmark_title = 2132020032;
    public static final int how_food_tracking_helps_tag_2 = 2132021253;
    public static final int hts_reconnect_cta = 2132021261;
    public static final int image_tracking = 2132021356;
    public static final int loading = 2132021606;
    public static final int lunch = 2132021632;
    public static final int macro_configuration_available_header = 2132021707;
    public static final int macro_configuration_primary_cta_label = 2132021708;
    public static final int macro_configuration_save_error_message = 2132021709;
    public static final int macro_configuration_secondary_cta_label = 2132021710;
    public static final int macro_configuration_showing_header = 2132021711;
    public static final int macro_configuration_title = 2132021712;
    public static final int macro_information = 2132021713;
    public static final int macro_summary_saturated_fat_title = 2132021716;
    public static final int macros_Info_guidelines_description = 2132021717;
    public static final int macros_Info_guidelines_title = 2132021718;
    public static final int macros_addedsugar_disclaimer = 2132021719;
    public static final int macros_info_rd_button = 2132021720;
    public static final int macros_info_rd_description = 2132021721;
    public static final int macros_info_rd_title = 2132021722;
    public static final int meal_log_breakfast_track_cta = 2132021853;
    public static final int meal_log_delete_item_confirmation_body = 2132021871;
    public static final int meal_log_delete_item_confirmation_cancel = 2132021872;
    public static final int meal_log_delete_item_confirmation_confirm = 2132021873;
    public static final int meal_log_delete_item_confirmation_title = 2132021874;
    public static final int meal_log_dinner_track_cta = 2132021875;
    public static final int meal_log_lunch_track_cta = 2132021876;
    public static final int meal_log_snack_track_cta = 2132021877;
    public static final int menopause_food_guidance_avocado = 2132022063;
    public static final int menopause_food_guidance_avocado_content = 2132022064;
    public static final int menopause_food_guidance_baked_goods = 2132022065;
    public static final int menopause_food_guidance_baked_goods_content = 2132022066;
    public static final int menopause_food_guidance_berries = 2132022067;
    public static final int menopause_food_guidance_berries_content = 2132022068;
    public static final int menopause_food_guidance_description = 2132022069;
    public static final int menopause_food_guidance_excess_caffeine = 2132022070;
    /**
     * The name is spelled conetnt, unlike its siblings ending in content. A caller must use it
     * exactly as written; a differently spelled reference fails at compile time rather than at run
     * time.
     */
    public static final int menopause_food_guidance_excess_caffeine_conetnt = 2132022071;
    /**
     * Here too the name reads full_fat_diary, and code refers to it only by that exact spelling.
     */
    public static final int menopause_food_guidance_full_fat_diary = 2132022072;
    public static final int menopause_food_guidance_full_fat_diary_content = 2132022073;
    public static final int menopause_food_guidance_greek_yogurt = 2132022074;
    public static final int menopause_food_guidance_greek_yogurt_content = 2132022075;
    public static final int menopause_food_guidance_lentils = 2132022076;
    public static final int menopause_food_guidance_lentils_content = 2132022077;
    public static final int menopause_food_guidance_limited_tag = 2132022078;
    public static final int menopause_food_guidance_processed_meats = 2132022079;
    public static final int menopause_food_guidance_processed_meats_content = 2132022080;
    public static final int menopause_food_guidance_recommended_tag = 2132022081;
    public static final int menopause_food_guidance_salmon = 2132022082;
    public static final int menopause_food_guidance_salmon_content = 2132022083;
    public static final int menopause_food_guidance_salty_snacks = 2132022084;
    public static final int menopause_food_guidance_salty_snacks_content = 2132022085;
    public static final int menopause_food_guidance_spinach = 2132022086;
    public static final int menopause_food_guidance_spinach_content = 2132022087;
    public static final int menopause_food_guidance_sugary_drinks = 2132022088;
    public static final int menopause_food_guidance_sugary_drinks_content = 2132022089;
    public static final int menopause_onb_title = 2132022108;
    public static final int my_day = 2132022283;
    public static final int my_day_activity_module_activity_details_points = 2132022289;
    public static final int my_day_activity_module_activity_details_points_ada = 2132022290;
    public static final int my_day_activity_module_error_cta = 2132022293;
    public static final int my_day_activity_module_error_message = 2132022294;
    /**
     * The double underscore before description is part of the field name, so references must
     * repeat it.
     */
    public static final int my_day_getting_started__description = 2132022316;
    public static final int my_day_getting_started_module_dismiss_snackbar = 2132022317;
    public static final int my_day_getting_started_module_title = 2132022318;
    public static final int my_day_pillar_empty_state_text = 2132022321;
    /**
     * The suffixes sort as text, not as numbers: 1, 10, 15, 20, 25, 3, 30, 35, 40, 45, 5, post_45.
     * For example, body_3 gets 2132022463, right after body_25 at 2132022462. Code that picks a
     * streak entry by day count must map counts to fields explicitly rather than rely on numeric
     * order.
     */
    public static final int myday_foodstreaks_body_1 = 2132022458;
    public static final int myday_foodstreaks_body_10 = 2132022459;
    public static final int myday_foodstreaks_body_15 = 2132022460;
    public static final int myday_foodstreaks_body_20 = 2132022461;
    public static final int myday_foodstreaks_body_25 = 2132022462;
    public static final int myday_foodstreaks_body_3 = 2132022463;
    public static final int myday_foodstreaks_body_30 = 2132022464;
    public static final int myday_foodstreaks_body_35 = 2132022465;
    public static final int myday_foodstreaks_body_40 = 2132022466;
    public static final int myday_foodstreaks_body_45 = 2132022467;
    public static final int myday_foodstreaks_body_5 = 2132022468;
    /**
     * The post_45 entry comes last in each body, cta and header group because p (0x70) sorts after
     * every digit. Body, cta and header each hold twelve entries in the same suffix order.
     */
    public static final int myday_foodstreaks_body_post_45 = 2132022469;
    public static final int myday_foodstreaks_cta_1 = 2132022470;
    public static final int myday_foodstreaks_cta_10 = 2132022471;
    public static final int myday_foodstreaks_cta_15 = 2132022472;
    public static final int myday_foodstreaks_cta_20 = 2132022473;
    public static final int myday_foodstreaks_cta_25 = 2132022474;
    public static final int myday_foodstreaks_cta_3 = 2132022475;
    public static final int myday_foodstreaks_cta_30 = 2132022476;
    public static final int myday_foodstreaks_cta_35 = 2132022477;
    public static final int myday_foodstreaks_cta_40 = 2132022478;
    public static final int myday_foodstreaks_cta_45 = 2132022479;
    public static final int myday_foodstreaks_cta_5 = 2132022480;
    public static final int myday_foodstreaks_cta_post_45 = 2132022481;
    /**
     * Each header value is exactly 24 above the body value with the same suffix, e.g. header_1 at
     * 2132022482 and body_1 at 2132022458. That holds only because the twelve body and twelve cta
     * entries sit between them, so it is not a rule to compute with.
     */
    public static final int myday_foodstreaks_header_1 = 2132022482;
    public static final int myday_foodstreaks_header_10 = 2132022483;
    public static final int myday_foodstreaks_header_15 = 2132022484;
    public static final int myday_foodstreaks_header_20 = 2132022485;
    public static final int myday_foodstreaks_header_25 = 2132022486;
    public static final int myday_foodstreaks_header_3 = 2132022487;
    public static final int myday_foodstreaks_header_30 = 2132022488;
    public static final int myday_foodstreaks_header_35 = 2132022489;
    public static final int myday_foodstreaks_header_40 = 2132022490;
    public static final int myday_foodstreaks_header_45 = 2132022491;
    public static final int myday_foodstreaks_header_5 = 2132022492;
    public static final int myday_foodstreaks_header_post_45 = 2132022493;
    public static final int myday_refresh_onboarding_cta_next = 2132022539;
    public static final int myday_refresh_onboarding_hez_desc = 2132022540;
    public static final int myday_refresh_onboarding_hez_title = 2132022541;
    public static final int myday_zpf_body = 2132022544;
    public static final int myday_zpf_cta = 2132022545;
    public static final int myday_zpf_title = 2132022546;
    public static final int nav_barcode_scanner = 2132022557;
    /**
     * Between nutrition_calcium_title at 2132022761 and nutrition_carbs_title at 2132022764 the
     * values skip two numbers. Ids carry no meaning beyond identity, so gaps need no handling.
     */
    public static final int nutrition_calcium_title = 2132022761;
    public static final int nutrition_carbs_title = 2132022764;
    public static final int nutrition_daily_calories_total = 2132022765;
    public static final int nutrition_daily_carbs_total = 2132022766;
    public static final int nutrition_daily_energy_total = 2132022767;
    public static final int nutrition_daily_fats_total = 2132022768;
    public static final int nutrition_daily_fiber_total = 2132022769;
    public static final int nutrition_daily_protein_total = 2132022770;
    public static final int nutrition_daily_salt_total = 2132022771;
    public static final int nutrition_daily_saturated_fat_total = 2132022772;
    public static final int nutrition_daily_sodium_total = 2132022773;
    public static final int nutrition_daily_sugar_total = 2132022774;
    public static final int nutrition_energy_title = 2132022777;
    public static final int nutrition_fat_title = 2132022779;
    public static final int nutrition_fiber_title = 2132022781;
    public static final int nutrition_information_details_cta = 2132022784;
    public static final int nutrition_information_details_non_us = 2132022785;
    public static final int nutrition_information_details_us = 2132022786;
    public static final int nutrition_protein_title = 2132022797;
    public static final int nutrition_salt_title = 2132022799;
    public static final int nutrition_sodium_title = 2132022827;
    /**
     * The eight by_meal entries run from 2132022830 to 2132022837, followed directly by the two
     * totals headers.
     */
    public static final int nutrition_todays_calories_by_meal = 2132022830;
    public static final int nutrition_todays_carbs_by_meal = 2132022831;
    public static final int nutrition_todays_fats_by_meal = 2132022832;
    public static final int nutrition_todays_fiber_by_meal = 2132022833;
    public static final int nutrition_todays_protein_by_meal = 2132022834;
    public static final int nutrition_todays_salt_by_meal = 2132022835;
    public static final int nutrition_todays_sodium_by_meal = 2132022836;
    public static final int nutrition_todays_sugar_by_meal = 2132022837;
    public static final int nutrition_totals_header = 2132022838;
    /**
     * A longer name with the same prefix sorts after the shorter one, so the _v2 entry follows
     * nutrition_totals_header, at 2132022839 against 2132022838. The two are separate fields, and
     * one does not replace the other.
     */
    public static final int nutrition_totals_header_v2 = 2132022839;
    public static final int nutritional_added_sugar = 2132022840;
    public static final int nutritional_calories = 2132022841;
    /**
     * Between nutritional_calories at 2132022841 and this field at 2132022843, one value is
     * skipped.
     */
    public static final int nutritional_saturated_fat = 2132022843;
    public static final int onboarding_search_coachmark_body_item_1 = 2132022965;
    public static final int onboarding_search_coachmark_body_item_2 = 2132022966;
    public static final int onboarding_search_coachmark_body_item_3 = 2132022967;
    public static final int onboarding_search_coachmark_subtitle = 2132022968;
    public static final int onboarding_search_coachmark_title = 2132022969;
    /**
     * The with_photo title follows the plain title at 2132022969 because with_photo extends that
     * name. A caller choosing between them must reference each field by name.
     */
    public static final int onboarding_search_coachmark_with_photo_title = 2132022970;
    public static final int recipe_carousel_see_all_title = 2132023631;
    public static final int reconnect_fitbit_dialog_desc = 2132023683;
    public static final int reconnect_fitbit_dialog_title = 2132023684;
    public static final int reconnect_garmin_dialog_desc = 2132023685;
    public static final int reconnect_garmin_dialog_title = 2132023686;
    public static final int reconnect_provider_dialog_cta = 2132023690;
    /**
     * Short generic names like retry and loading share one flat namespace with the
     * feature-prefixed names. Any new field must get a name and a value distinct from all of
     * these.
     */
    public static final int retry = 2132023829;
    public static final int rollover_snackbar_max_points_users = 2132023921;
    public static final int search_for_food = 2132024246;
    public static final int see_all_recipes = 2132024284;
    public static final int snacks = 2132024785;
    public static final int streak_pop_up_description = 2132024851;
    public static final int streak_pop_up_title_breakfast = 2132024853;
    public static final int streak_pop_up_title_dinner = 2132024854;
    public static final int streak_pop_up_title_lunch = 2132024855;
    /**
     * Subtitle sorts before title, so 2132025230 precedes 2132025231 even though the title is
     * likely shown first.
     */
    public static final int trends_budget_progress_subtitle = 2132025230;
    public static final int trends_budget_progress_title = 2132025231;
    public static final int workshop_menopause_coachmark_button = 2132026288;
    public static final int workshop_menopause_coachmark_description = 2132026289;
    public static final int workshop_menopause_coachmark_title = 2132026290;
    public static final int workshop_nav_button_coachmark_description = 2132026291;
    public static final int workshop_nav_button_coachmark_title = 2132026292;
    /**
     * Last and largest value, 2132026322. It stays below Integer.MAX_VALUE, 2147483647, so every
     * id here is positive and fits an int without overflow. It is 9014 above the first value,
     * 2132017308.
     */
    public static final int ww_logo = 2132026322;
}
