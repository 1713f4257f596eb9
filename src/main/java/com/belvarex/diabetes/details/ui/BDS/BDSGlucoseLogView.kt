/*
 * Shows a day's glucose log as one card inside a lazy list. trackedEntriesOfDayBDS turns
 * GlucoseEntry values into display rows through glucoseLogEntries, then draws each row with
 * GlucoseTableEntries, and adds a dashed empty-state box when there is at most one row. A row may
 * hold a GlucoseEntry, and tapping the row passes that entry to the caller's callback; rows
 * without one, such as a title row, ignore taps. BDSGlucoseLogHeader is a separate section title
 * that the other functions in this file do not call.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.GlucoseEntry
import com.belvarex.diabetes.extensions.getString
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Adds the whole glucose log as a single lazy-list item inside one card. The rows are built from
 * glucoseEntries and placed after the rows of glucoseDataLog.
 */
fun LazyListScope.trackedEntriesOfDayBDS(
    glucoseEntries: List<GlucoseEntry>,
    glucoseDataLog: MutableList<GlucoseData>,
    clickedCallback: ((GlucoseEntry) -> Unit)
) {
    item {
        // glucoseLogEntries reads string resources, so it must be called inside this composable
        // item lambda, and the rows are rebuilt on every recomposition of the item.
        val glucoseLogData =
            glucoseLogEntries(
                glucoseEntries, glucoseDataLog = glucoseDataLog
            )
        Surface(
            color = WWTheme.systemTokens.fillCard,
            shape = WWTheme.shapes.medium,
            elevation = Elevation.Raised,
            modifier = Modifier.padding(Spacing16.dimen)
        ) {

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = Spacing16.dimen, end = Spacing16.dimen)
            ) {
                for (glucoseData in glucoseLogData) {
                    GlucoseTableEntries(
                        glucoseLogData = glucoseData, clickedCallback
                    )
                }
                // The threshold counts the caller's rows as well as the entries, not just the
                // entries. For example, one title row and no entries gives a size of 1, so the
                // empty box appears below that title.
                if (glucoseLogData.size <= 1) Column(
                    modifier = Modifier.padding(bottom = Spacing16.dimen)
                ) {
                    BDSEmptyGlucoseLog()
                }
            }
        }
    }
}

@Composable
fun BDSEmptyGlucoseLog() {
    // The drawBehind lambda runs in the draw phase, not in composition, so the theme colour is
    // read here and captured by the lambda.
    val dashedBorderColor = WWTheme.systemTokens.borderDashed.colorRef
    Row(modifier = Modifier
        .fillMaxWidth()
        .drawBehind {
            // These values are in pixels, not dp: a 1 px line with 10 px dashes and 10 px gaps,
            // and a phase of 0.
            val stroke = Stroke(
                width = 1f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
            // With no size given, the rectangle covers the whole Row. Because drawBehind comes
            // before padding in the chain, the dashed border surrounds the padded area. The corner
            // radius is converted from dp to px in the draw scope.
            drawRoundRect(
                color = dashedBorderColor,
                cornerRadius = CornerRadius(Radius.Small.dimen.toPx()),
                style = stroke
            )
        }
        .padding(start = Spacing16.dimen, top = Spacing12.dimen, bottom = Spacing12.dimen)) {
        // This is the only weighted child of the Row, so it takes all the remaining width whatever
        // its fraction is.
        Column(
            modifier = Modifier
                .weight(0.35f)
                .align(Alignment.CenterVertically)
        ) {
            WWText(
                text = stringResource(id = R.string.bds_empty_glucose_log),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.labelMedium,
            )
        }
    }
}

@Composable
fun BDSGlucoseLogHeader() {
    Column(
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing8.dimen,
            end = Spacing16.dimen,
        ), verticalArrangement = Arrangement.spacedBy(Spacing8.dimen)
    ) {
        SectionTitle(
            titleText = stringResource(id = R.string.bds_glucose_log),
            size = SectionTitleSize.SMALL,
            modifier = Modifier.padding(top = Spacing16.dimen, bottom = Spacing8.dimen)
        )
    }
}

@Composable
fun GlucoseTableEntries(
    glucoseLogData: GlucoseData,
    clickAction: ((GlucoseEntry) -> Unit)
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .noIndicationClickable {
            // Rows without a glucoseEntry, such as a title row, do nothing when tapped.
            glucoseLogData.glucoseEntry?.let { safeLogEntry -> clickAction(safeLogEntry) }
        }
        .padding(top = Spacing12.dimen, bottom = Spacing12.dimen)
    ) {
        // The weights 0.35, 0.275 and 0.1 add up to 0.725, and Compose scales them to the full
        // width. The columns therefore get about 48%, 38% and 14% of the row.
        Column(
            modifier = Modifier
                .weight(0.35f)
                .align(Alignment.CenterVertically)
        ) {
            // Title rows use labelSmall and entry rows use labelLarge. The same choice is made for
            // the event column.
            WWText(
                text = glucoseLogData.reading,
                color = WWTheme.systemTokens.textGreyInverse,
                style = if (!glucoseLogData.isTitle) WWTextStyle.labelLarge
                else WWTextStyle.labelSmall,
            )
            // The date line is left out when it is empty, so a row without a date stays one line
            // high.
            if (glucoseLogData.date.isNotEmpty()) WWText(
                text = glucoseLogData.date,
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.labelSmall,
            )
        }

        Column(
            modifier = Modifier
                .weight(0.275f)
                .align(Alignment.CenterVertically)
        ) {
            WWText(
                text = glucoseLogData.event,
                color = WWTheme.systemTokens.textGreyInverse,
                style = if (!glucoseLogData.isTitle) WWTextStyle.labelLarge
                else WWTextStyle.labelSmall,
            )
        }

        // This column is laid out even when image is null, so the reading and event columns keep
        // the same widths in every row.
        Column(
            modifier = Modifier
                .weight(0.1f)
                .align(Alignment.CenterVertically)
        ) {
            glucoseLogData.image?.let {
                Icon(
                    modifier = Modifier.size(24.dp),
                    icon = it,
                    contentDescription = stringResource(id = R.string.chevron_content_description),
                    tint = WWTheme.systemTokens.iconGreyInverse,
                )
            }
        }

    }
    // The divider is a sibling of the Row in the caller's Column, so it also follows the last row.
    HorizontalDivider(
        thickness = 0.dp, color = WWTheme.systemTokens.border.colorRef
    )

}

/**
 * This function is composable only because it calls stringResource, so it cannot be used outside
 * composition.
 */
@Composable
fun glucoseLogEntries(
    glucoseEntries: List<GlucoseEntry>, glucoseDataLog: MutableList<GlucoseData>
): MutableList<GlucoseData> {
    // Each entry becomes one row. The reading fills the sugar_with_unit template with the value
    // after stripZeros and with the units. The date is formatted as the month-day format, then a
    // comma, then the time format. The row keeps the entry so that a tap can return it.
    val data = glucoseEntries.map {
        GlucoseData(
            reading = stringResource(
                R.string.sugar_with_unit, it.value.stripZeros(), it.units
            ),
            date = "${
                it.time.toStringUI(
                    format = stringResource(R.string.month_day_format)
                )
            }, ${
                it.time.toStringUI(format = stringResource(R.string.time_format))
            }",
            event = it.tag.getString(),
            image = WWIcon.Tintable.chevronRight,
            glucoseEntry = it
        )
    }
    // Builds a new list from the caller's rows followed by the entries, so any rows already in it
    // (such as a column-title row) stay in front of the entries. The caller's list is not changed,
    // so recomposition does not add the same entries again.
    return (glucoseDataLog + data).toMutableList()
}
