/*
 * Provides the Compose pieces of a weight chart. There is a header row with the current weight and
 * an expand icon, and a tooltip card for a selected point. There is also a wrapper that feeds a
 * LineChartModel into WWLineChart. Text and icon colors in the header and chart follow
 * LocalIsCombinedGlpEnabled. The tooltip calls AccessibilityAnnouncement, which sends its text to
 * accessibility services whenever that text changes. The chart's right-axis labels are rounded to
 * a unit-dependent step, or shown as a blank value when they can't be formatted.
 */
package com.belvarex.weight.weightchart.ui.compose

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.WWLineChart
import com.belvarex.uicomponents.chart.graph.WWLineChartSettings
import com.belvarex.uicomponents.chart.graph.XAxisData
import com.belvarex.uicomponents.chart.graph.YAxisData
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.weight.R
import com.belvarex.weight.bodyanalysis.extensions.toStringUI
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weightjourney.ui.LocalIsCombinedGlpEnabled
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun WeightGraphHeaderBDS(currentWeight: String, onIconClick: () -> Unit) {
    // The composition local is read again on every recomposition, so a change to it switches the
    // text and icon colors without any other input.
    val onPrimary = when {
        LocalIsCombinedGlpEnabled.current -> WWTheme.systemTokens.textDarkInverse
        else -> WWTheme.systemTokens.textLight
    }
    val onPrimaryIconColor = when {
        LocalIsCombinedGlpEnabled.current -> WWTheme.systemTokens.iconDarkInverse
        else -> WWTheme.systemTokens.iconLight
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Spacing16.dimen,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // mergeDescendants makes the title and the weight value one accessibility node, so a
        // screen reader reads them together.
        Column(
            Modifier.semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                `$InternalALPlugin`.getStringCompose(R.string.profile_currentweight_title),
                color = onPrimary,
                style = WWTextStyle.overline
            )
            WWText(
                currentWeight,
                color = onPrimary,
                modifier = Modifier.semantics {
                    // Screen readers hear the string returned by
                    // WeightUtil.getWeightStringWithUnitAda for currentWeight, not the raw
                    // currentWeight text shown on screen.
                    contentDescription = WeightUtil.getWeightStringWithUnitAda(currentWeight)
                },
                style = WWTextStyle.title
            )
        }

        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The icon is the only clickable element in the header, and each tap calls
            // onIconClick.
            Icon(
                icon = com.belvarex.designsystem.icons.WWIcon.Tintable.arrowExpand,
                tint = onPrimaryIconColor,
                contentDescription = `$InternalALPlugin`.getStringCompose(R.string.expand_arrrow_bds_contentDescription),
                modifier = Modifier.clickable(onClick = onIconClick)
            )
        }
    }
}

/**
 * Shows a rounded card with the selected point's date, weight and unit, and announces the same
 * values to accessibility services.
 */
@Composable
fun WeightToolTipView(tooltipModel: WeightTooltipModel, modifier: Modifier = Modifier) {
    //need to get theme colors
    val fillBrandLight = WWTheme.systemTokens.fillBrandExtraLight
    val textDark = WWTheme.systemTokens.textDark

    // With a null weight nothing is drawn and nothing is announced.
    tooltipModel.weight?.let {
        // "yyyy" is the calendar year; "YYYY" would be the week-based year, which can differ from
        // it in the last days of December.
        val date = tooltipModel.date.toStringUI("MMM dd, yyyy")
        val weightUnit = tooltipModel.weightUnit
        // This uses the default locale and one decimal place, so 182.46 becomes "182.5", and in
        // some locales the separator is a comma.
        val weight = String.format("%.1f", tooltipModel.weight)
        // The announcement uses the same formatted strings as the card, so spoken and shown values
        // match.
        AccessibilityAnnouncement(text = "$date $weight $weightUnit")
        Box(
            modifier = modifier
                .background(
                    color = fillBrandLight.colorRef, shape = RoundedCornerShape(Radius.Tiny)
                )
                .padding(
                    horizontal = Spacing12.dimen, vertical = Spacing4.dimen
                )
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WWText(
                    text = date,
                    color = textDark,
                    style = WWTextStyle.overline
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // alignByBaseline lines up the large number and the smaller unit label on a
                    // shared text baseline, even though their styles differ in size.
                    WWText(
                        weight,
                        color = textDark,
                        modifier = Modifier
                            .padding(end = Spacing4.dimen)
                            .alignByBaseline(),
                        style = WWTextStyle.headerSmall
                    )
                    WWText(
                        weightUnit,
                        color = textDark,
                        modifier = Modifier
                            .alignByBaseline(),
                        style = WWTextStyle.labelSmall
                    )
                }

            }
        }
    }
}

/**
 * Sends a single TYPE_ANNOUNCEMENT event when this enters composition, and again whenever text
 * changes. It does nothing when the AccessibilityManager is null or accessibility is disabled.
 */
@Composable
fun AccessibilityAnnouncement(text: String) {
    val context = LocalContext.current
    // remember keeps the manager lookup from running on every recomposition. getSystemService can
    // return null, which the check below handles.
    val am = remember {
        context.getSystemService(AccessibilityManager::class.java)
    }
    // Because the effect is keyed on text, a recomposition with identical text sends no new
    // announcement.
    DisposableEffect(text) {
        if (am != null) {
            if (am.isEnabled) {
                val event =  AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // The class name is set to the event object's own runtime class name.
                event.className = event::class.java.name
                event.packageName = context.packageName
                event.text.add(text)
                am.sendAccessibilityEvent(event)
            }
        }
        // Nothing is held that needs releasing, but DisposableEffect requires an onDispose block.
        onDispose {  }
    }
}

/**
 * Maps a LineChartModel onto WWLineChart with a date-labelled x-axis and a right y-axis. The
 * y-axis labels are rounded to steps of 5, or 0.5 for stones. Selection callbacks, loading state
 * and the empty-state message pass straight through to the chart.
 */
@Composable
fun WeightLineChart(
    model: LineChartModel,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    weightUnit: String,
    modifier: Modifier = Modifier,
) {
    // The formatter is built again on each recomposition, using the device locale. It turns an x
    // value into text such as "Mar 05".
    val monthDayFormatter = SimpleDateFormat(
        "MMM dd", Locale.getDefault()
    )
    // This value is the label whenever a numeric label can't be produced. That happens for a
    // non-variable-range axis, for an axis with no entries, or when formatting throws.
    val blankValue = `$InternalALPlugin`.getStringCompose(R.string.line_chart_blank_value)

    // In each of these pairs, the first token applies when LocalIsCombinedGlpEnabled is true and
    // the second otherwise.
    val fillBrandLightColor =
        if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.fillBrandLight else WWTheme.systemTokens.colorAccentTeal

    val bgLightColor =
        if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.bgLight else WWTheme.systemTokens.bgDark

    val gradientFade =
        if (LocalIsCombinedGlpEnabled.current) WWGradients.blurpleFadeLinear else WWGradients.tealLinearFadeVertical

    val textGreyInverse =
        if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.textGreyInverse else WWTheme.systemTokens.textLightEnabledInverse

    val textDarkInverse =
        if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.textDarkInverse else WWTheme.systemTokens.textLight

    // X values are days since 1970. Each one is converted with daySince1970ToDate before
    // formatting.
    WWLineChart(
        lineChartSettings = WWLineChartSettings(),
        xAxisData = XAxisData(
            min = model.xAxisRange.min,
            max = model.xAxisRange.max,
            axisTextColor = textGreyInverse.colorRef,
            valueFormatter = { daySince1970 ->
                monthDayFormatter.format(
                    daySince1970.daySince1970ToDate()
                )
            }
        ),
        rightAxisData = YAxisData(
            model = model.right,
            axisTextColor = textGreyInverse.colorRef,
            lineColor = fillBrandLightColor.colorRef,
            circleColor = bgLightColor.colorRef,
            gradientDrawableBDS = gradientFade,
            valueFormatter = { decoration, fractionDigits ->
                when (val right = model.right){
                    is AxisValuesModel.VariableRangeValuesModel ->{
                        // Only a VariableRangeValuesModel with at least one entry gets numeric
                        // labels.
                        if (right.entries.isNotEmpty()) {
                            // The label value is the product of the two lambda arguments. A
                            // negative product gives a negative remainder, which is below half the
                            // step, so it is cut toward zero by that remainder.
                            val floatValue = decoration * fractionDigits
                            // Any exception from the rounding below gives blankValue instead of a
                            // label.
                            try {
                                val normalizer =
                                    if (weightUnit.equals("STONES", ignoreCase = true)) {
                                        0.5f
                                    } else {
                                        5f
                                    }

                                // Rounds the label to the nearest multiple of the normalizer. For
                                // 42.0, remainder 2 gives 40.0, and for 43.0, remainder 3 gives 45.0.
                                // With stones the step is half a stone, so 12.1 gives about 12.0
                                // and 12.3 gives about 12.5 (float error can shift the last digits).
                                val remainder = floatValue % normalizer
                                when {
                                    // A value that is already a multiple is shown as is, and
                                    // Float.toString always includes a decimal, so 40 becomes
                                    // "40.0".
                                    remainder == 0f -> floatValue.toString()
                                    // A remainder of exactly half rounds up. For 42.5 the
                                    // remainder 2.5 is not below 2.5, so the label becomes 45.0.
                                    remainder < normalizer / 2 -> (floatValue - remainder).toString()
                                    else -> (floatValue + (normalizer - remainder)).toString()
                                }
                            } catch (e: Exception) {
                                // Blank rather than a crash, so one bad label doesn't stop the
                                // chart from drawing.
                                blankValue
                            }
                        } else {
                            blankValue
                        }
                    }
                    else ->{
                       // Axis models other than VariableRangeValuesModel always get the blank
                       // label.
                       blankValue
                    }
                }
            }
        ),
        dotSelected = dotSelected,
        nothingSelected = nothingSelected,
        modifier = modifier,
        emptyStringRes = R.string.bds_graph_no_data_available,
        isGraphBDS = true,
        isLoading = model.isLoading,
        emptyStateColor = textDarkInverse
    )

}
