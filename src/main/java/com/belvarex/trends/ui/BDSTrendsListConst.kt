/*
 * Holds one shared, read-only set of six section key strings, visible only within this module.
 */
package com.belvarex.trends.ui

internal object BDSTrendsListConst {
    /**
     * Order carries no meaning in a set, and a repeated key would be kept once.
     */
    internal val ANIMATED_CARD_KEYS = setOf(
        "PROGRESS_RINGS_SECTION_KEY",
        "POINTS_BUDGET_SECTION_COMPACT_KEY",
        "WEIGHT_PROGRESS_SECTION_KEY",
        "ACTIVITY_PROGRESS_SECTION_KEY",
        "POINTS_BUDGET_SECTION_KEY",
        "WATER_SECTION_KEY",
    )
}
