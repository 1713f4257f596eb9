/*
 * Draws a two-axis line chart through WWLineChart, with glucose on the left axis in purple and
 * weight on the right axis in teal, over an x axis of day numbers shown as "MMM dd" dates. Each
 * y-axis formatter shows the blank string when its axis model is not a VariableRangeValuesModel
 * with entries. Otherwise it multiplies the value by the divisor it is given. Glucose labels are
 * rounded to whole numbers, while weight labels go through getDivisibleNum and getRoundedValue to
 * snap to a unit-dependent step. The y range gets 10% extra padding.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.diabetes.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LegendData
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.WWLineChart
import com.belvarex.uicomponents.chart.graph.WWLineChartSettings
import com.belvarex.uicomponents.chart.graph.XAxisData
import com.belvarex.uicomponents.chart.graph.YAxisData
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

@Composable
fun BDSGlucoseWeightLineChart(
    model: LineChartModel,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    modifier: Modifier = Modifier,
    glucoseLegendText: String,
    weightLegendText: String,
    weightUnit: String,
    isLoading: Boolean,
) {
    val locale = Locale.getDefault()
    val dateStringFormat = "MMM dd"
    // The formatter is built from the device's default locale on each composition, so month
    // abbreviations follow that locale.
    val dateFormat = SimpleDateFormat(dateStringFormat, locale)
    val emptyValue = stringResource(R.string.line_chart_blank_value)
    val bdsSettings = WWLineChartSettings()
    WWLineChart(
        lineChartSettings = bdsSettings,
        xAxisData = XAxisData(
            model.xAxisRange.min,
            model.xAxisRange.max,
            axisTextColor = WWTheme.systemTokens.textLightEnabledInverse.colorRef,
            valueFormatter = { dateFormat.format(it.daySince1970ToDate()) },
        ),
        leftAxisData = YAxisData(
            model = model.left,
            axisTextColor = WWTheme.systemTokens.textLightEnabledInverse.colorRef,
            lineColor = WWTheme.systemTokens.colorAccentPurple.colorRef,
            legend = LegendData(
                legendText = glucoseLegendText,
                legendColor = WWTheme.systemTokens.colorAccentPurple.colorRef,
            ),
            circleColor = WWTheme.systemTokens.bgDark.colorRef,
            gradientDrawableBDS = WWGradients.coralLinearFadeVertical,
            valueFormatter = { value: Float, divisor: Float ->
                val model = model.left as? AxisValuesModel.VariableRangeValuesModel
                if (model?.entries.isNullOrEmpty()) {
                    // The safe cast gives null for any other model type, and null entries count as
                    // empty here, so such an axis also shows the blank string.
                    emptyValue
                } else {
                    (value * divisor).roundToInt().toString()
                }
            },
        ),
        rightAxisData = YAxisData(
            model = model.right,
            axisTextColor = WWTheme.systemTokens.textLightEnabledInverse.colorRef,
            lineColor = WWTheme.systemTokens.colorAccentTeal.colorRef,
            legend = LegendData(
                legendText = weightLegendText,
                legendColor = WWTheme.systemTokens.colorAccentTeal.colorRef,
            ),
            circleColor = WWTheme.systemTokens.bgDark.colorRef,
            gradientDrawableBDS = WWGradients.tealLinearFadeVertical,
            valueFormatter = { value: Float, divisor: Float ->
                val model = model.right as? AxisValuesModel.VariableRangeValuesModel
                if (model?.entries.isNullOrEmpty()) {
                    emptyValue
                } else {
                    // The formatter gets a value and a divisor, and their product is the number
                    // printed on the label.
                    val newValue = value * divisor
                    newValue.roundToInt().toString()
                    try {
                        val divisibleNum = getDivisibleNum(weightUnit)
                        // In pounds, 187.3 has remainder 2.3 with step 5, which is below 2.5, so
                        // the label is "185". In stones, 13.8 has remainder 0.3 with step 0.5,
                        // which is not below 0.25, so it snaps to 14.0 and is shown as "14".
                        getRoundedValue(newValue, divisibleNum).toString()
                    } catch (e: Exception) {
                        // Any exception from the two helpers becomes the blank label instead of
                        // escaping the formatter.
                        emptyValue
                    }
                }
            },
        ),
        yAxisExtraPercentage = 0.1f,
        dotSelected = dotSelected,
        nothingSelected = nothingSelected,
        modifier = modifier,
        emptyStringRes = R.string.bds_graph_no_data_available,
        isGraphBDS = true,
        isLoading = isLoading,
    )
}

/**
 * The match ignores case, so "stones" and "Stones" both give the half step, and any other unit
 * string, including an empty one, gives 5.
 */
private fun getDivisibleNum(
    weightUnit: String,
): Float {
    return if (weightUnit.equals("STONES", ignoreCase = true)) {
        0.5f
    } else {
        5f
    }
}

// Snaps the value to the nearest multiple of divisibleNum; remainders below half the step are
// rounded down.
private fun getRoundedValue(
    value: Float,
    divisibleNum: Float,
): Number {
    var result = value
    // Float % keeps the sign of the dividend. For -12 with step 5 the remainder is -2, which is
    // below 2.5, so subtracting it gives -10.
    val remainder = result % divisibleNum

    if (remainder != 0f) {
        // The threshold is half of divisibleNum. With step 5, 12.0 has remainder 2.0 and gives
        // 10, while 13.0 gives 15. With step 0.5, 10.3 gives 10.5 and 10.2 gives 10.0.
        if (remainder < divisibleNum / 2) {
            result = result - remainder
        } else {
            result = result + (divisibleNum - remainder)
        }
    }

    // Rounding to a whole number of steps drops the float error of the sums above, so 174.99998
    // is 175. A whole result is shown without a fraction (175, 11) and a half step keeps it (10.5).
    val snapped = (result / divisibleNum).roundToInt() * divisibleNum
    // The result comes back as an Int or a Float behind Number, so toString() prints "175" for
    // whole steps and "10.5" for half steps.
    return if (snapped % 1f == 0f) snapped.toInt() else snapped
}
