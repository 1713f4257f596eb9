/*
 * Holds int resource identifiers for the meal recommender's strings: meal log card labels, card
 * titles and descriptions, ada-prefixed entries, ingredient filter names, points units and an
 * update label. Each field is a static final int constant, so Java copies its value into every
 * class that reads it when that class is compiled; changing a value here without recompiling those
 * classes leaves them using the old id.
 */
package com.belvarex.mealrecommender;

public final class R$string {
    /**
     * The three meal log labels cover breakfast, dinner and lunch only, and their values are not
     * consecutive, so one id cannot be reached from another by arithmetic.
     */
    public static final int meal_log_card_label_breakfast = 2132021854;
    public static final int meal_log_card_label_dinner = 2132021857;
    public static final int meal_log_card_label_lunch = 2132021861;
    public static final int meal_recommender_ada_chevron_collapse = 2132021956;
    public static final int meal_recommender_ada_chevron_expand = 2132021957;
    public static final int meal_recommender_ada_negative_feedback = 2132021958;
    public static final int meal_recommender_ada_positive_feedback = 2132021959;
    public static final int meal_recommender_card_all_recipe_title = 2132021960;
    public static final int meal_recommender_card_empty_state_desc = 2132021961;
    public static final int meal_recommender_card_empty_state_title = 2132021962;
    public static final int meal_recommender_card_feedback_title = 2132021963;
    public static final int meal_recommender_card_filter_ingredient_default = 2132021964;
    public static final int meal_recommender_card_ingredient_filter_title = 2132021965;
    public static final int meal_recommender_card_mealtime_filter_title = 2132021966;
    public static final int meal_recommender_card_points_filter_title = 2132021967;
    public static final int meal_recommender_card_see_all_cta = 2132021968;
    public static final int meal_recommender_card_see_all_title = 2132021969;
    public static final int meal_recommender_card_subtitle = 2132021970;
    public static final int meal_recommender_card_suggestion_desc = 2132021971;
    public static final int meal_recommender_card_suggestion_title = 2132021972;
    public static final int meal_recommender_card_title = 2132021973;
    /**
     * The filter entries start with an any option followed by the ingredient names in alphabetical
     * order, with values rising by exactly one from each entry to the next.
     */
    public static final int meal_recommender_filter_any = 2132021974;
    public static final int meal_recommender_filter_avocado = 2132021975;
    public static final int meal_recommender_filter_bacon = 2132021976;
    public static final int meal_recommender_filter_beef = 2132021977;
    public static final int meal_recommender_filter_bread = 2132021978;
    public static final int meal_recommender_filter_chicken = 2132021979;
    public static final int meal_recommender_filter_eggs = 2132021980;
    public static final int meal_recommender_filter_fish = 2132021981;
    public static final int meal_recommender_filter_fruit = 2132021982;
    public static final int meal_recommender_filter_ham = 2132021983;
    public static final int meal_recommender_filter_lamb = 2132021984;
    public static final int meal_recommender_filter_oats = 2132021985;
    public static final int meal_recommender_filter_pasta = 2132021986;
    public static final int meal_recommender_filter_pork = 2132021987;
    public static final int meal_recommender_filter_sausage = 2132021988;
    public static final int meal_recommender_filter_shrimp = 2132021989;
    public static final int meal_recommender_filter_tofu = 2132021990;
    public static final int meal_recommender_filter_turkey = 2132021991;
    public static final int meal_recommender_filter_vegetables = 2132021992;
    public static final int meal_recommender_filter_yogurt = 2132021993;
    /**
     * The full and abbreviated points unit texts are separate entries with adjacent ids.
     */
    public static final int points_unit = 2132023131;
    public static final int points_unit_abbreviated = 2132023132;
    public static final int update = 2132025459;
}
