/*
 * Renders the in-person workshop finder screen from the state of a WorkshopFinderViewModel. A
 * fixed header holds the search control, and below it a scrolling column shows a loading indicator
 * while loading, the search results built from the in-person workshop list, and the page content.
 * The loading flag and the workshop list are read from the view model's State, so a change to
 * either redraws the screen.
 */
package com.belvarex.workshopfinder.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.components.InPersonPageContent
import com.belvarex.workshopfinder.presentation.ui.components.InPersonSearch
import com.belvarex.workshopfinder.presentation.ui.components.InPersonSearchResultsContainer
import com.belvarex.workshopfinder.presentation.ui.components.LoadingWidget
import com.belvarex.workshopfinder.presentation.ui.components.getWorkshopFinderColors
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

@Composable
fun InPersonWsfScreen(viewModel: WorkshopFinderViewModel) {
    // Collecting through a property reference subscribes to this single State field, so changes to
    // other fields do not update this value.
    val isLoading by viewModel.collectAsState(State::isLoading)
    val workshops by viewModel.collectAsState(State::inPersonWorkshops)
    // Remembered so the scroll position survives recomposition; only the inner results column uses
    // it.
    val scrollState = rememberScrollState()

    Column(
        modifier =
        Modifier
            .testTag("IN_PERSON_SCREEN")
            .fillMaxSize()
            .background(getWorkshopFinderColors(WWTheme).screenBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Page Header
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(getWorkshopFinderColors(WWTheme).headerBgColor)
                .padding(20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The search control gets the whole view model rather than single values, unlike the
            // results container below.
            InPersonSearch(viewModel = viewModel)
        }

        // Only this column scrolls, so the header above stays in place while results and page
        // content move.
        Column(
            modifier =
            Modifier
                .background(getWorkshopFinderColors(WWTheme).screenBackgroundColor)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The indicator is added above the results, not in place of them. The results
            // container and page content still render while loading.
            if (isLoading) {
                // Loading Widget
                LoadingWidget(
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // Workshop Finder Search Results and Map
            InPersonSearchResultsContainer(
                Modifier,
                viewModel,
                workshops,
            )

            // In Person Page Content
            InPersonPageContent()
        }
    }
}
