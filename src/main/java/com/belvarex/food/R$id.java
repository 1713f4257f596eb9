/*
 * Maps view identifier names to fixed int values, shaped like an Android generated resource id
 * table, so code can pass a named value wherever a view id is expected (for example to
 * findViewById) instead of a bare number. Nothing here has behavior, mutable state or a required
 * call order. Every field is a static final int initialized with a literal, so Java treats each
 * one as a compile-time constant. Other classes copy the number into their own bytecode rather
 * than reading this field at run time.
 */
package com.belvarex.food;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a
 * default one, but an instance would carry nothing because every member is static. Read the fields
 * through the class name.
 */
public final class R$id {
    /**
     * Values rise with the names in character order. action_bar_back is 2131361936 and
     * action_search is 2131361958, and "action_b" sorts before "action_s". The value is well under
     * Integer.MAX_VALUE (2147483647), so it stays positive in an int.
     */
    public static final int action_bar_back = 2131361936;
    public static final int action_search = 2131361958;
    public static final int action_text = 2131361960;
    public static final int add_instructions_cta = 2131362016;
    public static final int add_more_details = 2131362017;
    public static final int add_plan_view = 2131362018;
    public static final int add_to_grocery_list = 2131362019;
    public static final int add_to_plan_button = 2131362020;
    /**
     * Mixed naming styles sort by raw character codes. "addedS" comes before "added_" because 'S'
     * (83) is below '_' (95), which is why this value (2131362022) is lower than added_sugar_row's
     * (2131362025).
     */
    public static final int addedSugarValueText = 2131362022;
    public static final int added_sugar_row = 2131362025;
    public static final int added_sugar_value = 2131362027;
    public static final int anytime = 2131362094;
    /**
     * applyFilterButton (2131362126) and apply_filter_button (2131362128) are two distinct ids. A
     * view tagged with one is not found by a lookup that uses the other.
     */
    public static final int applyFilterButton = 2131362126;
    public static final int apply_filter_button = 2131362128;
    public static final int arrow_forward = 2131362142;
    /**
     * The bannerView ids and bitBannerViewMessage below are separate constants. Sharing a suffix
     * gives no shared value.
     */
    public static final int bannerViewButton = 2131362238;
    public static final int bannerViewMessage = 2131362239;
    public static final int barcode_scanner = 2131362243;
    public static final int barcode_toolbar_icons = 2131362244;
    public static final int bitBannerViewMessage = 2131362269;
    public static final int blended_label = 2131362277;
    public static final int blended_layout = 2131362278;
    public static final int blended_radio_group = 2131362279;
    public static final int blended_target = 2131362280;
    /**
     * bottomClearButton here and topClearButton further down are unrelated numbers (2131362302
     * versus 2131368529), so one cannot be derived from the other.
     */
    public static final int bottomClearButton = 2131362302;
    public static final int bottom_rectangle = 2131362325;
    public static final int bottom_section = 2131362332;
    public static final int btn_add_plan = 2131362762;
    public static final int btn_filter_recipes = 2131362783;
    public static final int bulk_track_done = 2131362814;
    /**
     * The bulk_tracking ids run from 2131362815 to 2131362833 in name order. No name in this table
     * holds 2131362819, between the confirm button and the cancel text, so adjacency in the list
     * does not mean the values differ by exactly one.
     */
    public static final int bulk_tracking_date = 2131362815;
    public static final int bulk_tracking_dialog_cancel_button = 2131362816;
    public static final int bulk_tracking_dialog_check = 2131362817;
    public static final int bulk_tracking_dialog_confirm_button = 2131362818;
    public static final int bulk_tracking_dialog_option_cancel_text = 2131362820;
    public static final int bulk_tracking_dialog_option_track_all_text = 2131362821;
    public static final int bulk_tracking_dialog_title = 2131362822;
    public static final int bulk_tracking_dialog_x = 2131362823;
    public static final int bulk_tracking_dinner_selector = 2131362824;
    public static final int bulk_tracking_headline = 2131362825;
    public static final int bulk_tracking_item = 2131362826;
    public static final int bulk_tracking_lunch_selector = 2131362827;
    public static final int bulk_tracking_meal_time_text = 2131362828;
    public static final int bulk_tracking_morning_selector = 2131362829;
    public static final int bulk_tracking_next_date = 2131362830;
    public static final int bulk_tracking_previous_date = 2131362831;
    public static final int bulk_tracking_snack_selector = 2131362832;
    public static final int bulk_tracking_trackable_list = 2131362833;
    public static final int calculator_disclaimer = 2131362862;
    /**
     * caloriesLabel and calories_label differ only in style but are separate ids (2131362875
     * versus 2131362877). The same holds for caloriesValueText and calories_value, so each layout
     * must use the exact name its lookup code expects.
     */
    public static final int caloriesLabel = 2131362875;
    public static final int caloriesValueText = 2131362876;
    public static final int calories_label = 2131362877;
    public static final int calories_value = 2131362879;
    public static final int cancel_button = 2131362886;
    public static final int carbsValueText = 2131362904;
    public static final int carbs_value = 2131362908;
    public static final int checkbox_ingredient = 2131363072;
    public static final int checkedList = 2131363076;
    /**
     * The chip meal-time ids are spaced unevenly (2131363173, 2131363174, 2131363180, 2131363183).
     * Code that picks a chip for a meal time needs an explicit mapping, not an offset added to
     * chipBreakfast.
     */
    public static final int chipBreakfast = 2131363173;
    public static final int chipDinner = 2131363174;
    public static final int chipHorizontalView = 2131363177;
    public static final int chipLunch = 2131363180;
    public static final int chipSnack = 2131363183;
    /**
     * The snake_case chip ids below sort after every camelCase chip name, because '_' is above the
     * uppercase letters in character order.
     */
    public static final int chip_foods = 2131363185;
    public static final int chip_group_dishes = 2131363186;
    public static final int chip_group_suggested = 2131363187;
    public static final int chip_horizontal_view = 2131363188;
    public static final int chip_meals = 2131363189;
    public static final int chip_recipes = 2131363190;
    public static final int chip_see_ingredients = 2131363191;
    public static final int clearAll = 2131363329;
    public static final int clear_button = 2131363334;
    /**
     * closeButton (2131363341) and close_button (2131363345) are different values. Swapping one
     * for the other compiles without error but looks up a different view.
     */
    public static final int closeButton = 2131363341;
    public static final int close_button = 2131363345;
    public static final int coin = 2131363406;
    public static final int collapse_carrot = 2131363412;
    public static final int collapsible_group = 2131363415;
    public static final int collection_header = 2131363417;
    public static final int collection_list = 2131363419;
    public static final int comments = 2131363545;
    /**
     * Because these fields are compile-time constants, they can appear as case labels in a Java
     * switch over a view id. Equal numbers would make such a switch fail to compile.
     */
    public static final int composeView = 2131363553;
    public static final int compose_search_toolbar = 2131363559;
    public static final int constraint = 2131363601;
    public static final int container = 2131363622;
    public static final int contains_alcohol_row = 2131363631;
    public static final int contains_alcohol_switch = 2131363632;
    public static final int content_frame = 2131363649;
    public static final int cookTimeText = 2131363659;
    public static final int cook_row = 2131363660;
    public static final int cook_time_layout = 2131363661;
    public static final int cook_time_suffix = 2131363662;
    public static final int create_food = 2131363680;
    /**
     * created_by_member_stub sorts before createfoodbutton because '_' (95) comes before 'f'
     * (102), and its value 2131363684 is one below 2131363685.
     */
    public static final int created_by_member_stub = 2131363684;
    public static final int createfoodbutton = 2131363685;
    public static final int crowd_source_msg_view_calculator = 2131363693;
    public static final int cue_layout = 2131363698;
    public static final int date_row = 2131363738;
    public static final int date_text = 2131363739;
    public static final int days_dishes_counter = 2131363753;
    public static final int description = 2131363780;
    public static final int description_layout = 2131363785;
    public static final int description_pop_up_1 = 2131363787;
    public static final int description_pop_up_2 = 2131363788;
    public static final int details_actions_bar = 2131363798;
    public static final int dietaryChips = 2131363812;
    public static final int dietaryPreferenceGroup = 2131363813;
    public static final int dietaryPreferenceGrouping = 2131363814;
    public static final int dietaryPreferenceLabel = 2131363815;
    public static final int dietaryPreferenceSelectAllLabel = 2131363816;
    public static final int dietaryPreferenceSelectedValue = 2131363817;
    public static final int dietarySectionArrow = 2131363818;
    public static final int difficulty_layout = 2131363819;
    public static final int difficulty_level_text = 2131363820;
    public static final int discover_compose_toolbar = 2131363841;
    public static final int discover_recipes_header_description = 2131363842;
    public static final int discover_recipes_header_title = 2131363843;
    public static final int divider = 2131363856;
    public static final int editButton = 2131363945;
    public static final int edit_filters_button = 2131363960;
    public static final int edit_plan_error_view = 2131363961;
    public static final int edit_plan_list_footer = 2131363962;
    public static final int edit_plan_list_header = 2131363963;
    public static final int edit_plan_list_item = 2131363964;
    /**
     * The edit_plan loaded, loading and error view ids are separate constants. Code that toggles
     * between these states refers to each one by name.
     */
    public static final int edit_plan_loaded_view = 2131363965;
    public static final int edit_plan_loading_view = 2131363966;
    public static final int edit_plan_save_plan = 2131363967;
    public static final int empty_image = 2131364098;
    public static final int empty_plan_summary_card = 2131364102;
    public static final int empty_state_description = 2131364106;
    public static final int empty_subtitle = 2131364111;
    public static final int empty_subtitle_button = 2131364112;
    public static final int empty_title = 2131364114;
    public static final int errorView = 2131364172;
    public static final int error_image = 2131364176;
    public static final int error_text_subtitle = 2131364180;
    public static final int error_text_title = 2131364181;
    public static final int evening = 2131364211;
    public static final int fatValueText = 2131364298;
    public static final int fat_value = 2131364302;
    public static final int fiberValueText = 2131364332;
    public static final int fiber_value = 2131364336;
    public static final int filter = 2131364367;
    public static final int filterCount = 2131364369;
    public static final int filterGroup = 2131364370;
    public static final int filterImage = 2131364372;
    public static final int filterSection = 2131364373;
    public static final int flow_details_header = 2131364428;
    public static final int footer_group = 2131364474;
    public static final int fraction_picker = 2131364488;
    public static final int fragmentContainer = 2131364490;
    public static final int fragment_calculator = 2131364492;
    public static final int fragment_container = 2131364493;
    /**
     * The weekday coin ids follow alphabetical order, not calendar order. friday_coin is
     * 2131364512, but monday_coin is 2131365915 and tuesday_coin is 2131368625. So monday_coin + 1
     * (2131365916) is not tuesday_coin, and code that walks the days has to list each constant
     * explicitly.
     */
    public static final int friday_coin = 2131364512;
    public static final int genericErrorView = 2131364523;
    public static final int got_it_button = 2131364552;
    public static final int group_veggies_points = 2131364601;
    public static final int guide_available = 2131364608;
    public static final int guideline_end = 2131364621;
    public static final int guideline_start = 2131364625;
    public static final int headerGroup = 2131364639;
    public static final int header_group = 2131364649;
    public static final int header_points_coin = 2131364654;
    public static final int header_protein_veggies = 2131364655;
    public static final int header_text = 2131364656;
    public static final int header_title = 2131364657;
    public static final int header_view = 2131364658;
    public static final int header_weekday_bulk_track = 2131364659;
    /**
     * header_weekday_item_smartpoint_counter comes right after header_weekday_bulk_track in this
     * table, with values 2131364660 and 2131364659.
     */
    public static final int header_weekday_item_smartpoint_counter = 2131364660;
    public static final int header_weekday_name = 2131364661;
    public static final int image_rectangle = 2131364779;
    public static final int imgBookmark = 2131364822;
    public static final int imgError = 2131364857;
    public static final int img_add = 2131364992;
    public static final int img_close = 2131364996;
    public static final int img_coin = 2131364997;
    public static final int img_icon_meals = 2131365001;
    public static final int img_logo = 2131365004;
    public static final int img_meal = 2131365005;
    /**
     * img_meal_1 to img_meal_3 happen to be consecutive here (2131365006 to 2131365008). They are
     * still three independent constants, and the numbering in the name is not read by anything in
     * this class.
     */
    public static final int img_meal_1 = 2131365006;
    public static final int img_meal_2 = 2131365007;
    public static final int img_meal_3 = 2131365008;
    public static final int img_plan_food = 2131365014;
    public static final int img_plan_making_food = 2131365015;
    public static final int img_plus = 2131365016;
    public static final int img_premade_meal = 2131365017;
    public static final int img_search = 2131365020;
    public static final int include = 2131365042;
    public static final int includeDetailSection = 2131365044;
    public static final int include_weekly_plan_content_view = 2131365045;
    public static final int ingredients_list = 2131365102;
    public static final int instruction_layout = 2131365117;
    public static final int instruction_list = 2131365118;
    public static final int instruction_text = 2131365119;
    public static final int invalidMealInfoBanner = 2131365136;
    public static final int item_daily_plan = 2131365174;
    public static final int item_daily_plan_header_view = 2131365175;
    public static final int item_daily_plan_trackable_view = 2131365176;
    public static final int item_group = 2131365178;
    /**
     * itle sorts after item_group because its second letter 't' matches and its third letter 'l'
     * comes after 'e'. That places its value 2131365188 above item_group's 2131365178.
     */
    public static final int itle = 2131365188;
    public static final int large_image = 2131365379;
    public static final int layout_img_meal_suggestions = 2131365418;
    public static final int layout_more_points = 2131365423;
    public static final int layout_prep_time = 2131365425;
    public static final int layout_smart_points = 2131365431;
    public static final int legal_disclaimer = 2131365488;
    public static final int listRecipeFiltered = 2131365552;
    public static final int list_days = 2131365565;
    public static final int list_included = 2131365568;
    public static final int list_ingredients = 2131365569;
    public static final int list_my_saved = 2131365571;
    public static final int list_premade_meals = 2131365572;
    public static final int list_search = 2131365575;
    public static final int list_search_result = 2131365576;
    public static final int list_suggestions = 2131365577;
    /**
     * loadingProgressBar (2131365653) and loading_view (2131365658) name different elements.
     * Loading-state code must show or hide the one its layout actually declares.
     */
    public static final int loadingProgressBar = 2131365653;
    public static final int loading_view = 2131365658;
    public static final int lowerRecipesRecyclerView = 2131365672;
    public static final int main_filter_clear_action = 2131365704;
    public static final int mealPlaceholder = 2131365771;
    public static final int mealTimeChips = 2131365772;
    public static final int mealTimeGroup = 2131365773;
    public static final int mealTimeGrouping = 2131365774;
    public static final int mealTimeSectionArrow = 2131365775;
    /**
     * The mealTime ids form a group with the dietaryPreference, points, prep and sort groups
     * elsewhere in the table. Each group has its own SectionArrow and SelectedValue constant, and
     * the groups are not linked by any numeric pattern.
     */
    public static final int mealTimeSelectedValue = 2131365776;
    public static final int meal_items = 2131365778;
    public static final int meal_items_list = 2131365779;
    public static final int meal_name = 2131365781;
    public static final int meal_notes = 2131365782;
    public static final int meal_planning = 2131365783;
    public static final int meal_planning_add_to_plan = 2131365784;
    public static final int meal_planning_add_to_plan_button_label = 2131365785;
    public static final int meal_planning_add_to_plan_layout = 2131365786;
    public static final int meal_planning_generic_error_copy = 2131365788;
    public static final int meal_planning_generic_error_icon = 2131365789;
    public static final int meal_planning_generic_error_retry_button = 2131365790;
    public static final int meal_selection_group = 2131365791;
    public static final int menu_create = 2131365859;
    public static final int menu_edit = 2131365863;
    public static final int menu_favorite = 2131365865;
    public static final int menu_filter = 2131365866;
    public static final int message = 2131365876;
    public static final int midday = 2131365901;
    public static final int missingInfoBanner = 2131365906;
    public static final int missingIngredientInfoBanner = 2131365907;
    /**
     * monday_coin sits here between missingIngredientInfoBanner and morning purely by name. Its
     * value 2131365915 falls between their values 2131365907 and 2131365937.
     */
    public static final int monday_coin = 2131365915;
    public static final int morning = 2131365937;
    public static final int myComposeView = 2131365987;
    public static final int my_plans = 2131366000;
    public static final int name = 2131366002;
    public static final int nameText = 2131366005;
    public static final int name_food_value = 2131366008;
    public static final int nestedScrollView = 2131366039;
    public static final int noResultsView = 2131366093;
    public static final int no_plan_card_copy = 2131366099;
    public static final int no_plan_image = 2131366100;
    public static final int noteText = 2131366119;
    public static final int notes = 2131366120;
    public static final int notes_layout = 2131366121;
    public static final int notificationCount = 2131366123;
    public static final int number_picker = 2131366165;
    public static final int nutrientContainer = 2131366166;
    public static final int nutrition_facts_missing_text = 2131366167;
    public static final int nutrition_scanner_button = 2131366169;
    public static final int nutrition_scanner_root = 2131366170;
    public static final int nutritional_details_icon = 2131366171;
    public static final int nutritional_details_layout = 2131366172;
    /**
     * The percent_alcohol ids occupy 2131366933 to 2131366938 in name order: divider, input,
     * label, row, text, view.
     */
    public static final int percent_alcohol_divider = 2131366933;
    public static final int percent_alcohol_input = 2131366934;
    public static final int percent_alcohol_label = 2131366935;
    public static final int percent_alcohol_row = 2131366936;
    public static final int percent_alcohol_text = 2131366937;
    public static final int percent_alcohol_view = 2131366938;
    public static final int pill_boxes_container = 2131366959;
    public static final int plan_day_coins = 2131366969;
    public static final int plan_item_delete = 2131366970;
    public static final int plan_item_drag = 2131366971;
    public static final int plan_item_list = 2131366972;
    public static final int pointsCoin = 2131366998;
    public static final int pointsGroup = 2131367002;
    public static final int pointsSectionArrow = 2131367004;
    public static final int pointsSelectedValue = 2131367005;
    /**
     * pointsCoin (2131366998) and points_coin (2131367008) are distinct, as are pointsGroup and
     * points_group. A mismatch between layout and code yields a different id, not an error at
     * compile time.
     */
    public static final int points_coin = 2131367008;
    public static final int points_group = 2131367010;
    public static final int populated_plan_summary_card = 2131367031;
    public static final int portion_picker = 2131367034;
    public static final int postDate = 2131367045;
    /**
     * preamde_meal_bottom_sheet sorts before premade_meal_details_view because "prea" precedes
     * "prem", giving 2131367077 below 2131367084.
     */
    public static final int preamde_meal_bottom_sheet = 2131367077;
    public static final int premade_meal_details_view = 2131367084;
    public static final int premade_meal_loaded_view = 2131367085;
    public static final int premade_meal_loading_view = 2131367086;
    public static final int prepGroup = 2131367089;
    public static final int prepSectionArrow = 2131367090;
    public static final int prepSelectedValue = 2131367091;
    public static final int prepTimeGroup = 2131367092;
    public static final int prep_row = 2131367093;
    public static final int prep_time_layout = 2131367094;
    public static final int prep_time_suffix = 2131367095;
    public static final int preparation_note = 2131367096;
    public static final int proteinValueText = 2131367172;
    public static final int protein_value = 2131367176;
    public static final int protein_veggies = 2131367177;
    public static final int question_text = 2131367190;
    public static final int radioGroup = 2131367212;
    /**
     * range_slider_points and range_slider_prep_time are adjacent (2131367227 and 2131367228) only
     * because of their names. Each slider is still addressed by its own constant.
     */
    public static final int range_slider_points = 2131367227;
    public static final int range_slider_prep_time = 2131367228;
    public static final int recipe_builder_image_header = 2131367270;
    public static final int recipe_builder_text_header = 2131367271;
    public static final int recipe_cook_time = 2131367272;
    public static final int recipe_description = 2131367273;
    public static final int recipe_detail_fragment = 2131367274;
    public static final int recipe_difficulty = 2131367276;
    public static final int recipe_more_details_description_label = 2131367277;
    public static final int recipe_more_details_instructions_label = 2131367278;
    public static final int recipe_more_details_notes_label = 2131367279;
    public static final int recipe_more_details_title = 2131367280;
    public static final int recipe_name = 2131367281;
    public static final int recipe_notes = 2131367282;
    public static final int recipe_prep_time = 2131367283;
    public static final int recipeingred = 2131367285;
    public static final int recipeinstr = 2131367286;
    /**
     * recommendations_error_view and recommendations_list differ by one (2131367288 versus
     * 2131367289), yet they name separate views.
     */
    public static final int recommendations_error_view = 2131367288;
    public static final int recommendations_list = 2131367289;
    public static final int recyclerView = 2131367312;
    public static final int remove_button = 2131367367;
    public static final int removefoodstrackerbutton = 2131367369;
    public static final int report_item = 2131367395;
    public static final int salt_row = 2131367525;
    public static final int salt_value = 2131367526;
    public static final int salt_value_text = 2131367527;
    public static final int saturatedFatValueText = 2131367528;
    public static final int saturated_fat_value = 2131367533;
    /**
     * saturday_coin (2131367534) lands among the "sat" and "sca" names, far from friday_coin and
     * sunday_coin, which again shows the weekday ids carry no day order.
     */
    public static final int saturday_coin = 2131367534;
    public static final int scanned_foods_view = 2131367555;
    public static final int scroll_view = 2131367639;
    public static final int searchErrorView = 2131367658;
    public static final int searchFilterGroup = 2131367659;
    public static final int searchQuery = 2131367665;
    public static final int search_card = 2131367673;
    public static final int search_custom_action_bar = 2131367678;
    /**
     * searchErrorView (2131367658) and search_error_view (2131367680) are separate ids, and
     * search_result_error_view is a third. Each screen's error handling has to use the constant
     * its layout declares.
     */
    public static final int search_error_view = 2131367680;
    public static final int search_icon = 2131367682;
    public static final int search_loaded_view = 2131367684;
    public static final int search_mag_icon = 2131367685;
    public static final int search_result = 2131367689;
    public static final int search_result_error_view = 2131367690;
    public static final int search_result_loaded_view = 2131367691;
    public static final int search_retry_button = 2131367692;
    public static final int search_root = 2131367693;
    /**
     * search_src_text and search_mag_icon are ordinary constants in this table. Their values come
     * only from their place in name order.
     */
    public static final int search_src_text = 2131367696;
    public static final int search_text_input = 2131367698;
    public static final int selectableBackgroundView = 2131367745;
    public static final int separate_line_bottom = 2131367773;
    public static final int separate_line_medium = 2131367776;
    public static final int separate_line_prep_time = 2131367777;
    public static final int separate_line_smart_points = 2131367778;
    public static final int separate_line_sort = 2131367779;
    public static final int separate_line_top = 2131367780;
    public static final int separate_meal_time = 2131367781;
    public static final int separator = 2131367782;
    /**
     * sequence_id is an int like every other field here, so it can be compared with ==, unlike a
     * boxed value.
     */
    public static final int sequence_id = 2131367784;
    public static final int serves_layout = 2131367785;
    public static final int servingDescText = 2131367786;
    public static final int serving_size_value = 2131367789;
    public static final int servings = 2131367791;
    public static final int servings_text = 2131367797;
    public static final int settings_content = 2131367811;
    public static final int shareButton = 2131367834;
    public static final int sharedListItem = 2131367859;
    public static final int skeleton_item_day = 2131367928;
    public static final int smartPointsGroup = 2131367953;
    public static final int smart_point = 2131367955;
    public static final int snackbar_container = 2131367965;
    public static final int sodiumValueText = 2131367975;
    public static final int sodium_row = 2131367978;
    public static final int sodium_value = 2131367979;
    public static final int sortBarrier = 2131367982;
    public static final int sortButtonGroup = 2131367983;
    public static final int sortByLabel = 2131367984;
    public static final int sortGroup = 2131367987;
    /**
     * The three sort button ids (2131367989, 2131367990 and 2131367993) are not evenly spaced, so
     * a sort option cannot be found by adding an index to sortPopularityButton.
     */
    public static final int sortPopularityButton = 2131367989;
    public static final int sortPrepTimeButton = 2131367990;
    public static final int sortSectionArrow = 2131367991;
    public static final int sortSelectedValue = 2131367992;
    public static final int sortSmartPointsButton = 2131367993;
    public static final int stickyHeader = 2131368077;
    public static final int subtitle_about_week = 2131368153;
    public static final int subtitle_pop_up_1 = 2131368154;
    public static final int sugarValueText = 2131368162;
    public static final int sugar_value = 2131368166;
    public static final int sunday_coin = 2131368182;
    public static final int tabs = 2131368246;
    public static final int tabs_layout = 2131368248;
    public static final int tagChipExcludeGroup = 2131368251;
    public static final int tagChipGroup = 2131368252;
    public static final int tagsGroup = 2131368269;
    public static final int tags_chip_group = 2131368270;
    public static final int tech_error_view = 2131368275;
    /**
     * text (2131368295) sorts before textActionError because a shorter name that is a prefix comes
     * first. textView7 (2131368323) also comes before text_about_plan, since 'V' is below '_'.
     */
    public static final int text = 2131368295;
    public static final int textActionError = 2131368298;
    public static final int textQuantityRecipeFilter = 2131368310;
    public static final int textSubtitleError = 2131368314;
    public static final int textTitleError = 2131368315;
    public static final int textView7 = 2131368323;
    public static final int text_about_plan = 2131368332;
    public static final int text_category = 2131368333;
    public static final int text_day = 2131368336;
    public static final int text_day_dishes_counter = 2131368337;
    public static final int text_day_plan = 2131368338;
    public static final int text_description = 2131368339;
    public static final int text_description_plan = 2131368340;
    public static final int text_detail = 2131368341;
    public static final int text_dishes = 2131368342;
    public static final int text_exclude_ingredients = 2131368343;
    public static final int text_exclude_message = 2131368344;
    public static final int text_header = 2131368345;
    public static final int text_ingredient = 2131368346;
    public static final int text_letter = 2131368352;
    /**
     * text_max_points and text_min_points are separate ids, as are the prep time pair. Code that
     * updates a range label must write the minimum and maximum to their own views.
     */
    public static final int text_max_points = 2131368354;
    public static final int text_max_prep_time = 2131368355;
    public static final int text_min_points = 2131368356;
    public static final int text_min_prep_time = 2131368357;
    public static final int text_my_ingredients = 2131368358;
    public static final int text_name = 2131368359;
    public static final int text_name_plan = 2131368360;
    public static final int text_non_starchy_veggies_points = 2131368361;
    public static final int text_search_hint = 2131368363;
    public static final int text_search_ingredients = 2131368364;
    public static final int text_see_all = 2131368365;
    public static final int text_select_day = 2131368366;
    public static final int text_smart_points = 2131368367;
    public static final int text_subtitle = 2131368368;
    public static final int text_suggested = 2131368369;
    public static final int text_takeout = 2131368370;
    public static final int text_title = 2131368371;
    public static final int text_title_recipe_filter = 2131368372;
    public static final int text_title_search = 2131368373;
    public static final int text_view_more_options = 2131368375;
    public static final int text_what_you_have = 2131368377;
    public static final int text_you_may_like = 2131368378;
    /**
     * thursday_coin is 2131368422 and tuesday_coin is 2131368625. These weekday ids are not
     * numerically close to the other days.
     */
    public static final int thursday_coin = 2131368422;
    public static final int timeofday_details = 2131368439;
    public static final int title = 2131368466;
    public static final int titleRecipeFilter = 2131368478;
    public static final int title_about_week = 2131368483;
    public static final int title_add_plan = 2131368484;
    public static final int title_exclude_filters = 2131368491;
    public static final int title_layout = 2131368493;
    public static final int title_meal_suggestions = 2131368494;
    public static final int title_my_saved = 2131368495;
    public static final int title_plan_making_food = 2131368496;
    public static final int title_premade_meals = 2131368498;
    public static final int title_prep_time = 2131368499;
    public static final int title_smart_points = 2131368500;
    public static final int toolbar = 2131368517;
    public static final int toolbar_title = 2131368524;
    /**
     * topClearButton pairs by name with bottomClearButton, but the values are unrelated.
     */
    public static final int topClearButton = 2131368529;
    public static final int top_rectangle = 2131368543;
    public static final int track_button = 2131368566;
    public static final int trackable_display_name = 2131368567;
    public static final int trackable_image = 2131368568;
    public static final int trackable_image_container = 2131368569;
    public static final int trackable_points_coin = 2131368570;
    public static final int trackable_servings_text = 2131368571;
    public static final int trackerbutton = 2131368572;
    public static final int trackingSearch = 2131368575;
    public static final int tracking_search_card = 2131368576;
    public static final int tuesday_coin = 2131368625;
    public static final int tvStickyHeader = 2131368789;
    /**
     * uiSwipeHandle (2131369693) follows tvStickyHeader (2131368789) by 904 with no names in
     * between here. The gap does not matter, because only equality of ids is ever meaningful.
     */
    public static final int uiSwipeHandle = 2131369693;
    public static final int upperSectionsRecipesRecyclerView = 2131369728;
    public static final int use_item = 2131369745;
    public static final int userImage = 2131369763;
    public static final int userName = 2131369765;
    public static final int veggies_toolbar = 2131369789;
    public static final int view = 2131369846;
    public static final int view_background = 2131369880;
    /**
     * wednesday_coin (2131369972) closes the set of seven coin ids. Together they are sunday_coin,
     * monday_coin, tuesday_coin, wednesday_coin, thursday_coin, friday_coin and saturday_coin,
     * each declared once.
     */
    public static final int wednesday_coin = 2131369972;
    public static final int weekly_plan_bottom_sheet = 2131369978;
    public static final int weekly_plan_daily_plan_list = 2131369979;
    public static final int weekly_plan_divider = 2131369980;
    public static final int weekly_plan_edit_action = 2131369981;
    public static final int weekly_plan_edit_badge = 2131369982;
    public static final int weekly_plan_edit_button = 2131369983;
    public static final int weekly_plan_error_view = 2131369984;
    public static final int weekly_plan_header_card_container = 2131369985;
    public static final int weekly_plan_header_card_days_dishes_counter = 2131369986;
    /**
     * weekly_plan_header_card_image_1 to image_3 are consecutive (2131369987 to 2131369989) in the
     * same way as img_meal_1 to img_meal_3. They remain three independent constants.
     */
    public static final int weekly_plan_header_card_image_1 = 2131369987;
    public static final int weekly_plan_header_card_image_2 = 2131369988;
    public static final int weekly_plan_header_card_image_3 = 2131369989;
    public static final int weekly_plan_header_card_start_new_plan = 2131369990;
    public static final int weekly_plan_header_card_text = 2131369991;
    public static final int weekly_plan_header_card_view_more = 2131369992;
    public static final int weekly_plan_headline = 2131369993;
    public static final int weekly_plan_loaded_view = 2131369994;
    public static final int weekly_plan_loading_view = 2131369995;
    public static final int weekly_plan_summary_start_planning = 2131369996;
    public static final int weightRow = 2131370016;
    public static final int weightValueText = 2131370020;
    public static final int whatsInYourFridgeView = 2131370046;
    /**
     * yes_button holds the highest value in the table, 2131370084, which is 8148 above
     * action_bar_back's 2131361936. Because referencing classes copy these constants into their
     * own bytecode, changing any value here reaches those classes only after they are recompiled.
     */
    public static final int yes_button = 2131370084;
}
