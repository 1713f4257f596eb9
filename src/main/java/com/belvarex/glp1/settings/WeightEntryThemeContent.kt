/*
 * Shows the weight entry screen inside the app theme and ends the activity once a weight has been
 * updated.
 */
package com.belvarex.glp1.settings

import android.app.Activity
import androidx.compose.runtime.Composable
import com.belvarex.glp1.common.Glp1Theme

class WeightEntryThemeContent(private val activity: HealthSettingsWeightEntryActivity) {

    @Composable
    operator fun invoke() {
        Glp1Theme {
            HealthSettingsWeightEntryScreen(
                onWeightUpdated = {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            )
        }
    }
}
