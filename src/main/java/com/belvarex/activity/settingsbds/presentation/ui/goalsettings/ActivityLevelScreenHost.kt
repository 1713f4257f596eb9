/*
 * Hosts the activity-level picker. It gets the view model, seeds it with the level passed in, and
 * draws the screen from the state it collects. On confirm, it returns the current level in a
 * result Intent and closes the activity.
 */
package com.belvarex.activity.settingsbds.presentation.ui.goalsettings

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.activity.settingsbds.presentation.Action
import com.belvarex.activity.settingsbds.presentation.ActivitySettingsViewModel
import com.belvarex.activity.settingsbds.presentation.State
import com.belvarex.theme.WWTheme
import java.io.Serializable

/**
 * Content of [ActivityLevelActivity]: binds its view model and returns the chosen level as the result.
 */
class ActivityLevelScreenHost constructor(
    private val activity: ActivityLevelActivity,
    private val receivedLevel: ActivityLevels
) {
    @Composable
    operator fun invoke() {
        // Storing the model on the activity lets the effect and callbacks below reach it through
        // activity.viewModel.
        activity.viewModel = mavericksViewModel<ActivitySettingsViewModel, State>()
        // Keyed on receivedLevel, so the initial level is sent once, not on every recomposition
        // that would overwrite the user's choice.
        LaunchedEffect(receivedLevel) { activity.viewModel.dispatch(Action.SetInitialActivityLevel(receivedLevel)) }

        val state by activity.viewModel.collectAsState()
        WWTheme {
            // The first lambda confirms the choice; the trailing one gets each level the user
            // taps.
            ActivityLevelScreen(state, {
                val output = Intent()
                // Sends the level in state at click time, under the key ACTIVITY_LEVEL_STRING.
                output.putExtra(
                    "ACTIVITY_LEVEL_STRING",
                    state.activityLevel as Serializable
                )
                // The result code is 1001, not RESULT_OK.
                activity.setResult(1001, output)
                activity.finish()
            }) {
                // The updated state returns through collectAsState and redraws the selection.
                activity.viewModel.dispatch(Action.UpdateActivityLevel(it))
            }
        }
    }
}
