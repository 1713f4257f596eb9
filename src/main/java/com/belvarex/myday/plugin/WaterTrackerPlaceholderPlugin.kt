/*
 * Shows the water tracker card in a placeholder slot named "Water". It finds the hosting activity
 * from the composition and wraps it in an activity-scoped Mavericks view model context. It then
 * fetches the tracker view model through that context and draws the tracker view, whose track and
 * untrack callbacks send actions to that view model.
 */
package com.belvarex.myday.plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerBDSView
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerMavericksViewModel

@OptIn(InternalMavericksApi::class)
object WaterTrackerPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "Water"

    @Composable
    override fun compose(modifier: Modifier) {
        // Throws when no activity can be pulled out of the current context. Both this value and
        // `activity` come from the same lookup, so they refer to the same activity.
        val context = extractActivityFromContext(LocalContext.current)
            ?: throw IllegalStateException("LocalContext is not a ComponentActivity!")

        val activity = extractActivityFromContext(LocalContext.current) ?: throw IllegalStateException(
            "Composable is not hosted in a ComponentActivity!"
        )
        val savedStateRegistry = context.savedStateRegistry
        val view = LocalView.current
        // The context is rebuilt only when the activity or its saved-state registry changes. Its
        // argument is whatever the launching intent stored under Mavericks.KEY_ARG, and is null
        // when the intent has no extras.
        val viewModelContext = remember(context, activity, context, savedStateRegistry) {
            ActivityViewModelContext(
                activity,
                activity.intent.extras?.get(Mavericks.KEY_ARG),
                context,
                savedStateRegistry
            )
        }
        // The key is the view model's class name, so every placement of this card inside one
        // activity receives the same instance and shares its state.
        val vm = remember(WaterTrackerMavericksViewModel::class, viewModelContext) {
            MavericksViewModelProvider.get(
                WaterTrackerMavericksViewModel::class.java,
                WaterTrackerMavericksViewModel.State::class.java,
                viewModelContext,
                WaterTrackerMavericksViewModel::class.java.name
            )
        }
        // Padding comes before background, so the grey fill covers only the area inside the 16
        // horizontal and 8 vertical spacing.
        val waterModifier = modifier
            .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(WWTheme.systemTokens.bgGrey.colorRef)
        // The callbacks capture this composition's view model, so they dispatch to the one
        // belonging to the hosting activity.
        WaterTrackerBDSView(waterModifier, viewModel = vm, onTrackClick = {
            vm.dispatch(WaterTrackerMavericksViewModel.Action.Track)
        }, onUnTrackClicked = {
            vm.dispatch(WaterTrackerMavericksViewModel.Action.Untrack)
        })
    }
}
