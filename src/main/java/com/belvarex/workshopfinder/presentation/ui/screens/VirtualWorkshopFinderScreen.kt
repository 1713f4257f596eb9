/*
 * Builds the virtual workshop finder screen: a header holding the search component and a "find the
 * right coach" prompt sits above a results container that fills the rest of the screen. All three
 * pieces share one WorkshopFinderViewModel, which the search and results components read from.
 * Alongside the layout, the screen dispatches Action.GetAllCoaches to the view model on lifecycle
 * ON_START events, so the coach list is requested when the screen starts.
 */
package com.belvarex.workshopfinder.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.belvarex.community.common.compose.OnLifecycleEvent
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.components.VirtualSearch
import com.belvarex.workshopfinder.presentation.ui.components.VirtualSearchResultsContainer
import com.belvarex.workshopfinder.presentation.ui.components.workshopFinderColors
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

/**
 * Entry composable for the screen; the caller supplies the view model, and every child that needs
 * data gets this same instance.
 */
@Composable
fun VirtualWorkshopFinderScreen(
    viewModel: WorkshopFinderViewModel
) {
    // Draws nothing and only registers the lifecycle callback, so placing it before the Column
    // does not change the layout.
    GetAllCoaches(viewModel)
    Column(modifier = Modifier
        .testTag("VIRTUAL_SCREEN")
        .fillMaxSize()
        .background(WWTheme.workshopFinderColors.screenBackgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //workshop search header view
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(WWTheme.workshopFinderColors.headerBgColor)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center


        ) {
            // The top padding spaces the search from the header's top edge; the prompt's own
            // vertical padding supplies the gap below it.
            Column(modifier = Modifier.padding(top = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                VirtualSearch(viewModel = viewModel)
                FindTheRightCoach()
            }
        }
        //upcoming sessions and coach selection list container view
        VirtualScreenContainer(viewModel)
    }
}

@Composable
fun GetAllCoaches(viewModel: WorkshopFinderViewModel) {
    // Every lifecycle event reaches this callback, but only ON_START leads to a dispatch and all
    // other events are ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            // ON_START can fire again after the screen was stopped, so the coach request can be
            // sent more than once while the screen is shown.
            Lifecycle.Event.ON_START -> viewModel.dispatch(Action.GetAllCoaches)
            else -> {}
        }
    }
}

@Composable
fun FindTheRightCoach() {

    Row(modifier = Modifier.padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BodyText1(text = stringResource(R.string.find_the_right_coach_for_you),
            color = WWTheme.workshopFinderColors.backArrowColor, fontWeight = FontWeight.W500)
        // The arrow has a null content description so accessibility services skip it as
        // decoration. Its tint uses the same colour as the text beside it.
        Image(
            imageVector = Icons.Default.ArrowForward,
            contentDescription = null,
            modifier = Modifier.padding(start = 5.dp),
            colorFilter = ColorFilter.tint(WWTheme.workshopFinderColors.backArrowColor),
        )
    }

}

@Composable
fun VirtualScreenContainer(viewModel: WorkshopFinderViewModel) {

    // Because the header is measured first, fillMaxSize here fills the space left below it.
    Column(
        modifier = Modifier
            .background(WWTheme.workshopFinderColors.screenBackgroundColor)
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start,
    ) {

        //upcoming workshop sessions and coaches search list
        VirtualSearchResultsContainer(viewModel = viewModel)


    }
}
