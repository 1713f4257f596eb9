/*
 * Renders one time-filter tile in a lazy list from the TimeFilterModel at the given index, with
 * its colors chosen by the item's isSelected flag. A tap flips that flag directly on the list
 * element and then dispatches Action.LocalFilter to the view model. Selection state therefore
 * lives in the shared times list, where the filtering step reads it, not in local composable
 * state.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.Caption0
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import com.belvarex.workshopfinder.presentation.utils.TimeFilterModel

/**
 * A single selectable time filter chip; tapping it toggles the filter and re-runs the local filtering.
 */
@Composable
internal fun LazyItemScope.FilterByTimeItemContent(
    times: ArrayList<TimeFilterModel>,
    viewModel: WorkshopFinderViewModel,
    index: Int,
) {
    // The index must be within the bounds of times, or the lookup throws
    // IndexOutOfBoundsException.
    val item = times[index]
    // Clip comes before border, background and clickable, so all of them are cut to the 4 dp
    // rounded shape, tap ripple included. In onClick, the flag is written before the dispatch, so
    // LocalFilter sees the new selection.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            Modifier
                .heightIn(min = 50.dp)
                .widthIn(min = 90.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(
                    border =
                        BorderStroke(
                            width = 1.70f.dp,
                            color =
                                if (item.isSelected) {
                                    // When selected, the border and the fill use the same color,
                                    // so the border blends into the tile.
                                    WWTheme.workshopFinderColors.selectedDayBg
                                } else {
                                    WWTheme.workshopFinderColors.filterSectionItemColor
                                },
                        ),
                ).background(
                    color =
                        if (item.isSelected) {
                            WWTheme.workshopFinderColors.selectedDayBg
                        } else {
                            // The colors swap between the two states: unselected uses
                            // calenderSelectedDayNumberColor as the fill and
                            // filterSectionItemColor for border and text, and selected inverts
                            // this for the text.
                            WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
                        },
                ).clickable(
                    onClick = {
                        item.isSelected = !item.isSelected
                        viewModel.dispatch(Action.LocalFilter)
                    },
                ),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(8.dp),
        ) {
            // The name and subtitle are string resource ids, resolved for the current
            // configuration.
            BodyText1(
                text = stringResource(item.name),
                color =
                    if (item.isSelected) {
                        // The title and subtitle share the same selected and unselected text
                        // colors.
                        WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
                    } else {
                        WWTheme.workshopFinderColors.filterSectionItemColor
                    },
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Keeps a 1 dp gap between the title and the subtitle.
            Spacer(modifier = Modifier.height(1.dp))
            // The subtitle gets 14 dp horizontal padding against the title's 16 dp.
            Caption0(
                text = stringResource(item.subtitle),
                modifier = Modifier.padding(horizontal = 14.dp),
                color =
                    if (item.isSelected) {
                        WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
                    } else {
                        WWTheme.workshopFinderColors.filterSectionItemColor
                    },
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}
