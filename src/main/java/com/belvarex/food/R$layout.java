package com.belvarex.food;

/**
 * Lists integer ids of layout resources, which Android inflates into view hierarchies through
 * Activity.setContentView or LayoutInflater.inflate. The values are all distinct and rise in the
 * same order as the names are listed, so a lookup by value never matches two names.
 */
public final class R$layout {
    /**
     * LayoutInflater.inflate(id, parent, false) uses the parent only to build layout params and
     * leaves attaching to the caller. A RecyclerView adapter needs this because the list adds the
     * row itself, whereas passing true attaches the view at once.
     */
    public static final int activity_add_ingrdient_search = 2131558440;
    public static final int activity_add_to_your_plan = 2131558441;
    public static final int activity_bulk_tracking = 2131558448;
    public static final int activity_calculator = 2131558449;
    public static final int activity_crowdsourced_list = 2131558457;
    public static final int activity_discover_recipes = 2131558464;
    public static final int activity_edit_plan = 2131558467;
    public static final int activity_food_details = 2131558474;
    public static final int activity_food_edit = 2131558475;
    public static final int activity_food_settings = 2131558476;
    public static final int activity_main_recipes_filtering = 2131558486;
    public static final int activity_meal_builder = 2131558487;
    public static final int activity_meal_details = 2131558488;
    public static final int activity_point_coin_education = 2131558503;
    public static final int activity_premade_meal = 2131558504;
    public static final int activity_premade_meal_detail = 2131558505;
    public static final int activity_quick_add = 2131558509;
    public static final int activity_quick_add_detail = 2131558510;
    public static final int activity_recipe_builder = 2131558512;
    public static final int activity_recipe_details = 2131558513;
    public static final int activity_recipe_recommendations = 2131558514;
    public static final int activity_recipe_results = 2131558515;
    public static final int activity_search_meal = 2131558519;
    public static final int activity_search_meal_result = 2131558520;
    public static final int activity_weekly_allowance_reset_day = 2131558545;
    public static final int activity_weekly_plan = 2131558546;
    /**
     * Inflating with a null parent drops the root's layout_width, layout_height and margins,
     * because those attributes are read through the parent's LayoutParams.
     */
    public static final int bds_snackbar_container = 2131558579;
    public static final int categories_sticky_header_view = 2131558803;
    public static final int chip_filter_food = 2131558806;
    public static final int chip_search_meal = 2131558807;
    public static final int chip_see_ingredients = 2131558808;
    /**
     * Each inflate call reads the layout afresh, so every inflation of the same id yields a new,
     * independent view tree.
     */
    public static final int dialog_number_picker = 2131558985;
    public static final int dialog_report_item = 2131558989;
    public static final int dialog_report_item_option = 2131558990;
    public static final int dialog_servings_picker = 2131558991;
    public static final int dialog_weekly_plan_bulk_tracking_confirmation = 2131558993;
    public static final int discover_recipes_custom_actionbar = 2131558996;
    public static final int fragment_about_your_week = 2131559053;
    public static final int fragment_browse_results = 2131559060;
    public static final int fragment_calculator = 2131559061;
    public static final int fragment_discover_filter = 2131559075;
    public static final int fragment_discover_recipes = 2131559076;
    /**
     * A fragment returns the inflated view from onCreateView with the container as parent and
     * attachToRoot false, because the fragment manager adds the view to the container itself.
     */
    public static final int fragment_recipe_detail = 2131559131;
    public static final int fragment_recipe_more_detail = 2131559132;
    public static final int fragment_select_day = 2131559138;
    public static final int include_premade_meal_content_header = 2131559504;
    public static final int item_aggregated_ingredients = 2131559518;
    public static final int item_browse = 2131559523;
    public static final int item_bulk_tracking = 2131559524;
    public static final int item_collection_card_list = 2131559526;
    public static final int item_crowdsourced_child = 2131559529;
    public static final int item_crowdsourced_parent = 2131559530;
    public static final int item_daily_plan_header = 2131559532;
    public static final int item_daily_plan_my_plans_divider = 2131559533;
    public static final int item_daily_plan_trackable = 2131559534;
    public static final int item_day = 2131559535;
    public static final int item_difficulty = 2131559536;
    public static final int item_edit_plan = 2131559539;
    public static final int item_filter_chip = 2131559544;
    public static final int item_info_post = 2131559547;
    public static final int item_ingredient_search = 2131559548;
    public static final int item_ingredient_search_title = 2131559549;
    public static final int item_meal_suggestion = 2131559551;
    public static final int item_my_saved = 2131559552;
    public static final int item_premade_meal = 2131559555;
    public static final int item_premade_meal_day = 2131559556;
    public static final int item_recipe_add_instruction = 2131559559;
    public static final int item_recipe_builder_ingredient = 2131559560;
    public static final int item_recipe_instruction = 2131559564;
    public static final int item_recipe_results = 2131559565;
    public static final int item_recipe_results_skeleton = 2131559566;
    public static final int item_user_info_post = 2131559570;
    /**
     * A layout whose root is a merge tag must be inflated with a non-null parent and attachToRoot
     * true; otherwise inflation throws InflateException.
     */
    public static final int partial_crowdsource_right_food = 2131559711;
    public static final int partial_meal_time_selectors_mvvm = 2131559713;
    public static final int partial_time_of_day_selectors_mvvm = 2131559716;
    public static final int result_extra_ingredients_tag = 2131559858;
    public static final int result_ingredient_checked = 2131559859;
    public static final int saved_header_e2e = 2131560338;
    public static final int search_recipes_custom_actionbar = 2131560485;
    public static final int search_section_footer = 2131560486;
    public static final int shared_details_header = 2131560501;
    public static final int shared_list_header_row_large = 2131560505;
    public static final int shared_list_item = 2131560506;
    public static final int shared_list_item_segmented = 2131560507;
    /**
     * findViewById on an inflated tree searches only that tree, so a view id from one layout is
     * not found in a view inflated from another.
     */
    public static final int skeleton_item_day = 2131560520;
    public static final int view_about_premade_meal_plan = 2131560552;
    public static final int view_banner = 2131560557;
    public static final int view_details_actions_bar = 2131560572;
    public static final int view_meal_note = 2131560591;
    public static final int view_no_filtered_results = 2131560595;
    public static final int view_preference_food_with_divider = 2131560606;
    public static final int view_premade_meal_included_section = 2131560607;
    public static final int view_saved_food_filter = 2131560615;
    public static final int view_scanner_controls = 2131560617;
    public static final int view_whats_in_your_fridge = 2131560642;
    public static final int view_whats_in_your_fridge_error = 2131560643;
}
