/*
 * Gives each text entry a public static final int handle, so code names text by field rather than
 * by raw number. Every field is a constant variable that javac copies into each class reading it,
 * so a changed value reaches those classes only once they are recompiled. Values climb strictly as
 * the names run in ASCII order, from 2132017200 to 2132035685, and none repeats, so any mix of
 * these fields can share one switch as case labels. None is zero, so an int field left at its
 * default never matches one.
 */
package com.belvarex.e2etrackingflow;

/**
 * Final and holding only static fields, so nothing extends it and no instance is needed;
 * references read R$string.name.
 */
public final class R$string {
    public static final int Ingredient_list_title_from_meal_creation = 2132017200;
    /**
     * This and the next field, 2132017308 and 2132017309, are separate entries despite the shared
     * prefix, so code must pick the one it means.
     */
    public static final int accessibility_close = 2132017308;
    public static final int accessibility_close_content_description = 2132017309;
    /**
     * The add fields share only a prefix: their values skip numbers, as 2132017710 to 2132017714
     * shows, so stepping by one from add would land on values no field here holds.
     */
    public static final int add = 2132017710;
    public static final int add_ingredient_title = 2132017714;
    public static final int add_ingredient_toast_message = 2132017716;
    public static final int add_recipe_from_web = 2132017725;
    public static final int add_to_plate = 2132017730;
    public static final int add_to_plate_success = 2132017731;
    public static final int add_to_plate_undo = 2132017732;
    public static final int added_sugar_greater_than_sugar_check_failure = 2132017733;
    public static final int alcohol_portions_list = 2132017745;
    /**
     * back_button_cd and back_icon_content_description, 2132018010 and 2132018011, are two
     * entries; choose by name, as neither stands for the other.
     */
    public static final int back_button_cd = 2132018010;
    public static final int back_icon_content_description = 2132018011;
    public static final int barcode_scan_wwfood_results_header = 2132018048;
    public static final int barcode_scanner_create_new_food_button_text = 2132018050;
    public static final int barcode_scanner_create_new_food_footer = 2132018051;
    public static final int barcode_scanner_no_results_title = 2132018054;
    public static final int barcode_scanner_not_found_footer = 2132018055;
    public static final int barcode_scanner_search_manually_searchfield_label = 2132018060;
    public static final int barcode_scanner_see_more_footer = 2132018061;
    /**
     * This field and e2e_calculator_required_nutrition_information (2132019764) differ only in
     * prefix; swapping one for the other changes which entry is read.
     */
    public static final int bds_calculator_required_nutrition_information = 2132018074;
    /**
     * breakfast, lunch, dinner and snack sit apart by alphabet, at 2132018191, 2132021632,
     * 2132019698 and 2132024781, so sorting these values does not give the order of a day; list
     * them by name.
     */
    public static final int breakfast = 2132018191;
    public static final int calculator = 2132018242;
    public static final int calculator_alcohol_input_percent = 2132018243;
    public static final int calculator_alcohol_input_title = 2132018244;
    public static final int calculator_alcohol_switch_title = 2132018245;
    public static final int calculator_disclaimer = 2132018246;
    public static final int calculator_nutrition_scanner_button = 2132018249;
    public static final int calculator_scanner_invalid_field_error = 2132018252;
    public static final int cancel = 2132018267;
    public static final int chopped_sliced = 2132018727;
    public static final int clear = 2132018729;
    public static final int close = 2132018765;
    /**
     * Five consecutive values, 2132019176 through 2132019180; the edit_recipe_confirmation_dialog_
     * set further down has four, with no save counterpart, so moving a dialog between sets means
     * rechecking each reference.
     */
    public static final int confirmation_dialog_body = 2132019176;
    public static final int confirmation_dialog_negative = 2132019177;
    public static final int confirmation_dialog_positive = 2132019178;
    public static final int confirmation_dialog_save = 2132019179;
    public static final int confirmation_dialog_title = 2132019180;
    public static final int cook_time = 2132019327;
    public static final int created_by = 2132019356;
    public static final int created_by_you = 2132019357;
    public static final int date = 2132019401;
    /**
     * This line breaks the listing's value order: 2132026322 falls between weight and yesterday,
     * and since Java ignores field order, where it sits changes nothing.
     */
    public static final int ww_logo = 2132026322;
    /**
     * These ten deeplink_ fields hold int handles, not link text, so an incoming link string can
     * only be matched after a handle is resolved to its text.
     */
    public static final int deeplink_add_recipe_from_web = 2132019427;
    public static final int deeplink_barcode_scanner = 2132019437;
    public static final int deeplink_barcode_scanner_bds_ingredient = 2132019438;
    public static final int deeplink_create_food = 2132019471;
    public static final int deeplink_create_meal = 2132019472;
    public static final int deeplink_create_recipe = 2132019474;
    public static final int deeplink_details = 2132019477;
    public static final int deeplink_my_grocery_list_recipes = 2132019528;
    public static final int deeplink_photo_tracking = 2132019553;
    public static final int deeplink_searchtracking = 2132019571;
    /**
     * delete, delete_item, details_remove_item, remove and food_tracking_remove_item are five
     * distinct handles, so each use must name the one it means.
     */
    public static final int delete = 2132019638;
    public static final int delete_item = 2132019639;
    public static final int details_remove_item = 2132019652;
    public static final int dinner = 2132019698;
    public static final int e2e_calculator_required_nutrition_information = 2132019764;
    /**
     * The 1 and 2 are just name text: values run 2132019766 to 2132019769 for the two title and
     * body pairs, and no field here covers a third.
     */
    public static final int e2e_track_coachmark_1_body = 2132019766;
    public static final int e2e_track_coachmark_1_title = 2132019767;
    public static final int e2e_track_coachmark_2_body = 2132019768;
    public static final int e2e_track_coachmark_2_title = 2132019769;
    public static final int e2e_track_coachmark_got_it = 2132019770;
    public static final int e2e_track_coachmark_next = 2132019771;
    /**
     * hide is 2132019772 and show 2132019774, with 2132019773 held by no field here, so code
     * toggling between them must name both fields.
     */
    public static final int e2e_track_hide_calculator = 2132019772;
    public static final int e2e_track_show_calculator = 2132019774;
    public static final int edit_recipe_confirmation_dialog_body = 2132019806;
    public static final int edit_recipe_confirmation_dialog_negative = 2132019807;
    public static final int edit_recipe_confirmation_dialog_positive = 2132019808;
    public static final int edit_recipe_confirmation_dialog_title = 2132019809;
    public static final int editing_meal_save_dialog_confirm = 2132019815;
    /**
     * _check_failure is a suffix, so ASCII order scatters its five fields at 2132017733,
     * 2132020123, 2132020149, 2132023525 and 2132024913; find them by suffix, not by place in the
     * list.
     */
    public static final int fat_to_satfat_check_failure = 2132020123;
    public static final int fiber_to_carbohydrates_check_failure = 2132020149;
    public static final int findmeals_meal_time = 2132020214;
    public static final int food_calculator_kcals_bds = 2132020255;
    public static final int food_detail_track_item_type = 2132020263;
    public static final int food_details_name_hint_bds = 2132020264;
    public static final int food_details_nutritional_details_title_bds = 2132020266;
    public static final int food_details_or_bds = 2132020267;
    public static final int food_dialog_default_title = 2132020270;
    public static final int food_item_removed_talkback = 2132020278;
    public static final int food_item_saved_talkback = 2132020279;
    public static final int food_name_error_hint_bds = 2132020281;
    public static final int food_removed_from_meal_time = 2132020317;
    public static final int food_search_empty_state_description_bds = 2132020320;
    public static final int food_search_empty_state_header_bds = 2132020321;
    public static final int food_search_results_title = 2132020322;
    /**
     * tracked sorts before tracking because e precedes i, which places 2132020326 just ahead of
     * the food_tracking_ run starting at 2132020330.
     */
    public static final int food_tracked_to_meal_time = 2132020326;
    public static final int food_tracking_create_food = 2132020330;
    public static final int food_tracking_create_meal = 2132020331;
    public static final int food_tracking_create_recipe = 2132020332;
    public static final int food_tracking_default_serving_desc = 2132020333;
    public static final int food_tracking_done = 2132020334;
    public static final int food_tracking_edit_icon_content_description = 2132020335;
    public static final int food_tracking_edit_recipe_header = 2132020337;
    public static final int food_tracking_invalid_meal_ingredient_subtitle = 2132020338;
    public static final int food_tracking_invalid_meal_ingredient_title = 2132020339;
    /**
     * The meal overwrite prompt splits into _description and _title, while the recipe one at
     * 2132020352 is a single field, so the two prompts do not take the same set of fields.
     */
    public static final int food_tracking_meal_overwrite_prompt_description = 2132020341;
    public static final int food_tracking_meal_overwrite_prompt_title = 2132020342;
    public static final int food_tracking_no_results_message = 2132020343;
    public static final int food_tracking_no_results_title = 2132020344;
    public static final int food_tracking_popular_ingredients = 2132020347;
    public static final int food_tracking_recipe_description = 2132020349;
    public static final int food_tracking_recipe_instructions = 2132020350;
    public static final int food_tracking_recipe_notes = 2132020351;
    public static final int food_tracking_recipe_overwrite_prompt = 2132020352;
    public static final int food_tracking_remove_item = 2132020360;
    public static final int food_tracking_retry = 2132020362;
    public static final int food_tracking_save_recipe_as_new = 2132020363;
    public static final int food_tracking_save_recipe_as_original = 2132020364;
    public static final int food_tracking_share_icon_content_description = 2132020367;
    public static final int food_tracking_track_items_to_meal = 2132020371;
    public static final int food_tracking_track_recipe_header = 2132020373;
    public static final int foodlog_yesterday_collection_title = 2132020386;
    public static final int foodlog_yesterday_serving_desc = 2132020387;
    public static final int foods = 2132020388;
    public static final int foodtracking_action_failed = 2132020391;
    public static final int foodtracking_undo = 2132020392;
    public static final int general_information = 2132020435;
    public static final int glp1_fruits_veggies_categories_title = 2132020562;
    /**
     * Each unit comes as a pair, gramsAbbr with gramsAbbrBrackets and milligramsAbbr with
     * milligramsAbbrBrackets, one apart in value; pick the Brackets form by name, not by adding
     * one.
     */
    public static final int gramsAbbr = 2132020765;
    public static final int gramsAbbrBrackets = 2132020766;
    public static final int image_tracking = 2132021356;
    public static final int ingredient_details = 2132021374;
    public static final int lunch = 2132021632;
    public static final int meal_items = 2132021851;
    public static final int meal_planning_meal_suggestion_foods = 2132021914;
    public static final int meal_planning_meal_suggestion_recipes = 2132021917;
    public static final int meal_time_picker_choose_meal_time_title = 2132021999;
    public static final int milligramsAbbr = 2132022152;
    public static final int milligramsAbbrBrackets = 2132022153;
    public static final int my_day = 2132022283;
    /**
     * The four my_grocery_list_ fields run 2132022352, then 2132022368 to 2132022370; the gap
     * after the first means they are not one consecutive block.
     */
    public static final int my_grocery_list_add_to_grocery_list = 2132022352;
    public static final int my_grocery_list_snackbar_recipe_added_subtitle = 2132022368;
    public static final int my_grocery_list_snackbar_success_cta = 2132022369;
    public static final int my_grocery_list_snackbar_view_recipes_cta = 2132022370;
    public static final int nav_barcode_scanner = 2132022557;
    /**
     * The _negative and _positive endings split these six into four and two: added_sugar,
     * calories, sat_fat and sodium against fiber and protein; no field or type here groups them,
     * so code wanting one side must list it.
     */
    public static final int nutr_nav_added_sugar_negative = 2132022754;
    public static final int nutr_nav_calories_negative = 2132022755;
    public static final int nutr_nav_fiber_positive = 2132022756;
    public static final int nutr_nav_protein_positive = 2132022757;
    public static final int nutr_nav_sat_fat_negative = 2132022758;
    public static final int nutr_nav_sodium_negative = 2132022759;
    public static final int nutrition_added_sugar = 2132022760;
    public static final int nutrition_calories = 2132022762;
    public static final int nutrition_carbohydrates = 2132022763;
    public static final int nutrition_fat = 2132022778;
    public static final int nutrition_fiber = 2132022780;
    public static final int nutrition_navigator_points_system_body_1 = 2132022792;
    public static final int nutrition_navigator_points_system_body_2 = 2132022793;
    public static final int nutrition_navigator_points_system_title = 2132022794;
    public static final int nutrition_navigator_tags_title = 2132022795;
    public static final int nutrition_protein = 2132022796;
    /**
     * nutrition_salt (2132022798) and nutrition_sodium (2132022826) are separate entries, as are
     * nutrition_sugar and nutrition_added_sugar.
     */
    public static final int nutrition_salt = 2132022798;
    public static final int nutrition_saturated_fat = 2132022800;
    public static final int nutrition_sodium = 2132022826;
    public static final int nutrition_sugar = 2132022828;
    public static final int ok = 2132022869;
    public static final int optional = 2132022991;
    public static final int photo_track_selected_track = 2132023055;
    public static final int photo_track_unselected_track = 2132023056;
    public static final int plate_iq_add_food = 2132023075;
    public static final int points_unit = 2132023131;
    public static final int portion_display = 2132023149;
    public static final int portions_list = 2132023150;
    public static final int prep_time = 2132023185;
    public static final int preparation = 2132023187;
    public static final int protein_to_calories_check_failure = 2132023525;
    /**
     * quickAdd and quick_add differ only by case and underscore; 'A' (65) sorts before '_' (95),
     * giving 2132023541 and 2132023542, and the compiler treats them as unrelated fields.
     */
    public static final int quickAdd = 2132023541;
    public static final int quick_add = 2132023542;
    public static final int quickadd_food_name_label = 2132023543;
    public static final int quickadd_hint_subtitle = 2132023544;
    public static final int quickadd_points_estimation_label = 2132023545;
    public static final int recent_tracked_foods_title = 2132023593;
    public static final int recipe_details_text = 2132023642;
    public static final int recipe_estimator_edited_by_you = 2132023645;
    public static final int recipe_ingredients = 2132023667;
    public static final int recipes = 2132023681;
    public static final int remove = 2132023760;
    public static final int required = 2132023818;
    public static final int save = 2132023940;
    public static final int saved_icon_content_description = 2132023965;
    public static final int scannedFoods = 2132024209;
    public static final int search = 2132024219;
    public static final int search_food = 2132024243;
    public static final int search_food_placeholder = 2132024244;
    public static final int serves = 2132024331;
    public static final int serving_size_label_bds = 2132024334;
    public static final int servings = 2132024335;
    /**
     * servingsplural is an R$string field, not one of the R$plurals handles, despite its name.
     */
    public static final int servingsplural = 2132024336;
    public static final int set = 2132024338;
    /**
     * snack (2132024781) and snacks (2132024785) are separate entries with their own values.
     */
    public static final int snack = 2132024781;
    public static final int snacks = 2132024785;
    public static final int something_went_wrong = 2132024787;
    public static final int sugar_fiber_to_carbohydrates_check_failure = 2132024913;
    /**
     * today (2132025068) sorts before tomorrow (2132025072) because d precedes m; yesterday lands
     * far later at 2132026331, so these values do not follow calendar order.
     */
    public static final int today = 2132025068;
    public static final int tomorrow = 2132025072;
    public static final int track = 2132025084;
    public static final int track_meal_details_note_title = 2132025103;
    public static final int type_instructions_here_title = 2132025443;
    public static final int update = 2132025459;
    public static final int value_with_unit_format = 2132025526;
    public static final int weight = 2132025713;
    public static final int yesterday = 2132026331;
    /**
     * zeroServingsMessage and zeroServingsTitle come as a pair, 2132026337 and 2132026338, and
     * each must be named on its own.
     */
    public static final int zeroServingsMessage = 2132026337;
    public static final int zeroServingsTitle = 2132026338;
    public static final int zpf_card_title = 2132035646;
    /**
     * Within each zpf_ category, three sorts before two, since h precedes w, so values run one,
     * three, two: for default, 2132035649, 2132035650, 2132035651.
     */
    public static final int zpf_category_default_description_one = 2132035649;
    public static final int zpf_category_default_description_three = 2132035650;
    public static final int zpf_category_default_description_two = 2132035651;
    public static final int zpf_category_default_title = 2132035652;
    public static final int zpf_category_egg_description_one = 2132035653;
    public static final int zpf_category_egg_description_three = 2132035654;
    /**
     * egg has descriptions but no _title field, and values jump from 2132035655 here to 2132035657
     * for fish, so code listing category titles must allow for a category without one.
     */
    public static final int zpf_category_egg_description_two = 2132035655;
    public static final int zpf_category_fish_description_one = 2132035657;
    public static final int zpf_category_fish_description_three = 2132035658;
    public static final int zpf_category_fish_description_two = 2132035659;
    public static final int zpf_category_fish_title = 2132035660;
    public static final int zpf_category_fruit_description_one = 2132035661;
    public static final int zpf_category_fruit_description_three = 2132035662;
    public static final int zpf_category_fruit_description_two = 2132035663;
    public static final int zpf_category_fruit_title = 2132035664;
    /**
     * lean_meat, poultry and yogurt stop at _description_two, so code reading a category's
     * descriptions must allow two or three.
     */
    public static final int zpf_category_lean_meat_description_one = 2132035665;
    public static final int zpf_category_lean_meat_description_two = 2132035666;
    public static final int zpf_category_lean_meat_title = 2132035667;
    public static final int zpf_category_legume_description_one = 2132035668;
    public static final int zpf_category_legume_description_three = 2132035669;
    public static final int zpf_category_legume_description_two = 2132035670;
    public static final int zpf_category_legume_title = 2132035671;
    public static final int zpf_category_poultry_description_one = 2132035672;
    public static final int zpf_category_poultry_description_two = 2132035673;
    public static final int zpf_category_poultry_title = 2132035674;
    public static final int zpf_category_tofu_description_one = 2132035675;
    public static final int zpf_category_tofu_description_three = 2132035676;
    public static final int zpf_category_tofu_description_two = 2132035677;
    public static final int zpf_category_tofu_title = 2132035678;
    public static final int zpf_category_vegetable_description_one = 2132035679;
    public static final int zpf_category_vegetable_description_three = 2132035680;
    public static final int zpf_category_vegetable_description_two = 2132035681;
    public static final int zpf_category_vegetable_title = 2132035682;
    public static final int zpf_category_yogurt_description_one = 2132035683;
    public static final int zpf_category_yogurt_description_two = 2132035684;
    public static final int zpf_category_yogurt_title = 2132035685;
}
