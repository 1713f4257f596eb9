/*
 * Defines 503 public static final int fields, one per name, which serve as Android string resource
 * identifiers so other code can pass a number rather than a text key when it asks for text. There
 * are no methods and no mutable state; every field is a compile-time constant read directly
 * wherever it is named. Fields are listed by name in character-code order, and their values rise
 * strictly in that same order. As a result no two names share a value, and the lowest and highest
 * values bound every ID here.
 */
package com.belvarex.food;

/**
 * Declared final with no explicit constructor, so the compiler adds a public no-argument
 * constructor, but an instance would hold nothing because every field is static. Being final, the
 * class cannot be subclassed to hide or add names. Each field is static, final, primitive and set
 * from a literal, which makes it a constant variable under Java rules. javac therefore copies its
 * value into every class that names it. If a value here changes, any class not recompiled keeps
 * the old number.
 */
public final class R$string {

   /**
    * Lowest value in the class, 2132017300. Values are not consecutive: the next field holds
    * 2132017309, a step of 9. No code should compute one ID by adding an offset to another; refer
    * to each by its field name. Every value is a positive int below Integer.MAX_VALUE
    * (2147483647), so comparing with == and using a field as a switch case label both work.
    */
   public static final int accessibility_back_content_description = 2132017300;
   public static final int accessibility_close_content_description = 2132017309;
   /**
    * A name that is a prefix of another sorts first, so add (2132017710) precedes
    * add_a_recipe_name_label (2132017712). Renaming or deleting a field breaks every reference to
    * it at compile time instead of at run time. That is the practical gain of named constants over
    * literal numbers.
    */
   public static final int add = 2132017710;
   public static final int add_a_recipe_name_label = 2132017712;
   /**
    * add_ingredient_title (2132017714) sorts before add_ingredients_to_recipe_title (2132017717).
    * At the first differing character, underscore (code 95) is below 's' (115). This code-unit
    * comparison fixes the field order throughout the class.
    */
   public static final int add_ingredient_title = 2132017714;
   public static final int add_ingredient_toast_action_label = 2132017715;
   public static final int add_ingredient_toast_message = 2132017716;
   public static final int add_ingredients_to_recipe_title = 2132017717;
   public static final int add_items = 2132017719;
   public static final int add_meal_item_content_description = 2132017722;
   public static final int add_recipe_details_title = 2132017724;
   public static final int add_recipe_ingredient = 2132017727;
   public static final int add_to_favorite_content_description = 2132017728;
   public static final int added_sugar_greater_than_sugar_check_failure = 2132017733;
   public static final int alcohol_portions_list = 2132017745;
   public static final int all = 2132017748;
   /**
    * Mixed-case names also sort by character code. Uppercase 'D' (68) is below lowercase 'p'
    * (112), so apDaily (2132017760) comes before apply (2132017782). Source order has no effect on
    * Java semantics; it only mirrors the ascending values.
    */
   public static final int apDaily = 2132017760;
   public static final int apply = 2132017782;
   public static final int apply_filter_alert_subtitle = 2132017783;
   public static final int apply_filter_alert_title = 2132017784;
   public static final int areYouSureDeletePartial = 2132017790;
   public static final int back = 2132018007;
   public static final int back_icon_content_description = 2132018011;
   public static final int barcode_coachmark_got_it_btn = 2132018037;
   public static final int barcode_coachmark_next_btn = 2132018038;
   public static final int barcode_scan_fail_message = 2132018046;
   public static final int barcode_scan_fail_message_link = 2132018047;
   public static final int barcode_scan_wwfood_results_header = 2132018048;
   public static final int barcode_scanner_camera_permission_required = 2132018049;
   public static final int barcode_scanner_flash_icon_label = 2132018052;
   public static final int barcode_scanner_manual_search_tab_name = 2132018053;
   public static final int barcode_scanner_rationale_dialog_ok = 2132018056;
   public static final int barcode_scanner_rationale_dialog_text = 2132018057;
   public static final int barcode_scanner_scanned_foods_tab_name = 2132018058;
   public static final int barcode_scanner_screen_title = 2132018059;
   public static final int barcode_scanner_tab_name = 2132018062;
   public static final int barcode_scanning_text = 2132018063;
   public static final int barcode_viewfinder_label = 2132018064;
   /**
    * bit_item_details_meal_item_invalid (2132018144) and item_details_meal_item_invalid
    * (2132021405) are separate constants with separate values. Choosing one gives a different
    * resource than the other, and a switch on one will not match the other.
    */
   public static final int bit_item_details_meal_item_invalid = 2132018144;
   public static final int bit_item_details_recipe_ingredients_invalid = 2132018145;
   public static final int blended_info_description = 2132018146;
   public static final int blended_info_title = 2132018147;
   public static final int breakfast = 2132018191;
   public static final int browse_prep_time = 2132018204;
   public static final int browse_restaurant_name = 2132018206;
   /**
    * These numeric suffixes sort as text, not as numbers: 0_1, 11, 2_4, 5_7, 8_10. So _11
    * (2132018208) sits between _0_1 (2132018207) and _2_4 (2132018209). Code that picks one of
    * these five by a points range must map each range to its field explicitly. Walking them in
    * source or value order would put 11 second.
    */
   public static final int browse_restaurant_points_0_1 = 2132018207;
   public static final int browse_restaurant_points_11 = 2132018208;
   public static final int browse_restaurant_points_2_4 = 2132018209;
   public static final int browse_restaurant_points_5_7 = 2132018210;
   public static final int browse_restaurant_points_8_10 = 2132018211;
   public static final int browse_results_recently_tracked_title = 2132018213;
   public static final int browse_results_searched_results_menu_title = 2132018214;
   public static final int browse_results_searched_results_title = 2132018215;
   public static final int browse_smart_points = 2132018218;
   public static final int build_meal_name_help_text = 2132018222;
   public static final int build_recipe_add_notes_placeholder = 2132018227;
   public static final int build_recipe_add_notes_title = 2132018228;
   public static final int build_recipe_none_db_ingredient_toast = 2132018237;
   public static final int calculator_alcohol_input_title = 2132018244;
   public static final int calculator_disclaimer = 2132018246;
   public static final int calculator_disclaimer_with_alcohol = 2132018247;
   public static final int cancel = 2132018267;
   public static final int carousel_card_header = 2132018274;
   /**
    * checked (2132018687) and unchecked (2132025455) are far apart because sorting by name
    * separates them. Related or opposite names give no hint about their numeric closeness.
    */
   public static final int checked = 2132018687;
   public static final int close = 2132018765;
   public static final int coachmark_got_it = 2132018853;
   public static final int confirmation_dialog_body = 2132019176;
   public static final int confirmation_dialog_negative = 2132019177;
   public static final int confirmation_dialog_positive = 2132019178;
   public static final int confirmation_dialog_title = 2132019180;
   public static final int consolidated_tracking_clear_filters_btn_caption = 2132019263;
   public static final int consolidated_tracking_filter_broaden = 2132019267;
   public static final int consolidated_tracking_filter_no_results = 2132019276;
   /**
    * cookTime (2132019326) and cook_time (2132019327) differ only in case and underscore, yet they
    * are two distinct constants one apart, since 'T' (84) sorts before '_' (95). prepTime and
    * prep_time follow the same pattern. Swapping one for the other still compiles, so such a
    * mistake shows only in which resource is used.
    */
   public static final int cookTime = 2132019326;
   public static final int cook_time = 2132019327;
   public static final int cps_list_select_email_application = 2132019340;
   public static final int create_a_recipe_title = 2132019341;
   public static final int create_food = 2132019347;
   public static final int create_meal_add_description_title = 2132019350;
   public static final int create_meal_add_notes_title = 2132019351;
   public static final int create_recipe = 2132019353;
   public static final int create_recipe_enter_recipe_name_error_title = 2132019354;
   public static final int create_recipe_title = 2132019355;
   public static final int created_by = 2132019356;
   public static final int created_by_you = 2132019357;
   public static final int customize_meal = 2132019375;
   /**
    * Uppercase 'W' (87) is below every lowercase letter, so deeplink_WIYF (2132019421) comes first
    * among the deeplink_ names. The next one, deeplink_barcode_scanner, is 16 higher at
    * 2132019437.
    */
   public static final int deeplink_WIYF = 2132019421;
   public static final int deeplink_barcode_scanner = 2132019437;
   public static final int deeplink_barcode_scanner_bds_ingredient = 2132019438;
   /**
    * Several deeplink_ names come in a plain form and a _compat form, such as
    * deeplink_barcode_scanner (2132019437) and this one (2132019439). Each form is its own ID, so
    * code that handles one must name the other separately to handle both.
    */
   public static final int deeplink_barcode_scanner_compat = 2132019439;
   public static final int deeplink_browse_restaurants = 2132019446;
   public static final int deeplink_browse_restaurants_compat = 2132019447;
   public static final int deeplink_create_food = 2132019471;
   public static final int deeplink_create_meal = 2132019472;
   public static final int deeplink_create_recipe = 2132019474;
   public static final int deeplink_details = 2132019477;
   public static final int deeplink_details_compat = 2132019478;
   public static final int deeplink_discover_cocktailByPeterMadrigal = 2132019480;
   public static final int deeplink_discover_girl_dinner = 2132019481;
   public static final int deeplink_discover_recipe_pickles = 2132019482;
   public static final int deeplink_discover_recipe_result = 2132019483;
   public static final int deeplink_discover_recipes_by_collection_id = 2132019484;
   public static final int deeplink_discover_themacrobarista = 2132019485;
   public static final int deeplink_explore_recipes = 2132019490;
   public static final int deeplink_favorites_saved = 2132019493;
   public static final int deeplink_item_details = 2132019510;
   public static final int deeplink_meal_planning = 2132019516;
   public static final int deeplink_my_food = 2132019525;
   public static final int deeplink_my_grocery_list = 2132019527;
   public static final int deeplink_my_grocery_list_recipes = 2132019528;
   public static final int deeplink_premade_meal_plans = 2132019557;
   public static final int deeplink_quick_add = 2132019559;
   public static final int deeplink_quick_add_detail = 2132019560;
   public static final int deeplink_recipe_builder = 2132019561;
   public static final int deeplink_recipe_builder_compat = 2132019562;
   public static final int deeplink_recipe_recommendations = 2132019563;
   public static final int deeplink_recipes_zpf_recipes = 2132019564;
   public static final int deeplink_restaurants_by_name = 2132019566;
   public static final int deeplink_search_details = 2132019570;
   public static final int deeplink_searchtracking = 2132019571;
   public static final int deeplink_searchtracking_compat = 2132019572;
   public static final int deeplink_track_breakfast = 2132019592;
   public static final int deeplink_track_dinner = 2132019593;
   public static final int deeplink_track_lunch = 2132019595;
   public static final int deeplink_track_snack = 2132019596;
   public static final int deeplink_weekly_plan = 2132019606;
   public static final int deeplink_zero_point_foods = 2132019628;
   /**
    * delete (2132019638) and delete_item (2132019639) are adjacent only because of the prefix
    * rule. Nothing in this class ties them together beyond their names.
    */
   public static final int delete = 2132019638;
   public static final int delete_item = 2132019639;
   public static final int description_here_placeholder = 2132019643;
   public static final int dinner = 2132019698;
   public static final int discover_recipes_food_card_create_recipe = 2132019741;
   public static final int discover_recipes_food_card_recipes = 2132019743;
   public static final int discover_recipes_food_card_title = 2132019744;
   public static final int discover_recipes_info_saved_recipes_title = 2132019745;
   public static final int edit_food = 2132019792;
   public static final int edit_recipe_title = 2132019810;
   /**
    * emailRecipeHead (2132019818) precedes emailRecipeTop (2132019819) because 'H' (72) is below
    * 'T' (84).
    */
   public static final int emailRecipeHead = 2132019818;
   public static final int emailRecipeTop = 2132019819;
   public static final int email_trademark = 2132019828;
   public static final int empty_state_barcode_title = 2132019840;
   public static final int empty_state_description_barcode = 2132019841;
   public static final int empty_state_food_title = 2132019849;
   public static final int empty_state_meal_title = 2132019852;
   public static final int empty_state_recipe_title = 2132019856;
   public static final int enter_barcode_number = 2132019925;
   public static final int expanded_zpf_categories_header = 2132020033;
   /**
    * Suffixed variants sort after their shared prefix. The order runs header_2 (2132020034),
    * header_2_diabetes (2132020035), header_2_menopause (2132020036), then header_diabetes
    * (2132020037), because '2' (50) is below 'd' (100). Nothing here links a base name to its
    * variants, so choosing a variant is left to the calling code.
    */
   public static final int expanded_zpf_categories_header_2 = 2132020034;
   public static final int expanded_zpf_categories_header_2_diabetes = 2132020035;
   public static final int expanded_zpf_categories_header_2_menopause = 2132020036;
   public static final int expanded_zpf_categories_header_diabetes = 2132020037;
   public static final int expanded_zpf_categories_header_menopause = 2132020038;
   public static final int expanded_zpf_categories_subtitle = 2132020039;
   public static final int expanded_zpf_categories_subtitle_diabetes = 2132020040;
   public static final int expanded_zpf_categories_subtitle_menopause = 2132020041;
   public static final int expanded_zpf_info_content_desc = 2132020042;
   public static final int explore_recipes = 2132020101;
   public static final int facet_category_cupboard = 2132020110;
   public static final int fat_to_satfat_check_failure = 2132020123;
   public static final int fiber_to_carbohydrates_check_failure = 2132020149;
   public static final int filter_pill_smart_points = 2132020171;
   public static final int fitpoints_first = 2132020232;
   public static final int fitpoints_first_summary = 2132020233;
   public static final int flavor_boosts = 2132020242;
   public static final int food = 2132020247;
   public static final int food_date_night = 2132020262;
   public static final int food_details_name_hint_bds = 2132020264;
   public static final int food_details_view_saved = 2132020268;
   public static final int food_details_you_saved_food = 2132020269;
   public static final int food_dialog_default_title = 2132020270;
   public static final int food_in_store = 2132020275;
   public static final int food_instacart = 2132020276;
   public static final int food_rollover_settings_summary = 2132020318;
   public static final int food_search_empty_state_header_bds = 2132020321;
   public static final int food_tracked_veggies_servings = 2132020328;
   public static final int food_tracking_create_meal = 2132020331;
   public static final int food_tracking_create_recipe = 2132020332;
   public static final int food_tracking_no_results_title = 2132020344;
   public static final int food_tracking_nothing_to_see = 2132020345;
   public static final int foods = 2132020388;
   public static final int from = 2132020431;
   /**
    * Holds only an ID, 2132020432. Any date pattern a caller formats with depends on the resource
    * text behind that ID, not on anything in this class.
    */
   public static final int full_date_format = 2132020432;
   public static final int general_information = 2132020435;
   public static final int genericErrorBody = 2132020436;
   public static final int gramsAbbr = 2132020765;
   public static final int ingredient_uppercase = 2132021376;
   public static final int ingredients = 2132021377;
   public static final int instructions = 2132021384;
   public static final int is_recip_blended_title = 2132021400;
   public static final int is_recipe_blended = 2132021401;
   public static final int item_deleted = 2132021403;
   /**
    * Distinct from bit_item_details_meal_item_invalid further up. The two names differ only by the
    * bit_ prefix but carry unrelated values.
    */
   public static final int item_details_meal_item_invalid = 2132021405;
   public static final int item_details_recipe_ingredients_invalid = 2132021406;
   public static final int journey_weigh_in_day_desc_2 = 2132021469;
   /**
    * The 19 key_tracker_food_pref_ constants run without a gap from 2132021510 to 2132021528.
    * After them key_tracker_weight_pref_weigh_in_day jumps to 2132021542. No code here relies on
    * that run being contiguous, so refer to each by name.
    */
   public static final int key_tracker_food_pref_daily_target = 2132021510;
   public static final int key_tracker_food_pref_nursing = 2132021511;
   public static final int key_tracker_food_pref_nursing_currently_nursing = 2132021512;
   public static final int key_tracker_food_pref_nursing_not_exclusively_nursing = 2132021513;
   public static final int key_tracker_food_pref_nursing_not_nursing = 2132021514;
   public static final int key_tracker_food_pref_objective = 2132021515;
   public static final int key_tracker_food_pref_objective_lose = 2132021516;
   public static final int key_tracker_food_pref_objective_low_bmi_message = 2132021517;
   public static final int key_tracker_food_pref_objective_maintain = 2132021518;
   public static final int key_tracker_food_pref_rollover = 2132021519;
   public static final int key_tracker_food_pref_swapping = 2132021520;
   public static final int key_tracker_food_pref_swapping_fitpoints_first = 2132021521;
   public static final int key_tracker_food_pref_swapping_no_swapping = 2132021522;
   public static final int key_tracker_food_pref_swapping_weekly_smartpoints = 2132021523;
   public static final int key_tracker_food_pref_switch_zpf = 2132021524;
   public static final int key_tracker_food_pref_technique = 2132021525;
   public static final int key_tracker_food_pref_technique_tracking = 2132021526;
   public static final int key_tracker_food_pref_weekly_allowance = 2132021527;
   public static final int key_tracker_food_pref_weekly_allowance_reset_day = 2132021528;
   public static final int key_tracker_weight_pref_weigh_in_day = 2132021542;
   public static final int labelremovetrackeritem = 2132021553;
   public static final int labelservingscolon = 2132021554;
   public static final int levelOfDiff = 2132021595;
   public static final int loading = 2132021606;
   public static final int low_bmi_preference_message = 2132021626;
   public static final int low_bmi_preference_message_learn_more = 2132021627;
   public static final int low_bmi_preference_message_learn_more_url = 2132021628;
   public static final int lunch = 2132021632;
   public static final int manage_settings_message = 2132021748;
   public static final int max_points_zero_point_grains = 2132021784;
   public static final int max_points_zero_point_grains_description = 2132021785;
   public static final int maxpointssimple_zpf_list_page_veggie_caption = 2132021790;
   public static final int meal_builder_add_items_to_your_meal = 2132021843;
   public static final int meal_builder_add_meal_name = 2132021844;
   public static final int meal_item = 2132021850;
   public static final int meal_items = 2132021851;
   public static final int meal_planning_about_your_week_title = 2132021879;
   public static final int meal_planning_add_to_plan = 2132021880;
   public static final int meal_planning_add_to_plan_takeout = 2132021888;
   public static final int meal_planning_added_to_plan = 2132021890;
   public static final int meal_planning_added_to_plan_for_day = 2132021891;
   public static final int meal_planning_drag_and_drop_content_description = 2132021908;
   public static final int meal_planning_edit_plan_unsaved_dialog_message = 2132021909;
   public static final int meal_planning_edit_plan_unsaved_dialog_title = 2132021910;
   public static final int meal_planning_generic_error_copy = 2132021912;
   public static final int meal_planning_items_tracked = 2132021913;
   public static final int meal_planning_meal_suggestion_foods = 2132021914;
   public static final int meal_planning_meal_suggestion_meals = 2132021915;
   public static final int meal_planning_meal_suggestion_recipes = 2132021917;
   public static final int meal_planning_moved_message = 2132021919;
   public static final int meal_planning_new_plan_dialog_description = 2132021921;
   public static final int meal_planning_new_plan_dialog_title = 2132021922;
   public static final int meal_planning_premade_meal_day = 2132021927;
   public static final int meal_planning_premade_meal_days = 2132021928;
   public static final int meal_planning_premade_meal_included_dishes = 2132021931;
   public static final int meal_planning_premade_meal_ingredients_involved = 2132021932;
   public static final int meal_planning_premade_meal_page_days = 2132021933;
   public static final int meal_planning_premade_meal_page_overview = 2132021934;
   public static final int meal_planning_premade_meal_smart_points = 2132021935;
   public static final int meal_planning_search_tag_pastas = 2132021942;
   public static final int meal_planning_search_tag_salads = 2132021943;
   public static final int meal_planning_search_tag_sandwiches = 2132021944;
   public static final int meal_planning_search_tag_side_dishes = 2132021945;
   public static final int meal_planning_search_tag_soups = 2132021946;
   public static final int meal_planning_search_tag_vegetarian = 2132021947;
   public static final int meal_planning_search_tag_zero_points = 2132021948;
   public static final int meal_planning_ticker_content_description = 2132021951;
   public static final int meal_planning_view_plan = 2132021953;
   public static final int meal_planning_weekly_plan_headline_text = 2132021954;
   public static final int meals = 2132022002;
   public static final int milligramsAbbr = 2132022152;
   public static final int minutes = 2132022165;
   /**
    * minutes (2132022165) and minutes_other (2132022168) are two separate IDs, three apart.
    * servings and servingsplural further down are likewise two distinct constants.
    */
   public static final int minutes_other = 2132022168;
   public static final int modify_deleted_item = 2132022175;
   public static final int msg_incorrect_barcode = 2132022213;
   public static final int must_have_at_least_one_ingredient = 2132022281;
   public static final int my_day = 2132022283;
   public static final int my_foods = 2132022347;
   public static final int my_grocery_list_add_to_grocery_list = 2132022352;
   /**
    * my_grocery_list_cancel (2132022353) is a different ID from cancel (2132018267) and
    * remove_confirmation_cancel (2132023762). Replacing one with another compiles but refers to a
    * different resource.
    */
   public static final int my_grocery_list_cancel = 2132022353;
   public static final int my_grocery_list_edit = 2132022354;
   public static final int my_grocery_list_empty_cta = 2132022355;
   public static final int my_grocery_list_empty_state_description = 2132022356;
   public static final int my_grocery_list_error_state_description = 2132022357;
   public static final int my_grocery_list_error_state_title = 2132022358;
   public static final int my_grocery_list_groceries_tab = 2132022359;
   public static final int my_grocery_list_items = 2132022360;
   public static final int my_grocery_list_placeholder_recipes_count = 2132022361;
   public static final int my_grocery_list_placeholder_title = 2132022362;
   public static final int my_grocery_list_recipes = 2132022363;
   public static final int my_grocery_list_recipes_tab = 2132022364;
   public static final int my_grocery_list_remove_items = 2132022365;
   public static final int my_grocery_list_select_all = 2132022366;
   public static final int my_grocery_list_snackbar_recipe_added_subtitle = 2132022368;
   public static final int my_grocery_list_snackbar_success_cta = 2132022369;
   public static final int my_grocery_list_snackbar_view_recipes_cta = 2132022370;
   public static final int my_meal = 2132022416;
   public static final int myday_invalid_day_snackbar = 2132022497;
   public static final int nav_barcode_scanner = 2132022557;
   public static final int nav_drawer_my_foods = 2132022592;
   /**
    * networkError, networkErrorMessage and network_error_points hold three consecutive values,
    * 2132022632 to 2132022634. The camelCase names sort before the underscored one because 'E'
    * (69) is below '_' (95).
    */
   public static final int networkError = 2132022632;
   public static final int networkErrorMessage = 2132022633;
   public static final int network_error_points = 2132022634;
   public static final int noInternet = 2132022687;
   public static final int no_restaurant_items_found_subtitle = 2132022698;
   public static final int no_swapping = 2132022700;
   public static final int no_swapping_summary = 2132022701;
   public static final int not_exclusively_nursing = 2132022714;
   public static final int not_exclusively_nursing_summary = 2132022715;
   public static final int not_found_message_scan = 2132022716;
   public static final int not_now = 2132022717;
   public static final int not_nursing = 2132022718;
   public static final int notes = 2132022721;
   public static final int notes_here_placeholder = 2132022722;
   public static final int nursing = 2132022752;
   public static final int nursing_summary = 2132022753;
   public static final int nutrition_calories = 2132022762;
   public static final int nutrition_kilojoules = 2132022789;
   public static final int objective_lose = 2132022863;
   public static final int objective_lose_summary = 2132022864;
   public static final int objective_maintain = 2132022865;
   public static final int objective_maintain_summary = 2132022866;
   public static final int ok = 2132022869;
   public static final int onboarding_chat_try_again_button = 2132022913;
   public static final int param_meal_type = 2132023010;
   public static final int param_quick_add_points = 2132023011;
   public static final int photo_meal_add_to_photomeal = 2132023054;
   public static final int points_value = 2132023133;
   public static final int popularity = 2132023148;
   public static final int portion_display = 2132023149;
   public static final int portions_list = 2132023150;
   public static final int prepTime = 2132023184;
   public static final int prep_time = 2132023185;
   /**
    * Because fields are sorted by full name, the five IDs ending in _check_failure are spread
    * across the class rather than kept together. They are added_sugar_greater_than_sugar,
    * fat_to_satfat, fiber_to_carbohydrates, protein_to_calories and sugar_fiber_to_carbohydrates;
    * searching by suffix finds them all.
    */
   public static final int protein_to_calories_check_failure = 2132023525;
   public static final int quickAdd = 2132023541;
   public static final int recipe_builder_confirm_leave_dialog_message = 2132023596;
   public static final int recipe_builder_confirm_leave_dialog_title = 2132023597;
   public static final int recipe_builder_more_add_description = 2132023612;
   public static final int recipe_builder_more_add_instructions = 2132023613;
   public static final int recipe_builder_more_add_note = 2132023614;
   public static final int recipe_builder_more_add_recipe_details = 2132023616;
   public static final int recipe_builder_more_advanced_details = 2132023617;
   public static final int recipe_builder_more_edit_description = 2132023618;
   public static final int recipe_builder_more_edit_instructions = 2132023619;
   public static final int recipe_builder_more_edit_note = 2132023620;
   public static final int recipe_builder_more_edit_recipe_details = 2132023621;
   public static final int recipe_builder_search_popular_ingredients = 2132023625;
   public static final int recipe_carousel_explore_all_title = 2132023630;
   public static final int recipe_carousel_see_all_title = 2132023631;
   /**
    * Within each recipe_collection_ pair, _subtitle sorts before _title because 's' (115) is below
    * 't' (116). Each subtitle ID is one less than its title, for example 2132023633 and
    * 2132023634. All four pairs here keep that one-apart layout.
    */
   public static final int recipe_collection_cocktail_by_peter_madrigal_subtitle = 2132023633;
   public static final int recipe_collection_cocktail_by_peter_madrigal_title = 2132023634;
   public static final int recipe_collection_themacrobarista_subtitle = 2132023635;
   public static final int recipe_collection_themacrobarista_title = 2132023636;
   public static final int recipe_collection_we_girl_dinners_subtitle = 2132023637;
   public static final int recipe_collection_we_girl_dinners_title = 2132023638;
   public static final int recipe_collection_we_heart_pickles_subtitle = 2132023639;
   public static final int recipe_collection_we_heart_pickles_title = 2132023640;
   public static final int recipe_filter_button_content_description = 2132023656;
   public static final int recipe_filter_count_content_description = 2132023657;
   /**
    * The base name (2132023661) precedes its _max form (2132023662) by the prefix rule. The
    * saved_filter_range_ pair further down repeats the same one-apart layout.
    */
   public static final int recipe_filter_prep_time_content_description = 2132023661;
   public static final int recipe_filter_prep_time_content_description_max = 2132023662;
   public static final int recipe_filter_prep_time_slider_hour = 2132023663;
   public static final int recipe_filter_prep_time_slider_minutes = 2132023664;
   public static final int recipe_filter_smart_points = 2132023665;
   public static final int recipe_for = 2132023666;
   public static final int recipe_ingredients = 2132023667;
   public static final int recipe_name = 2132023669;
   public static final int recipe_name_placeholder_title = 2132023671;
   public static final int recipe_recommendations_carousel_header = 2132023673;
   public static final int recipe_recommendations_title = 2132023675;
   public static final int recipe_results_for = 2132023676;
   public static final int recipe_search_title = 2132023677;
   public static final int recipe_zpf_collection_deeplink_description = 2132023679;
   public static final int recipe_zpf_collection_deeplink_title = 2132023680;
   public static final int recipes = 2132023681;
   public static final int remove = 2132023760;
   public static final int remove_confirmation_cancel = 2132023762;
   public static final int remove_confirmation_remove = 2132023763;
   public static final int remove_from_favorite_content_description = 2132023765;
   public static final int remove_ingredient = 2132023766;
   public static final int remove_ingredients_confirmation_body = 2132023767;
   public static final int remove_ingredients_confirmation_title = 2132023768;
   public static final int remove_meal_item = 2132023769;
   public static final int remove_recipes_ingredients_confirmation_body = 2132023772;
   public static final int remove_recipes_ingredients_confirmation_title = 2132023773;
   public static final int report_submit = 2132023809;
   public static final int report_type_inappropriate = 2132023812;
   public static final int report_type_incorrect_information = 2132023813;
   public static final int report_type_not_a_food = 2132023814;
   public static final int report_type_other = 2132023815;
   public static final int restaurant_tips = 2132023825;
   public static final int results_filtered_pill_label = 2132023827;
   public static final int rpe_coachmark_description_v2 = 2132023925;
   public static final int rpe_coachmark_title_v2 = 2132023926;
   public static final int save_meal = 2132023943;
   public static final int saved_empty_food_description = 2132023953;
   public static final int saved_empty_food_title = 2132023954;
   public static final int saved_filter_range_content_description = 2132023958;
   public static final int saved_filter_range_max_content_description = 2132023959;
   public static final int saved_foods_results_title = 2132023961;
   public static final int saved_title = 2132023966;
   public static final int scanned_food_no_results_message = 2132024210;
   public static final int scanned_foods_tab_coachmark_description = 2132024212;
   public static final int scanned_foods_tab_coachmark_title = 2132024213;
   public static final int scanner_tab_coachmark_description = 2132024214;
   public static final int scanner_tab_coachmark_title = 2132024215;
   public static final int search = 2132024219;
   /**
    * These ten search_filter_ IDs are not contiguous. breakfast is 2132024231 and dinner is
    * 2132024233, and no field in this class holds 2132024232. Looping by +1 from the first ID to
    * the last would therefore produce numbers that no field here names.
    */
   public static final int search_filter_breakfast = 2132024231;
   public static final int search_filter_dinner = 2132024233;
   public static final int search_filter_lunch = 2132024234;
   public static final int search_filter_pastas = 2132024235;
   public static final int search_filter_salads = 2132024236;
   public static final int search_filter_sandwich = 2132024237;
   public static final int search_filter_side_dishes = 2132024238;
   public static final int search_filter_snacks = 2132024239;
   public static final int search_filter_soups = 2132024240;
   public static final int search_filter_vegetarian = 2132024241;
   public static final int search_food = 2132024243;
   public static final int search_for_food = 2132024246;
   public static final int search_recipes = 2132024257;
   public static final int see_all = 2132024283;
   public static final int see_restaurants_guides_part_one = 2132024291;
   public static final int see_restaurants_guides_part_two = 2132024292;
   public static final int serverErrorMessage = 2132024328;
   public static final int serves = 2132024331;
   public static final int servings = 2132024335;
   public static final int servingsplural = 2132024336;
   public static final int set = 2132024338;
   public static final int settings_food_title = 2132024356;
   public static final int shop_with_instacart = 2132024507;
   public static final int shop_with_instacart_message = 2132024508;
   public static final int smart_points = 2132024773;
   public static final int snack = 2132024781;
   public static final int snackbar_button_title_view_weight = 2132024783;
   public static final int snacks = 2132024785;
   public static final int something_went_wrong = 2132024787;
   public static final int sugar_estimation_calculator_claim = 2132024912;
   public static final int sugar_fiber_to_carbohydrates_check_failure = 2132024913;
   public static final int suggested_recipes_subtitle = 2132024921;
   public static final int suggested_recipes_title = 2132024922;
   public static final int swaps = 2132024934;
   public static final int text_from_ww_domain = 2132025012;
   public static final int thank_feedback = 2132025015;
   public static final int today = 2132025068;
   public static final int track_error_message = 2132025092;
   public static final int tracked_to_date = 2132025132;
   public static final int tracking = 2132025136;
   public static final int tracking_snackbar_cta = 2132025147;
   public static final int tracking_snackbar_message_items = 2132025148;
   /**
    * todays (2132025149), tomorrows (2132025150) and yesterdays (2132025151) follow name order,
    * not day order. Code that maps a day offset such as -1, 0 or +1 to one of them must pick the
    * field explicitly.
    */
   public static final int tracking_snackbar_todays = 2132025149;
   public static final int tracking_snackbar_tomorrows = 2132025150;
   public static final int tracking_snackbar_yesterdays = 2132025151;
   public static final int tracking_summary = 2132025152;
   public static final int unchecked = 2132025455;
   public static final int update = 2132025459;
   public static final int update_food = 2132025461;
   public static final int update_ingredient = 2132025462;
   public static final int update_item = 2132025463;
   public static final int update_meal = 2132025464;
   public static final int value = 2132025524;
   public static final int weekday_month_day_format = 2132025671;
   public static final int weekday_month_day_separated_format = 2132025672;
   public static final int weekly_allowance_reset_day_description = 2132025677;
   public static final int weekly_smartpoints_first = 2132025694;
   public static final int weekly_smartpoints_first_summary = 2132025695;
   public static final int what_to_eat_tab_navigation_title = 2132026205;
   public static final int whatsinyourfridge_add_ingredient_title_result = 2132026208;
   public static final int whatsinyourfridge_add_ingredient_title_suggested = 2132026209;
   public static final int whatsinyourfridge_clear_content_description = 2132026210;
   public static final int whatsinyourfridge_clear_filter_message = 2132026211;
   public static final int whatsinyourfridge_collapsed_card_message = 2132026212;
   public static final int whatsinyourfridge_entry_point_tag_ingredients = 2132026214;
   public static final int whatsinyourfridge_expanded_card_message = 2132026216;
   public static final int whatsinyourfridge_filter_icon_content_description = 2132026217;
   public static final int whatsinyourfridge_include_ingredients_content_description = 2132026219;
   public static final int whatsinyourfridge_ingredients_result = 2132026220;
   public static final int whatsinyourfridge_main_filter_range_slider_points = 2132026229;
   public static final int whatsinyourfridge_name_screen_filter = 2132026235;
   /**
    * range_main_filter_content_description sorts between range_left and range_right. As a result
    * range_left (2132026236) and range_right (2132026238) are two apart rather than adjacent.
    */
   public static final int whatsinyourfridge_range_left = 2132026236;
   public static final int whatsinyourfridge_range_main_filter_content_description = 2132026237;
   public static final int whatsinyourfridge_range_right = 2132026238;
   public static final int whatsinyourfridge_recipe_results_error_search_title = 2132026242;
   public static final int whatsinyourfridge_recipe_results_error_title = 2132026243;
   public static final int whatsinyourfridge_recipe_results_quantity_found = 2132026244;
   public static final int whatsinyourfridge_recipe_results_toolbar_title = 2132026247;
   public static final int whatsinyourfridge_removed_tag_message = 2132026248;
   public static final int yes = 2132026330;
   /**
    * zeroServingsMessage (2132026337) and zeroServingsTitle (2132026338) sort before every
    * zero_point_ name, because uppercase 'S' (83) is below '_' (95).
    */
   public static final int zeroServingsMessage = 2132026337;
   public static final int zeroServingsTitle = 2132026338;
   public static final int zero_point_all_description = 2132026339;
   public static final int zero_point_avocado = 2132026340;
   public static final int zero_point_avocado_description = 2132026341;
   public static final int zero_point_dairy = 2132026360;
   public static final int zero_point_dairy_description = 2132026361;
   /**
    * Name pairs do not follow one pattern. zero_point_fruit (2132026372) pairs in name with
    * zero_point_fruits_description (2132026374), plural, while avocado pairs with
    * avocado_description. zero_point_non_starchy_veggies has no field named
    * zero_point_non_starchy_veggies_description in this class. Building one field's name from
    * another by string concatenation would miss these cases, so use the fields themselves.
    */
   public static final int zero_point_fruit = 2132026372;
   public static final int zero_point_fruits_description = 2132026374;
   public static final int zero_point_grains = 2132026375;
   public static final int zero_point_grains_description = 2132026376;
   public static final int zero_point_non_starchy_veggies = 2132026398;
   public static final int zero_point_proteins = 2132026399;
   public static final int zero_point_proteins_description = 2132026400;
   public static final int zero_point_starchy_veggies = 2132026401;
   public static final int zero_point_starchy_veggies_description = 2132026402;
   public static final int zero_point_vegetables = 2132026417;
   public static final int zero_point_vegetables_description = 2132026418;
   public static final int zero_point_veggies_description = 2132026419;
   /**
    * zpf_categories_header_1 (2132035647) is 9228 above zero_point_veggies_description
    * (2132026419). That is the largest step between neighbouring values in the class, yet values
    * still rise with name order.
    */
   public static final int zpf_categories_header_1 = 2132035647;
   public static final int zpf_categories_header_2 = 2132035648;
   /**
    * Highest value in the class, 2132035722. Every ID here therefore lies between 2132017300 and
    * 2132035722, a span of 18422. A value outside that span matches none of these fields.
    */
   public static final int zpf_list_banner_title = 2132035722;
}
