/*
 * Turns a yes/no choice into either a weight entry launch or a reported result. A true choice
 * opens HealthSettingsWeightEntryActivity unless the start weight feature is on and weight was
 * tracked recently, in which case true is reported instead. A false choice reports null. Reports
 * run on launched coroutines, so invoke returns at once.
 */
package com.belvarex.glp1.settings

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.glp1.Glp1Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GlpSettingChoiceHandler(
    private val context: Context,
    private val hasTrackedRecently: Boolean,
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val coroutineScope: CoroutineScope,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            // && binds before ||, so this means the feature is off or weight was not tracked
            // recently; with the feature on and recent tracking, the launch is skipped.
            if (!hasTrackedRecently && Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled()
                || !Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled()
            ) {
                activityLauncher.launch(
                    Intent(context, HealthSettingsWeightEntryActivity::class.java)
                )
            } else {
                coroutineScope.launch {
                    ReportGlpSettingAccepted(onGlpSettingResult).invoke(this)
                }
            }
        } else {
            coroutineScope.launch {
                ReportGlpSettingDeclined(onGlpSettingResult).invoke(this)
            }
        }
    }
}
