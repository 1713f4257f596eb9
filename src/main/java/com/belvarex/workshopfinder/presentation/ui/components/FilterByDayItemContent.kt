/*
 * Draws a centred horizontal row of fixed-size day chips, one for each DayFilterModel in the given
 * list. FilterByDayComponent lays out the row and passes each index to FilterByDayItem.
 * FilterByDayItem looks the model up in that same list and colours the chip from its isSelected
 * flag. On tap it flips the flag and dispatches Action.LocalFilter to the view model.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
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
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import com.belvarex.workshopfinder.presentation.utils.DayFilterModel

@Composable
internal fun FilterByDayComponent(
    days: List<DayFilterModel>,
    viewModel: WorkshopFinderViewModel
) {
    LazyRow(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // items(days.size) yields indices 0 until days.size, so every index passed down is a valid
        // position in days, and an empty list draws an empty row.
        items(days.size) { index -> FilterByDayItem(days, viewModel, index) }
    }
}

@Composable
internal fun LazyItemScope.FilterByDayItem(
    workshopFiltersDateData: List<DayFilterModel>,
    viewModel: WorkshopFinderViewModel,
    index: Int,
) {
            val day = workshopFiltersDateData[index]
            // Selected and unselected chips use calenderSelectedDayNumberColor in different roles:
            // a selected chip uses it for the text on a selectedDayBg fill, and an unselected chip
            // uses it as the fill behind filterSectionItemColor text and border.
            val numberTextColor = if (day.isSelected) WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
            else WWTheme.workshopFinderColors.filterSectionItemColor
            val backGroundColor = if (day.isSelected) WWTheme.workshopFinderColors.selectedDayBg
            else WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
            // When selected, the border takes the fill colour, so the outline merges into the
            // background.
            val boxBorder = if (day.isSelected) WWTheme.workshopFinderColors.selectedDayBg
            else WWTheme.workshopFinderColors.filterSectionItemColor
            Box(
                modifier = Modifier
                    .size(54.dp, 50.dp)
                    .clip(shape = RoundedCornerShape(4.dp))
                    .border(BorderStroke(1.3.dp, boxBorder))
                    .background(backGroundColor)
                    .clickable {
                        // The flag is changed on the shared model object itself before
                        // dispatching, so the model already holds the new selection when
                        // Action.LocalFilter is sent; a second tap flips it back.
                        day.isSelected = !day.isSelected
                        viewModel.dispatch(Action.LocalFilter)
                    },
                contentAlignment = Alignment.Center,
            ) {
                BodyText1(
                    text = stringResource(day.title),
                    textAlign = TextAlign.Center,
                    color = numberTextColor,
                    fontWeight = FontWeight.Medium
                )
            }
}
