/*
 * Builds the challenges screen by resolving the hosting activity, fetching an activity-scoped
 * ChallengesViewModel through Mavericks, and rendering ChallengesList from two state properties.
 * The view model is looked up once and kept with remember, and the list reads only the loaded
 * challenges and the loading flag. Refresh actions reach the view model from two places: each
 * ON_START lifecycle event and the list's own onRefresh callback.
 */
package com.belvarex.journey.challenges.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.belvarex.analytics.HasAnalytics
import com.belvarex.journey.challenges.presentation.Action
import com.belvarex.journey.challenges.presentation.ChallengesViewModel
import com.belvarex.journey.challenges.presentation.State
import com.belvarex.journey.challenges.ui.components.ChallengesList
import com.belvarex.journey.common.components.OnLifecycleEvent

@OptIn(InternalMavericksApi::class)
@Composable
fun ChallengesScreen(
    hasAnalytics: HasAnalytics
) {
    // Throws IllegalStateException when the composition's context does not resolve to an activity,
    // because the saved-state registry and intent extras used below need one.
    val activity = (extractActivityFromContext(LocalContext.current)
        ?: throw IllegalStateException("LocalContext is not a ComponentActivity!"))
    val owner = extractActivityFromContext(LocalContext.current)
        ?: throw IllegalStateException("Composable is not hosted in a ComponentActivity!")
    val registry = activity.savedStateRegistry
    val view = LocalView.current

    // Activity-scoped view model context, carrying the launch arguments of the hosting activity
    val viewModelContext = remember(activity, owner, activity, registry) {
        ActivityViewModelContext(owner, owner.intent.extras?.get("mavericks:arg"), activity, registry)
    }
    // Remember stops the provider lookup from running again on each recomposition, and the class
    // name serves as the key that identifies this view model within the activity's scope.
    val viewModel = remember(ChallengesViewModel::class, viewModelContext) {
        MavericksViewModelProvider.get(
            ChallengesViewModel::class.java,
            State::class.java,
            viewModelContext,
            ChallengesViewModel::class.java.name
        )
    }

    // Each collectAsState call follows a single state property, so loadedChallenges and isLoading
    // are read as separate values rather than as the whole State.
    val viewState by viewModel.collectAsState(State::loadedChallenges)
    val loading by viewModel.collectAsState(State::isLoading)

    // The refresh runs on every ON_START event, not only on first composition, so the challenges
    // reload when the screen comes back to the foreground.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            viewModel.dispatch(Action.Refresh)
        }
    }

    ChallengesList(
        isLoading = loading,
        challenges = viewState,
        shouldAnimate = viewModel::shouldAnimate,
        hasAnalytics = hasAnalytics,
        onRefresh = {
            viewModel.dispatch(Action.Refresh)
        }
    )
}
