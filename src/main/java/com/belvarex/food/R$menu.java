package com.belvarex.food;

/**
 * Holds ids of menu resources, which MenuInflater.inflate(id, menu) expands into items added to
 * the given Menu. Inflating twice into the same Menu adds the items twice, so the Menu should be
 * cleared first or filled only once.
 */
public final class R$menu {
    public static final int barcode_menu_item = 2131689472;
    public static final int calculator = 2131689473;
    public static final int menu_add_to_plan = 2131689481;
    public static final int menu_food_details = 2131689485;
    public static final int menu_item_details = 2131689486;
    public static final int menu_main_filter = 2131689487;
    public static final int menu_meal_create = 2131689488;
    public static final int menu_meal_details = 2131689489;
    public static final int menu_recipe_create = 2131689491;
    public static final int menu_weekly_plan_edit = 2131689493;
    public static final int menu_whastinmyfridge_recipes_results = 2131689494;
}
