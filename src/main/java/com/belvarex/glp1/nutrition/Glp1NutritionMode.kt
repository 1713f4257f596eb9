/*
 * Lists the nutrition modes; GLP appears first and only when enabled, otherwise POINTS stands
 * alone.
 */
package com.belvarex.glp1.nutrition

enum class Glp1NutritionMode {
    GLP,
    POINTS,
    ;

    companion object {
        fun orderedEntries(isGlpEnabled: Boolean): List<Glp1NutritionMode> =
            if (isGlpEnabled) listOf(GLP, POINTS) else listOf(POINTS)
    }
}
