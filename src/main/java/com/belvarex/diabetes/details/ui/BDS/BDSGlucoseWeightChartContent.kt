/*
 * Draws a row of two labels, glucose at the left edge and weight at the right, above a 260dp line
 * chart. The chart is fed from state.chartModel, with legend texts built from string resources
 * plus the units. The selection callbacks and the loading flag pass through unchanged, so this
 * content holds no state of its own.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.R
import com.belvarex.diabetes.details.presentation.State
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.chart.graph.SelectedDot

@Composable
internal fun ColumnScope.BDSGlucoseWeightChartContent(
    state: State,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit
) {
    // The padding is applied before fillMaxWidth, so the labels spread across the full width minus
    // 8 units on each side. SpaceBetween pushes the two labels to opposite ends, and Bottom
    // alignment lines up their lower edges.
    Row(
        modifier = Modifier
            .padding(horizontal = Spacing8.dimen)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The test tags let UI tests find each label independently of the localized text.
        WWText(
            modifier = Modifier.testTag("top_label_glucose"),
            text = stringResource(id = R.string.glucose_tab_title),
            textStyle = WWTextStyle.overline,
            color = WWTheme.systemTokens.textLightEnabledInverse
        )
        WWText(
            modifier = Modifier.testTag("top_label_weight"),
            text = stringResource(id = R.string.weight_tab_title),
            textStyle = WWTextStyle.overline,
            color = WWTheme.systemTokens.textLightEnabledInverse
        )
    }
    // Height comes before padding, so the 260dp total includes the uneven 4 and 12 unit side
    // insets. The glucose unit is converted with toString before formatting. The weight unit goes
    // into its legend and is also passed as its own parameter.
    BDSGlucoseWeightLineChart(
        modifier = Modifier
            .height(260.dp)
            .padding(
                start = Spacing4.dimen,
                end = Spacing12.dimen
            ),
        model = state.chartModel,
        glucoseLegendText = stringResource(id = R.string.legend_fasting_glucose_with_unit, state.glucoseUnit.toString()),
        weightLegendText = stringResource(id = R.string.legend_weight_with_unit, state.weightUnit),
        weightUnit = state.weightUnit,
        dotSelected = dotSelected,
        nothingSelected = nothingSelected,
        isLoading = state.isLoading
    )
}
