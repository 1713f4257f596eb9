/*
 * Draws a workshop-finder header (a title and a "see all" link) above a horizontal row of day
 * cards. CalendarComponent builds the title from the selected tab, the zip code and the caller's
 * location count, and opens the search result screen when the link is tapped.
 * CalendarItemComponent draws one card per entry of the view model's calendar data. Tapping a card
 * reports the new date and selected day back to the same WorkshopFinderViewModel, which the header
 * also reads from.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.activities.WorkshopFinderSearchResultActivity
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderTab
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import com.belvarex.workshopfinder.presentation.utils.CalenderModel

@Composable
internal fun CalendarComponent(
  modifier: Modifier = Modifier,
  viewModel: WorkshopFinderViewModel,
  locationCounts: Int,
) {
  val zipCode = viewModel.inPersonZipCodeState.collectAsState().value
  // The State holder is kept rather than its value, so the click lambda below reads whatever value
  // is current at tap time.
  val inPersonState = viewModel.inPersonState.collectAsState()
  val context = LocalContext.current
  // On the VIRTUAL tab the title is a fixed string; on any other tab it is composed, for example
  // locationCounts 4 and zip "10001" give "4 <workshops_near text> 10001".
  val calenderTitleStr = if (viewModel.collectAsState(State::selectedTab).value == WorkshopFinderTab.VIRTUAL) {
    stringResource(id = R.string.join_a_virtual_workshop)
  } else {
    "$locationCounts ${stringResource(id = R.string.workshops_near)} $zipCode"
  }
  Column(
    modifier = modifier
      .padding(horizontal = 13.dp, vertical = 8.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      modifier = Modifier
        .padding(horizontal = 3.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // The weight of 1f gives the title all width left over after the link, so the link stays at
      // the row's end.
      Text(
        text = calenderTitleStr,
        modifier = Modifier
          .weight(1f)
          .testTag("CALENDER_TITLE"),
        style = TextStyle(
          color = WWTheme.getWorkshopFinderColors().calenderTitleColor,
          fontSize = 20.sp,
          fontWeight = FontWeight(500),
          fontFamily = WWFont.national2,
        )
      )
      // The launched activity gets an extra under the key "ZipCode", filled from inPersonState at
      // tap time rather than from the zipCode value read above.
      ClickableText(
        text = AnnotatedString(stringResource(id = R.string.see_all_workshops)),
        modifier = Modifier.testTag("SEE_ALL_TEXT"),
        style = TextStyle(
          color = WWTheme.getWorkshopFinderColors().calenderSeeAllColor,
          fontSize = 16.sp,
          fontWeight = FontWeight(500),
          fontFamily = WWFont.national2,
        ), onClick = {
          context.startActivity(Intent(context, WorkshopFinderSearchResultActivity::class.java).apply {
            putExtra("ZipCode", inPersonState.value)
          })
        })
    }
    // The day row shares this component's view model, so taps in it update the same state the
    // header reads.
    CalendarItemComponent(viewModel = viewModel)
  }
}

@Composable
fun CalendarItemComponent(modifier: Modifier = Modifier, viewModel: WorkshopFinderViewModel) {
  // There is one card per list entry, in list order; an empty list leaves an empty row.
  val calenderData = viewModel.calenderData
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 3.dp)
      .testTag("CALENDER_COMPONENT"),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top) {

    calenderData.forEach { item ->
      // bg card color
      val bgColor = if (item.isSelected) WWTheme.getWorkshopFinderColors().selectedDayBg else WWTheme.getWorkshopFinderColors().noSelectedDayBg

      // selected colors number
      val numberColorValue = if (item.isSelected)
        // This colour is shared by both labels on the card, so the day letters and the number
        // always switch colour together.
        WWTheme.getWorkshopFinderColors().calenderSelectedDayNumberColor
      else
        WWTheme.getWorkshopFinderColors().calenderUnselectedDayNumberColor
      // The modifier passed in is applied to each card as well as to the enclosing row, on top of
      // the fixed 45dp width and vertical padding.
      Card(
        modifier = modifier
          .width(45.dp)
          .padding(vertical = 8.dp)
          .clickable {
            // The date is dispatched as an action first, then changeSelectedDay marks this item's
            // id as selected, which drives the isSelected colouring on the next draw.
            viewModel.dispatch(Action.ChangeSelectedDate(item.date))
            viewModel.changeSelectedDay(item.id)
          },
        shape = RoundedCornerShape(5.dp),
        elevation = 5.dp,
      ) {
        Column(
          modifier = Modifier
            .background(bgColor)
            .clip(RoundedCornerShape(5.dp)),
          horizontalAlignment = Alignment.CenterHorizontally) {
          // The three 10dp spacers give equal gaps above the letters, between the two labels and
          // below the number.
          Spacer(modifier = Modifier.height(10.dp))
          // The letters label sits above the number; both use weight 700 when selected and 400
          // otherwise.
          Text(
            text = item.displayLettersValue,
            style = TextStyle(
              color = numberColorValue,
              fontSize = 14.sp,
              fontWeight = if (item.isSelected) FontWeight(700) else FontWeight(400),
              fontFamily = WWFont.national2,
              textAlign = TextAlign.Center,
            )
          )
          Spacer(modifier = Modifier.height(10.dp))
          Text(
            text = item.displayNumberValue,
            style = TextStyle(
              color = numberColorValue,
              fontSize = 14.sp,
              fontWeight = if (item.isSelected) FontWeight(700) else FontWeight(400),
              fontFamily = WWFont.national2,
              textAlign = TextAlign.Center,
            )
          )
          Spacer(modifier = Modifier.height(10.dp))
        }
      }
    }
  }
}
