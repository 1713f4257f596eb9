/*
 * Emits a calendar, a 16dp spacer and a text line directly into the caller's layout with no
 * container of its own, so the spacer separates them vertically only when the caller stacks
 * children vertically.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

@Composable
fun VirtualSearchResultsContainer(viewModel: WorkshopFinderViewModel) {
    CalendarComponent(Modifier, viewModel, 0)
    Spacer(Modifier.height(16.dp))
    // TODO Render Virtual Search Results
    Text(text = "TODO: VirtualSearchResultsContainer")
}
