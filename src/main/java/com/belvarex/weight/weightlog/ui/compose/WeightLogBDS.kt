/*
 * Shows weight log entries as a card-styled table with a header row, tappable data rows,
 * start-weight and studio labels, and an optional view-more button. WeightLogBDS asks
 * viewableWeightLogEntries to turn the UI models into WeightData rows, with a header row built
 * from string resources placed first. It then draws each row with WeightTableEntries. A row whose
 * image is null gets smaller grey text and reads its own text as its description; other rows get
 * larger dark text and labelled descriptions. Tapping a data row hands its CmxWeightItem to the
 * caller's callback, and a shared flag keeps the table analytics action from being sent again
 * while it stays true.
 */
package com.belvarex.weight.weightlog.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleAnnotated
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.R as FoundationR
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.weight.R
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weightjourney.ui.hasTrackedWeightLogScrollEvent
import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel

/**
 * Wraps the resolved string in an AnnotatedString so the annotated title component can show plain
 * text; the larger top spacing separates this header from the content above it.
 */
@Composable
internal fun SectionHeaderBDS(sectionTitle: Int) {
    SectionTitleAnnotated(
        AnnotatedString(stringResource(sectionTitle)),
        SectionTitleSize.SMALL,
        modifier = Modifier.padding(
            start = Spacing16.dimen,
            top = Spacing32.dimen,
            end = Spacing16.dimen,
            bottom = Spacing8.dimen
        )
    )
}

/**
 * numberToDisplay caps how many source entries are considered before filtering and also decides
 * whether the view-more button appears; startWeightItem and clickedCallback are passed unchanged
 * to every row.
 */
@Composable
internal fun WeightLogBDS(
    weightEntries: List<WeightLogItemUiModel>, startWeightItem: CmxWeightItem?,
    clickedCallback: (CmxWeightItem, Int) -> Unit,
    numberToDisplay: Int,
    onViewMoreClick: () -> Unit,
    analyticsScreen: AnalyticsScreen.Sessionable?
) {

    // Rebuilt on each recomposition; weightEntries must not be empty, because the header's unit
    // label is read from its first entry.
    val viewableWeightLogs = viewableWeightLogEntries(weightEntries, numberToDisplay)

    Column(
        modifier = Modifier
            .padding(start = Spacing16.dimen, top = Spacing8.dimen, end = Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.Start
    ) {

        /* section title above the weight table */
        SectionTitle(
            titleText = stringResource(R.string.weight_pillar_logs_text), size = SectionTitleSize.SMALL,
            modifier = Modifier.padding(top = Spacing16.dimen, bottom = Spacing8.dimen)
        )

        // The bottom padding is part of the Surface's own modifier, so it adds space outside the
        // card, between the card and the view-more row.
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .padding(bottom = Spacing48.dimen),
            shape = RoundedCornerShape(Spacing16.dimen),
            color = WWTheme.systemTokens.fillCard.colorRef,
            elevation = Spacing4.dimen,
        ) {
            Column(modifier = Modifier.wrapContentHeight(), verticalArrangement = Arrangement.Top) {

                /* populate rows according to retrieved data*/
                viewableWeightLogs.forEach { it ->
                    WeightTableEntries(weightLogData = it, startWeightItem, clickAction = clickedCallback)
                }
            }

            // Keyed on numberToDisplay, so it restarts whenever the limit changes, for example
            // after view more; only the flag check stops those restarts from tracking again. When
            // analyticsScreen is null nothing is sent, but the flag is still set to true.
            LaunchedEffect(key1 = numberToDisplay) {
                if (!hasTrackedWeightLogScrollEvent) {
                    analyticsScreen?.track(
                        AnalyticsEvent.Action(
                            "journey:weighttable",
                            "journey"
                        )
                    )
                    hasTrackedWeightLogScrollEvent = true
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Compares against the unfiltered entry count. With numberToDisplay 5 and 12 entries
            // the button shows; with 12 and 12 it is hidden; a value of 0 also hides it.
            if(numberToDisplay > 0 && numberToDisplay < weightEntries.size){
                TextButton(onClick = onViewMoreClick, stringResource(R.string.activity_search_view_more), size = ButtonSize.LARGE)
            }
        }
    }
}

/**
 * Lays out one table row as four weighted columns (date, change since last, weight, chevron),
 * followed by a divider. The weights .35, .275, .275 and .15 add up to 1.05 and share the width in
 * proportion, so the date column gets .35/1.05, about a third. Header or data styling is chosen by
 * whether image is null, not by isHeader.
 */
@Composable
internal fun WeightTableEntries(
    weightLogData: WeightData,
    startWeightItem: CmxWeightItem?,
    clickAction: (cmxWeightItem: CmxWeightItem, stepNavigation: Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noIndicationClickable(enabled = true) {
                // Rows without a cmxWeightItem ignore taps; for any other row the item goes to the
                // callback together with the fixed value 2.
                weightLogData.cmxWeightItem?.let {
                    clickAction(it, 2)
                }
            }
            .padding(start = Spacing16.dimen, top = Spacing12.dimen, bottom = Spacing12.dimen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(.35f)
                .align(alignment = Alignment.CenterVertically)
        ) {
            // Built for every row but used only when isHeader is false. A header cell announces
            // its own text instead, which is already the same label, so the label is not read
            // twice.
            val contentDescription =
                stringResource(R.string.journey_date) + ", " + weightLogData.date

            if (weightLogData.image == null) {
                WWText(
                    text = weightLogData.date,
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.labelSmall,
                    modifier = Modifier.semantics {
                        this.contentDescription = if (weightLogData.isHeader) {
                            weightLogData.date
                        } else {
                            contentDescription
                        }
                    }
                )
            } else {
                WWText(
                    text = weightLogData.date,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.bodyLarge,
                    modifier = Modifier.semantics {
                        this.contentDescription = if (weightLogData.isHeader) {
                            weightLogData.date
                        } else {
                            contentDescription
                        }
                    }
                )
                // Start weight or studio weigh-in label

                if (startWeightItem?.id == weightLogData.cmxWeightItem?.id && startWeightItem?.id != null) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        WWText(
                            text = stringResource(R.string.weight_log_start_weight),
                            color = WWTheme.systemTokens.textGreyInverse,
                            style = WWTextStyle.caption
                        )
                    }
                } else if (weightLogData.studio) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        WWText(
                            text = stringResource(R.string.weight_log_studio_weigh_in),
                            color = WWTheme.systemTokens.textGreyInverse,
                            style = WWTextStyle.caption
                        )
                    }
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(.275f)
                .align(alignment = Alignment.CenterVertically)
        ) {
            // Follows the same pattern as the date column, except that the value is passed through
            // WeightUtil.getWeightStringWithUnitAda before the column label is prefixed.
            val contentDescription =
                stringResource(R.string.weight_log_since_last) + ", " +
                        WeightUtil.getWeightStringWithUnitAda(weightLogData.sinceLast)
            if (weightLogData.image == null) {
                WWText(
                    text = weightLogData.sinceLast,
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.labelSmall,
                    modifier = Modifier.semantics {
                        this.contentDescription = if (weightLogData.isHeader) {
                            weightLogData.sinceLast
                        } else {
                            contentDescription
                        }
                    }
                )
            } else {
                WWText(
                    text = weightLogData.sinceLast,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.bodyLarge,
                    modifier = Modifier.semantics {
                        this.contentDescription = if (weightLogData.isHeader) {
                            weightLogData.sinceLast
                        } else {
                            contentDescription
                        }
                    }
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(.275f)
                .align(alignment = Alignment.CenterVertically)
        ) {
            val contentDescription =
                stringResource(FoundationR.string.weight) + ", " +
                        WeightUtil.getWeightStringWithUnitAda(weightLogData.weight)

            if (weightLogData.image == null) {
                WWText(
                    text = weightLogData.weight,
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.labelSmall,
                    modifier = Modifier.semantics {
                        // Unlike the other columns, a header cell here also runs its text, the
                        // unit label, through WeightUtil.getWeightStringWithUnitAda instead of
                        // using it as shown.
                        this.contentDescription = if (weightLogData.isHeader) {
                            WeightUtil.getWeightStringWithUnitAda(weightLogData.weight)
                        } else {
                            contentDescription
                        }
                    }
                )
            } else {
                // Data cells in this column use labelLarge, where the date and change columns use
                // bodyLarge.
                WWText(
                    text = weightLogData.weight,
                    color = WWTheme.systemTokens.textDarkInverse,
                    style = WWTextStyle.labelLarge,
                    modifier = Modifier.semantics {
                        this.contentDescription = if (weightLogData.isHeader) {
                            WeightUtil.getWeightStringWithUnitAda(weightLogData.weight)
                        } else {
                            contentDescription
                        }
                    }
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(.15f)
                .align(alignment = Alignment.CenterVertically)
        ) {
            // Only rows with an image show the chevron; the header leaves this column empty but
            // still keeps its share of the width.
            weightLogData.image?.let {
                Icon(
                    it,
                    stringResource(R.string.chevron_content_description), Modifier
                        .size(24.dp),
                    tint = WWTheme.systemTokens.iconGreyInverse
                )
            }
        }
    }

    HorizontalDivider(
        modifier = Modifier.padding(start = Spacing16.dimen, end = Spacing16.dimen),
        thickness = 0.dp,
        color = WWTheme.systemTokens.border.colorRef
    )
}

/**
 * Turns UI models into table rows: a header row first, then up to limit source entries, keeping
 * only regular or studio weigh-ins. Because take runs before filter, dropped entries still count
 * against the limit. For example, with limit 5 and one other type among the first five, the result
 * is the header plus four data rows. limit must not be negative, since take rejects negative
 * counts.
 */
@Composable
private fun viewableWeightLogEntries(
    weightEntries: List<WeightLogItemUiModel>,
    limit: Int
): List<WeightData> {
    val chevronIcon = WWIcon.Tintable.chevronRight
    val viewableEntries = mutableListOf<WeightData>()
    // The unit label is taken from the first entry only, so every row is headed with that entry's
    // units; an empty list throws here.
    val units = stringResource(
        R.string.weight_log_weightUnit,
        weightEntries.first().cmxWeightItem.units
    )
    // Sets isHeader and leaves image and cmxWeightItem at their defaults; WeightTableEntries picks
    // header styling from image being null and ignores taps when cmxWeightItem is null.
    viewableEntries.add(
        WeightData(
            date = stringResource(R.string.journey_date),
            sinceLast = stringResource(R.string.weight_log_since_last),
            weight = units,
            isHeader = true
        )
    )
    viewableEntries.addAll(weightEntries
        .take(limit)
        .filter { it.cmxWeightItem.type == "regular_weight_type" || it.cmxWeightItem.type == "studio_weight_type" }
        .map { weightLog ->
            WeightData(
                date = weightLog.formattedDate,
                studio = weightLog.cmxWeightItem.type == "studio_weight_type",
                sinceLast = weightLog.weightChange,
                weight = weightLog.formattedWeight,
                image = chevronIcon,
                cmxWeightItem = weightLog.cmxWeightItem
            )
        })
    return viewableEntries
}
