package com.belvarex.food;

/**
 * Holds ids of integer resources; Resources.getInteger turns each id into its configured number,
 * which is unrelated to the id's own value.
 */
public final class R$integer {
    public static final int food_settings_max_dpt_smartpoints = 2131427346;
    public static final int food_settings_min_dpt_smartpoints = 2131427347;
    public static final int max_digits_after_decimal = 2131427388;
}
