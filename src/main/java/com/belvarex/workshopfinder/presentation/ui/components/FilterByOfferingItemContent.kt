/*
 * Draws a centred horizontal row of offering chips, each with an icon and a label taken from an
 * OfferingFilterModel. FilterByOfferingComponent passes each index to FilterByOfferingItem, which
 * reads that entry from the same list. The item picks its background, border, text and icon
 * colours from the isSelected flag, and on tap it flips the flag and dispatches
 * Action.OfferFilter. Unlike the day chips, these chips size to their content above a minimum.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import com.belvarex.workshopfinder.presentation.utils.OfferingFilterModel
import java.util.ArrayList

@Composable
internal fun FilterByOfferingComponent(
    offers: ArrayList<OfferingFilterModel>,
    viewModel: WorkshopFinderViewModel
) {
    LazyRow(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // it is the item index, from 0 until offers.size, so the lookup in FilterByOfferingItem
        // stays in range as long as the same list is passed.
        items(offers.size) { FilterByOfferingItem(offers, viewModel, it) }
    }
}

@Composable
internal fun LazyItemScope.FilterByOfferingItem(
    workshopFiltersOfferingData: ArrayList<OfferingFilterModel>,
    viewModel: WorkshopFinderViewModel,
    index: Int,
) {
            val offer = workshopFiltersOfferingData[index]
            // A selected chip has a selectedDayBg fill and border, calenderSelectedDayNumberColor
            // text and an offeringFilterIconColor icon. An unselected chip has a
            // calenderSelectedDayNumberColor fill, with filterSectionItemColor for the border,
            // text and icon.
            val backGroundColor = if (offer.isSelected) WWTheme.workshopFinderColors.selectedDayBg
            else WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
            val boxBorder = if (offer.isSelected) WWTheme.workshopFinderColors.selectedDayBg
            else WWTheme.workshopFinderColors.filterSectionItemColor
            val textColor = if (offer.isSelected) WWTheme.workshopFinderColors.calenderSelectedDayNumberColor
            else WWTheme.workshopFinderColors.filterSectionItemColor
            val iconColor = if (offer.isSelected) WWTheme.workshopFinderColors.offeringFilterIconColor
            else WWTheme.workshopFinderColors.filterSectionItemColor
            Box(
                modifier = Modifier
                    .heightIn(min = 50.dp)
                    .widthIn(min = 90.dp)
                    .clip(shape = RoundedCornerShape(4.dp))
                    .border(BorderStroke(1.7.dp, boxBorder))
                    .background(backGroundColor)
                    .clickable {
                        // The model object is toggled in place before Action.OfferFilter is
                        // dispatched, so the new selection is already on the model when the action
                        // is sent.
                        offer.isSelected = !offer.isSelected
                        viewModel.dispatch(Action.OfferFilter)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(8.dp)
                ) {
                    // The row's width is 8dp padding + 16dp spacer + icon + 6dp spacer + label +
                    // 14dp spacer + 8dp padding, which is 52dp plus the icon and label widths. For
                    // example, a 24dp icon and a 40dp label give 116dp, above the 90dp minimum.
                    Spacer(Modifier.width(16.dp))
                    // The contentDescription is null, so the icon adds no description of its own
                    // for accessibility services.
                    Icon(
                        painterResource(
                            offer.icon ?: 0
                        ), null, tint = iconColor
                    )
                    Spacer(Modifier.width(6.dp))
                    BodyText1(
                        text = stringResource(offer.name),
                        textAlign = TextAlign.Center,
                        color = textColor,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.width(14.dp))
                }
            }
}
