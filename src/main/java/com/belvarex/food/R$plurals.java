package com.belvarex.food;

/**
 * Holds ids of plurals resources, which Resources.getQuantityString(id, count, args) resolves by
 * picking the form the locale assigns to count. For example, getQuantityString(days, 3, 3) picks
 * the English "other" form and formats 3 into it.
 */
public final class R$plurals {
    public static final int days = 2131886105;
    public static final int discover_recipes_info_recipes_count = 2131886106;
    public static final int dishes = 2131886107;
    public static final int items = 2131886115;
    public static final int mins = 2131886138;
    public static final int minutes = 2131886139;
    public static final int servings = 2131886149;
    public static final int smartpoints = 2131886151;
    public static final int tracking_snackbar_message = 2131886155;
}
