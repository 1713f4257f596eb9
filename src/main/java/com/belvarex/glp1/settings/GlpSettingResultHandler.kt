package com.belvarex.glp1.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GlpSettingResultHandler(
    private val coroutineScope: CoroutineScope,
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
) : (Boolean) -> Unit {
    /**
     * Launches on the given scope so a non-suspending callback can report the change.
     */
    override fun invoke(flag: Boolean) {
        coroutineScope.launch {
            ReportGlpSettingChange(onGlpSettingResult, flag).invoke(this)
        }
    }
}
