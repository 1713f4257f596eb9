package com.belvarex.food;

/**
 * Collects integer ids of drawable resources, which views load through setImageResource or
 * ContextCompat.getDrawable. The fields are static final ints with constant initializers, so the
 * Java compiler copies each value into every class that reads it, and a changed number reaches
 * those callers only after they are rebuilt. Because they are constant expressions, the fields may
 * also serve as switch case labels.
 */
public final class R$drawable {
    /**
     * A drawable fetched by id may share its constant state with other copies loaded from the same
     * resource. Call mutate before tinting it or changing its alpha, so the change does not show
     * up in those copies too.
     */
    public static final int arrow_down = 2131231212;
    public static final int arrow_up = 2131231216;
    public static final int card_default = 2131231354;
    public static final int crowdsourced_list_item_background = 2131231547;
    public static final int discover_recipes_default_image = 2131231573;
    public static final int food_ic_more = 2131231725;
    public static final int foundation_ic_close = 2131231728;
    public static final int foundation_ic_plus = 2131231730;
    public static final int gray_rectangle = 2131231787;
    public static final int ic_arrow_back = 2131231866;
    public static final int ic_arrow_forward = 2131231877;
    public static final int ic_bookmark = 2131231919;
    public static final int ic_chevron_down_rounded = 2131231971;
    public static final int ic_chevron_up_rounded = 2131231975;
    public static final int ic_create_recipe = 2131232052;
    public static final int ic_empty_bookmark = 2131232117;
    public static final int ic_food_placeholder = 2131232174;
    public static final int ic_meal_placeholder = 2131232333;
    public static final int ic_meal_planning = 2131232334;
    public static final int ic_meal_planning_alert = 2131232336;
    public static final int ic_meal_planning_search = 2131232337;
    public static final int ic_plus_white = 2131232570;
    public static final int ic_premade_meal_placeholder = 2131232575;
    /**
     * Every constant in this class has a distinct value, so an id stored after it was applied can
     * be compared with == to tell which image a view last received.
     */
    public static final int ic_radio_button_checked = 2131232594;
    public static final int ic_radio_button_unchecked = 2131232595;
    public static final int ic_recipe_bookmark = 2131232615;
    public static final int ic_recipe_placeholder = 2131232616;
    public static final int ic_recipe_unbookmark = 2131232617;
    public static final int ic_recipes_red = 2131232620;
    public static final int ic_saved_padded = 2131232649;
    public static final int ic_search = 2131232658;
    public static final int ic_search_without_filtering = 2131232663;
    public static final int ic_ww = 2131233184;
    public static final int list_divider = 2131233409;
    public static final int meal_detail_default_image = 2131233444;
    public static final int recipe_detail_default_image = 2131233711;
    public static final int sample_barcode = 2131233761;
    public static final int search_inset_divider = 2131233855;
    public static final int takeout_placeholder = 2131233947;
    public static final int weekly_plan_bottom_sheet_bg_expanded = 2131234004;
    public static final int weekly_plan_bottom_sheet_bg_normal = 2131234005;
}
