/*
 * Integer constants that name string resources for this package. Each value is the identifier a
 * resource lookup expects, so code refers to strings by field name rather than by number.
 */
package com.belvarex.ai.prototypes;

public final class R$string {

	public R$string() {}

	public static final int ai_prototypes = 2132017743;
	public static final int ingredient = 2132021373;
	public static final int ingredient_points = 2132021375;
	public static final int number_of_grams = 2132022747;
	public static final int number_of_points = 2132022748;
	public static final int points = 2132023124;
	public static final int recipe_points_estimation = 2132023672;
	public static final int restaurant_scanner = 2132023824;
	public static final int serving_size = 2132024332;
	public static final int unknown = 2132025457;
	public static final int ww_ai_chat = 2132026320;

}
