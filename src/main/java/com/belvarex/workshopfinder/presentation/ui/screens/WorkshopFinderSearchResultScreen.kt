/*
 * Shows the workshop search results: on first composition the screen asks the view model to search
 * all locations. It then re-renders whenever the view model's loading flag changes. A header row
 * with a back arrow and a title sits above the result list. While loading, a spinner is drawn on
 * top of the list, centred horizontally at its top.
 */
package com.belvarex.workshopfinder.presentation.ui.screens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.components.WorkshopSearchResultListComponent
import com.belvarex.workshopfinder.presentation.ui.components.getWorkshopFinderColors
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

@Composable
fun WorkshopFinderSearchResultScreen(
    viewModel: WorkshopFinderViewModel
) {

    // The Unit key means this runs once each time the screen enters composition, not on
    // recomposition; leaving and re-entering the composition dispatches the search again.
    LaunchedEffect(key1 = Unit) {
        viewModel.dispatch(Action.SearchForAllLocations)
    }

    // Only the showLoading slice of State is collected, so changes to other state fields do not
    // recompose this function through this read.
    var showProgressBar: Boolean = viewModel.collectAsState(State::showLoading).value

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .testTag("WORKSHOP_RESULT_SCREEN")
            .fillMaxSize()
            .background(
                getWorkshopFinderColors(WWTheme).screenBackgroundColor
            )
    ) {
        workshopFinderSearchResultHeader()
        // The list and the loading overlay are stacked in one Box, so the spinner draws over the
        // list rather than pushing it down.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {

            WorkshopSearchResultListComponent(viewModel)
            if (showProgressBar) {

                // matchParentSize takes the size the Box gets from the list without changing that
                // size.
                Box(modifier = Modifier.matchParentSize())

                Column(modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // The colour follows the system dark-mode setting directly rather than
                    // WWTheme.
                    CircularProgressIndicator(
                        color = if (isSystemInDarkTheme()) WWColors.dark.ww120
                        else WWColors.light.ww110
                    )
                }
            }
        }
    }
}

@Composable
fun workshopFinderSearchResultHeader(modifier: Modifier = Modifier) {
    // The cast requires this header to be hosted directly in an Activity context, otherwise it
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    Row(
        modifier = modifier
            .background(getWorkshopFinderColors(WWTheme).headerBgColor)
            .fillMaxWidth()
            .padding(top = 22.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The modifier order matters: the 16dp start padding is applied first, so the circular
        // clip and the tap area cover only the icon, not the padding.
        Icon(
            painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
            modifier = Modifier
                .testTag("WORKSHOP_RESULT_BACK_SCREEN")
                .padding(start = 16.dp)
                .clip(CircleShape)
                .clickable(
                    onClick = { activity.finish() }
                ),
            tint = getWorkshopFinderColors(WWTheme).backArrowColor
        )
        // weight(1f) gives the title all the width left after the icon, and TextAlign.Center
        // centres it within that leftover space. As a result, it sits slightly right of the row's
        // true centre.
        Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.find_a_workshop),
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = WWFont.national2,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            ),
            modifier = Modifier
                .weight(1f)
                .testTag("WORKSHOP_RESULT_TITLE_SCREEN"),
        )
    }
}
