/*
 * Builds a callback for a yes/no choice: true opens the weight-entry activity through the
 * launcher, and false skips it and reports a null result.
 */
package com.belvarex.glp1.settings

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun rememberGlpSettingWeightEntryHandler(
    activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    coroutineScope: CoroutineScope,
    onGlpSettingResult: suspend (Boolean?) -> Unit,
): (Boolean) -> Unit {
    return { hasGlp1 ->
        if (hasGlp1) {
            activityLauncher.launch(
                Intent(context, HealthSettingsWeightEntryActivity::class.java)
            )
        } else {
            // onGlpSettingResult is a suspend function, so this plain callback starts it in the
            // given scope.
            coroutineScope.launch {
                onGlpSettingResult(null)
            }
        }
    }
}
