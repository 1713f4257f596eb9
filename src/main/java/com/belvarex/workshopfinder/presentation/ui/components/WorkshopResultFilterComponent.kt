/*
 * Builds the filter panel shown above workshop results: a header row with a title, a rotating
 * arrow that collapses the panel, and a clear-filters link that shows the active filter count.
 * Below the header sits an animated section with day, time and offering filter rows. The header
 * reads filterCount from WorkshopFinderViewModel state and sends Action.ClearFilter back through
 * dispatch. Whether the panel is expanded is local UI state in the header, not view-model state.
 * Each filter row passes the same view model, the full list and an index to its item composables.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import com.belvarex.workshopfinder.presentation.utils.getFilterByDay
import com.belvarex.workshopfinder.presentation.utils.getFilterByOffering
import com.belvarex.workshopfinder.presentation.utils.getFilterByTime

/**
 * Entry point that wraps the header in a Column; the header also owns the collapsible filter body,
 * so this is all a caller needs to place.
 */
@Composable
internal fun WorkshopResultFilterComponent(
    viewModel: WorkshopFinderViewModel,
) {
    Column(modifier = Modifier) {
        WorkshopResultHeaderFilterComponent(viewModel = viewModel)
    }
}

@Composable
internal fun WorkshopResultHeaderFilterComponent(
    viewModel: WorkshopFinderViewModel,
) {
    // Subscribes to the view model's state and keeps only filterCount, which drives both the link
    // text and its color.
    val filterCount by viewModel.collectAsState { it.filterCount }
    // The panel starts expanded; the flag is held with remember rather than saved state, so it is
    // not kept across recreation of the composition.
    var expanded by remember { mutableStateOf(true) }
    // The arrow angle is 0 degrees while expanded and 180 when collapsed, so the up-arrow drawable
    // points down when the panel is closed; animateFloatAsState animates each toggle instead of
    // snapping.
    val rotation by animateFloatAsState(if (expanded) 0f else 180f)
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("FILTER_HEADER")
                .background(color = WWTheme.workshopFinderColors.filterHeaderBgColor)
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = `$InternalALPlugin`.getStringCompose(R.string.filter_section_title),
                style = TextStyle(
                    color = WWTheme.workshopFinderColors.calenderTitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = WWFont.national2,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Start,
                )
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Only this 20dp icon toggles the panel; the title text and the rest of the row are
            // not clickable.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(rotation)
                    .clickable(onClick = { expanded = !expanded }),
                tint = WWTheme.workshopFinderColors.calenderSeeAllColor
            )

            // This weighted spacer takes all leftover width, pushing the clear-filters link to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // With zero active filters the link uses the muted section-item color; any other
            // count, such as 3, uses the same accent color as the arrow.
            val textColor = when (filterCount) {
                0 -> WWTheme.workshopFinderColors.filterSectionItemColor
                else -> WWTheme.workshopFinderColors.calenderSeeAllColor
            }

            // The label is formatted with filterCount as its argument, so a count of 2 is inserted
            // into the clear_filters string. A click dispatches Action.ClearFilter whatever the
            // count, including zero; only the color marks the empty case.
            ClickableText(
                text = AnnotatedString(
                    `$InternalALPlugin`.getStringCompose(
                        R.string.clear_filters,
                        arrayOf(filterCount)
                    )
                ),
                style = TextStyle(
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = WWFont.national2,
                    lineHeight = 22.sp,
                    textAlign = TextAlign.End
                ),
                onClick = {
                    viewModel.dispatch(Action.ClearFilter)
                }
            )
        }
        // Separates the header from the body and stays visible while collapsed, because it sits
        // outside AnimatedVisibility.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = WWTheme.workshopFinderColors.locationsDividerColor
                )
        )
        // When expanded becomes false, the filter rows animate out and leave composition;
        // reopening the panel composes them again.
        AnimatedVisibility(visible = expanded) {
            WorkshopResultFilterItemsComponent(viewModel = viewModel)
        }
    }
}

/**
 * Day filter row: a caption, then horizontally scrolling items built from getFilterByDay.
 */
@Composable
internal fun FilterByDayComponent(
    viewModel: WorkshopFinderViewModel
) {
    val days = getFilterByDay
    Column(modifier = Modifier.testTag("DATE_FILTER_SECTION")) {
        BodyText2(
            text = `$InternalALPlugin`.getStringCompose(R.string.filter_by_day),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = WWTheme.workshopFinderColors.filterTitleTextColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The 20dp content padding matches the caption's horizontal padding, so the first item
        // lines up with the title text but can still scroll to the screen edge.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Lazily composes one item per entry. Each item receives the whole list plus its index
            // rather than a single element, so it looks up its own entry. An empty list leaves
            // only the caption and spacer.
            items(count = days.size) { index ->
                FilterByDayItem(
                    workshopFiltersDateData = days,
                    viewModel = viewModel,
                    index = index
                )
            }
        }
    }
}

/**
 * Same layout as the day row, fed from getFilterByOffering; the test tag tells the sections apart
 * in UI tests.
 */
@Composable
internal fun FilterByOfferingComponent(
    viewModel: WorkshopFinderViewModel
) {
    val offers = getFilterByOffering
    Column(modifier = Modifier.testTag("OFFERING_FILTER_SECTION")) {
        BodyText2(
            text = `$InternalALPlugin`.getStringCompose(R.string.filter_by_offering),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = WWTheme.workshopFinderColors.filterTitleTextColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(count = offers.size) { index ->
                FilterByOfferingItem(
                    workshopFiltersOfferingData = offers,
                    viewModel = viewModel,
                    index = index
                )
            }
        }
    }
}

/**
 * Same layout again, fed from getFilterByTime, with FilterByTimeItemContent as the item
 * composable.
 */
@Composable
internal fun FilterByTimeComponent(
    viewModel: WorkshopFinderViewModel
) {
    val times = getFilterByTime
    Column(modifier = Modifier.testTag("TIME_FILTER_SECTION")) {
        BodyText2(
            text = `$InternalALPlugin`.getStringCompose(R.string.filter_by_time),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = WWTheme.workshopFinderColors.filterTitleTextColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(count = times.size) { index ->
                FilterByTimeItemContent(
                    times = times,
                    viewModel = viewModel,
                    index = index
                )
            }
        }
    }
}

/**
 * Body of the collapsible panel. Rows appear in a fixed order of day, then time, then offering,
 * even though the offering row is declared before the time row.
 */
@Composable
internal fun WorkshopResultFilterItemsComponent(
    viewModel: WorkshopFinderViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = WWTheme.workshopFinderColors.backgroundColor)
    ) {
        // Each row has a 30dp spacer above it and the last row has one below it, so the section
        // has even spacing top and bottom before the closing divider.
        Spacer(modifier = Modifier.height(30.dp))
        FilterByDayComponent(viewModel = viewModel)
        Spacer(modifier = Modifier.height(30.dp))
        FilterByTimeComponent(viewModel = viewModel)
        Spacer(modifier = Modifier.height(30.dp))
        FilterByOfferingComponent(viewModel = viewModel)
        Spacer(modifier = Modifier.height(30.dp))
        // A full-width 1dp divider closes the expanded body. It animates out with the rows, while
        // the header divider above stays.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = WWTheme.workshopFinderColors.allLocationsDividerColor,
            thickness = 1.dp
        )
    }
}
