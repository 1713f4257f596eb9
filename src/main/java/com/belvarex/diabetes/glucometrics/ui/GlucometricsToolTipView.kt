/*
 * Draws the tooltip card for a selected chart point. It shows a date-range caption first, then the
 * averaged TIR and/or weight values, depending on which of them the model carries. The header text
 * is built from the model's start and end dates. The private monthFromDate helper decides whether
 * the end date repeats the month or shows only its day. When both values are null, only the date
 * caption appears.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.diabetes.R
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.diabetes.theme.DiabetesTheme
import java.util.Calendar
import java.util.Date

@Composable
fun GlucometricsToolTipView(
    tooltipModel: GlucometricsTooltipModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // When both dates share a calendar month, the end date is formatted as "d" only, so the
        // month appears once. Otherwise both dates use "MMM d". The two halves are joined with a
        // hyphen and passed as the first argument of tooltip_date_range.
        val dateLabel =
            if (monthFromDate(tooltipModel.startDate) == monthFromDate(tooltipModel.endDate)) {
                "${tooltipModel.startDate.toStringUI("MMM d")}-${
                    tooltipModel.endDate.toStringUI("d")
                }"
            } else {
                "${tooltipModel.startDate.toStringUI("MMM d")}-${
                    tooltipModel.endDate.toStringUI("MMM d")
                }"
            }
        // The year comes only from the end date, so a range whose start falls in an earlier year
        // still shows a single year.
        val year = tooltipModel.endDate.toStringUI("yyyy")

        Caption1(
            text = stringResource(R.string.tooltip_date_range, dateLabel, year),
            color = DiabetesTheme.colors.secondaryTextColor
        )

        // The branches are checked in order, so the combined layout wins whenever both values are
        // set. When neither value is set, no branch runs and the column holds just the date
        // caption.
        when {
            // With both values present, each row puts its label first and its bold value second.
            // This differs from the single-value branches below, which put the value above its
            // caption.
            tooltipModel.tirPercent != null && tooltipModel.weight != null -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Caption1(
                            text = stringResource(R.string.avg_tir_value),
                            color = DiabetesTheme.colors.secondaryTextColor
                        )
                        // This reuses the tooltip_tir_percent test tag from the TIR-only branch,
                        // so a test can find the percentage whichever layout is shown.
                        BodyText3(
                            text = "${tooltipModel.tirPercent}%",
                            modifier = Modifier.testTag("tooltip_tir_percent"),
                            fontWeight = FontWeight.Bold,
                            color = DiabetesTheme.colors.textColor
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Caption1(
                            text = stringResource(R.string.avg_weight_value),
                            color = DiabetesTheme.colors.secondaryTextColor
                        )
                        // weightUnit is non-null, so weight_with_unit always gets both format
                        // arguments here and in the weight-only branch.
                        BodyText3(
                            text = stringResource(
                                R.string.weight_with_unit,
                                tooltipModel.weight,
                                tooltipModel.weightUnit
                            ),
                            modifier = Modifier.testTag("tooltip_weight_unit"),
                            fontWeight = FontWeight.Bold,
                            color = DiabetesTheme.colors.textColor
                        )
                    }
                }
            }

            tooltipModel.tirPercent != null -> {
                BodyText3(
                    text = "${tooltipModel.tirPercent}%",
                    modifier = Modifier.testTag("tooltip_tir_percent"),
                    fontWeight = FontWeight.Bold,
                    color = DiabetesTheme.colors.textColor
                )
                Caption1(
                    text = stringResource(R.string.avg_tir),
                    color = DiabetesTheme.colors.secondaryTextColor
                )
            }

            // This branch is reached only when tirPercent is null.
            tooltipModel.weight != null -> {
                BodyText3(
                    text = stringResource(
                        R.string.weight_with_unit,
                        tooltipModel.weight,
                        tooltipModel.weightUnit
                    ),
                    modifier = Modifier.testTag("tooltip_weight_unit"),
                    fontWeight = FontWeight.Bold,
                    color = DiabetesTheme.colors.textColor
                )

                Caption1(
                    text = stringResource(R.string.avg_weight),
                    color = DiabetesTheme.colors.secondaryTextColor
                )
            }
        }
    }
}

/**
 * Returns the Calendar.MONTH field (zero-based) of the date, read in the default time zone via
 * Calendar.getInstance().
 */
private fun monthFromDate(date: Date): Int {
    val cal = Calendar.getInstance()
    cal.time = date
    return cal.get(Calendar.MONTH)
}
