/*
 * Renders the in-person search results as Compose UI once a location list has loaded, sharing
 * state with the view model in both directions. The loaded locations are written into the view
 * model and a date-change action for today is dispatched. The filtered workshops are then read
 * back from the view model state and drawn. Each location gets a header with name and distance,
 * then a horizontal row of at most five meeting cards. Empty results are reported at two levels: a
 * centered message when no location has any meeting, and a start-aligned message under a single
 * location that has none.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.model.LocationModelDomain
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.model.MeetingModelUI
import com.belvarex.workshopfinder.presentation.model.WorkshopsModelUI
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import com.belvarex.workshopfinder.presentation.utils.DateUtils

/**
 * Entry point for the results area: draws a calendar and the filtered location list, or nothing at
 * all until a non-empty successful load arrives.
 */
@Composable
fun InPersonSearchResultsContainer(
    modifier: Modifier = Modifier,
    viewModel: WorkshopFinderViewModel,
    workshops: Async<List<LocationModelDomain>>
) {
    Column {
        // Content renders only when the value is non-null, the Async is Success and the list has
        // at least one location; in every other case the Column stays empty.
        val workshopsList = workshops()
        if (workshopsList != null) {
            if (workshops is Success) {
                if (workshopsList.isNotEmpty()) {
                    Spacer(modifier = modifier.height(24.dp))
                    // The calendar receives the count of loaded locations, not of filtered ones.
                    CalendarComponent(Modifier, viewModel, workshopsList.size)

                    // Hand the loaded locations to the view model and select today once
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, the effect runs when this branch enters composition;
                        // later recompositions, even with a different list, do not repeat it.
                        // toMutableList hands the view model its own list instead of the Async's
                        // value.
                        viewModel.locations = workshopsList.toMutableList()
                        viewModel.dispatch(Action.ChangeSelectedDate(DateUtils.getCurrentDate()))
                    }

                    Spacer(modifier = modifier.height(16.dp))
                    val filteredWorkshops =
                        viewModel.collectAsState(State::filteredInPersonWorkshops)

                    // Until the state's Async holds a value this falls back to an empty list,
                    // which makes the next component show the no-workshops-today message.
                    NearbyWorkshopComponent(workshops = filteredWorkshops.value() ?: emptyList())
                }
            }
        }
    }
}

/**
 * Draws one block per location, or a single day-level empty message when no location has any
 * meeting.
 */
@Composable
fun NearbyWorkshopComponent(modifier: Modifier = Modifier, workshops: List<WorkshopsModelUI>) {
    // Meetings from all locations are gathered only to test whether any exist; the list is not
    // drawn itself.
    val whole = ArrayList<MeetingModelUI>()
    workshops.forEach { workshop ->
        whole.addAll(workshop.meetings)
    }

    if (whole.isNotEmpty()) {
        Column {
            // The index is used only to decide whether a divider follows this location.
            workshops.forEachIndexed { index, it ->
                Row(
                    modifier = modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Weight 1f gives the name all width left over after the distance text, which
                    // keeps the distance at the row's end.
                    Text(
                        text = it.name,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = WWTheme.getWorkshopFinderColors().workshopTitleColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = WWFont.national2,
                            lineHeight = 26.sp
                        ),
                    )
                    // The distance value is followed by a space and the localized unit string.
                    Text(
                        text = "${it.distance} ${stringResource(R.string.workshop_distance_in_mi)}",
                        style = TextStyle(
                            color = WWTheme.getWorkshopFinderColors().workshopDistanceColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = WWFont.national2,
                            lineHeight = 26.sp
                        ),
                    )
                }
                // A location with meetings gets a scrolling row of cards; one without gets the
                // location-level empty message in its place.
                if (it.meetings.isNotEmpty()) {
                    // take(5).size is min(5, count), so 8 meetings give items 0 to 4 and 3 give
                    // items 0 to 2. The items lambda's index shadows the location index, while it
                    // still refers to the location.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // At most five meetings per location are shown
                        items(it.meetings.take(5).size) { index ->
                            NearbyWorkshopItem(Modifier, it.meetings[index])
                        }
                    }

                    // Dividers go only between locations: with 3 locations lastIndex is 2, so
                    // dividers follow indices 0 and 1 and none follows the last.
                    if (index < workshops.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(16.dp),
                            color = WWTheme.getWorkshopFinderColors().locationsDividerColor,
                            thickness = 1.dp,
                            startIndent = 0.dp
                        )
                    }

                } else {
                    // Shares its title and description strings with the day-level message, but is
                    // start-aligned and has extra top padding.
                    NoWorkshopsForSpecificLocationComponent()
                    if (index < workshops.lastIndex) {
                        // The same between-locations rule applies here, with a 0.8 dp line instead
                        // of 1 dp.
                        Divider(
                            modifier = Modifier.padding(16.dp),
                            color = WWTheme.getWorkshopFinderColors().locationsDividerColor,
                            thickness = 0.8.dp,
                            startIndent = 0.dp
                        )
                    }
                }
            }
        }
    } else {
        // Reached when every location has an empty meeting list, or when the list of locations is
        // itself empty.
        NoWorkshopsForSpecificDayComponent()
    }
}

/**
 * Full-width title and description, both centered, used when no location has any meeting.
 */
@Composable
fun NoWorkshopsForSpecificDayComponent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        Text(
            text = stringResource(R.string.no_workshops_are_available_today_title),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = WWTheme.getWorkshopFinderColors().noWorkshopTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = WWFont.national2,
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.no_workshops_are_available_today_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            style = TextStyle(
                color = WWTheme.getWorkshopFinderColors().noWorkshopTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = WWFont.national2,
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Start-aligned variant placed under a single location; the 16 dp top padding separates it from
 * the location header.
 */
@Composable
fun NoWorkshopsForSpecificLocationComponent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        Text(
            text = stringResource(R.string.no_workshops_are_available_today_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            style = TextStyle(
                color = WWTheme.getWorkshopFinderColors().noWorkshopTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = WWFont.national2,
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Start
        )
        Text(
            text = stringResource(R.string.no_workshops_are_available_today_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            style = TextStyle(
                color = WWTheme.getWorkshopFinderColors().noWorkshopTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = WWFont.national2,
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Start
        )
    }

}

/**
 * One meeting card showing time, coach line and an RSVP button.
 */
@Composable
fun NearbyWorkshopItem(modifier: Modifier, item: MeetingModelUI) {
    val rsvpCardBgColor = WWTheme.getWorkshopFinderColors().rsvpCardBgColor
    // The modifier chain applies clip before padding, so the 16 dp top and bottom padding lies
    // inside the clipped area. The 222 dp minimum width equals the 190 dp button plus its 16 dp
    // padding on each side.
    Card(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .widthIn(min = 222.dp)
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 16.dp
            ),
        backgroundColor = rsvpCardBgColor
    ) {
        Column {
            Text(
                text = item.time,
                modifier = Modifier
                    .padding(
                        start = 16.dp, top = 16.dp
                    ),
                style = TextStyle(
                    color = WWTheme.getWorkshopFinderColors().rsvpTimeTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = WWFont.national2,
                    lineHeight = 22.sp
                ),
            )
            // The localized prefix is joined to the coach name with a space; with maxLines 1, text
            // longer than one line is cut.
            Text(
                text = "${stringResource(R.string.led_by_coach)} ${item.leadBy}",
                modifier = Modifier
                    .padding(
                        start = 16.dp
                    ),
                style = TextStyle(
                    color = WWTheme.getWorkshopFinderColors().rsvpLeadByTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = WWFont.national2,
                    lineHeight = 18.sp
                ),
                maxLines = 1
            )

            val colorButtonBg = WWTheme.getWorkshopFinderColors().rsvpButtonBgColor
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = colorButtonBg
            )
            // Fixed at 190 dp wide with 16 dp padding on every side, so together with the card's
            // minimum width it fills the card at its narrowest.
            Button(
                colors = colors,
                modifier = Modifier
                    .padding(16.dp)
                    .width(190.dp)
                    .clip(RoundedCornerShape(5.dp)),
                onClick = {

                }) {
                Text(text = stringResource(id = R.string.filter_rsvp))
            }
        }
    }
}
