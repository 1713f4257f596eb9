/*
 * Defines the chart time ranges, each with a unit word, a count and a count word, and builds an
 * uppercase localized title for a range. The title is read from app resources looked up by name at
 * runtime, using "journey_" plus the unit word.
 */
package com.belvarex.weight.weightchart.ui.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import java.io.Serializable
import java.util.Locale

enum class ChartMode(val chartMode: String, val chartModeIntValue: Int, val chartModeStringValue: String) : Serializable {
    ONE_MONTH("month", 1, "one"),
    THREE_MONTHS("month", 3, "three"),
    SIX_MONTHS("month", 6, "six"),
    ONE_YEAR("year", 1, "one"),
    ALL("all", 0, "all");

    /**
     * Count before unit word, e.g. THREE_MONTHS gives "3_month" and ALL gives "0_all".
     */
    override fun toString() = "${this.chartModeIntValue}_${this.chartMode}"

    companion object {
        fun getTitle(context: Context, chartMode: ChartMode): String {
            val key = "journey_" + chartMode.chartMode
            // Only ALL has the unit "all", so only it reads a plain string; all other ranges take
            // the plural branch.
            val titleString: String = if (ALL.chartMode == chartMode.chartMode) {
                val id = context.resources.getIdentifier(
                    key,
                    "string",
                    context.packageName
                )
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    id
                )
            } else {
                // getIdentifier returns 0 when no resource has this name.
                val plurals = context.resources.getIdentifier(
                    key,
                    "plurals",
                    context.packageName
                )
                // The count is passed as both the plural quantity and the format argument, so
                // ONE_YEAR picks the singular form of "journey_year" and fills in 1.
                `$InternalALPlugin`.getQuantityStringNoDefaultValue(
                    context.resources,
                    plurals,
                    chartMode.chartModeIntValue,
                    chartMode.chartModeIntValue
                )
            }
            // Uppercasing follows the device's default locale.
            return titleString.uppercase(Locale.getDefault())
        }
    }
}
