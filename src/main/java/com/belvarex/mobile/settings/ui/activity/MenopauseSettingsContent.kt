/*
 * Inside the app theme, this builds the menopause settings content: it resolves the
 * activity-scoped Mavericks view model, stores it on the activity, and renders the settings screen
 * with a localized title and that view model.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.menopause.ui.MenopauseSettingScreen
import com.belvarex.mobile.settings.menopause.viemodel.MenopauseSettingsViewModel
import com.belvarex.mobile.settings.menopause.viemodel.State
import com.belvarex.theme.WWTheme

@Suppress("FunctionName")
internal class MenopauseSettingsContent(
    private val activity: MenopauseSettingsActivity
) {

    @Composable
    operator fun invoke() {
        WWTheme {
            val viewModel = mavericksActivityViewModel<MenopauseSettingsViewModel, State>()
            // This runs on each recomposition, so the activity's property always holds the
            // instance resolved here.
            activity.viewModel = viewModel

            MenopauseSettingScreen(
                `$InternalALPlugin`.getStringNoDefaultValue(activity, R.string.menopause_settings),
                viewModel
            )
        }
    }
}
