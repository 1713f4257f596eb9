package com.belvarex.trends.ui.pointsbudget.bdspointsbudget

import com.belvarex.trends.R

/**
 * Eating zone types for points budget graph visualization.
 * Used for legend labels in BDS Points Budget implementation.
 *
 * @property adaResource Accessibility label resource for screen readers
 */
enum class EatingZone(
    val adaResource: Int,
) {
    /**
     * Each constant carries only a string resource id for its legend and screen reader label, so
     * adding a zone requires a matching string.
     */
    IN_BUDGET(R.string.trends_points_legend_in_budget),
    OUT_OF_BUDGET(R.string.trends_points_legend_out_of_budget),
    /**
     * Days without tracking reuse a shared string resource rather than a trends-specific one.
     */
    NO_DATA(R.string.didn_not_track),
}
