/*
 * Passes an activity result on to the settings result handler, but only RESULT_OK reports true,
 * launched in the scope because the handler suspends.
 */
package com.belvarex.glp1.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityLauncherCallback(
    private val coroutineScope: CoroutineScope,
    private val onGlpSettingResult: suspend (Boolean) -> Unit
) {
    operator fun invoke(it: ActivityResult) {
        // Any other result code, cancel included, sends nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            coroutineScope.launch {
                onGlpSettingResult(true)
            }
        }
    }
}
