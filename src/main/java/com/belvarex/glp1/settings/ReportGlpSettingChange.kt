/*
 * Reports the flag inverted into a result: true becomes false and false becomes null, so true is
 * never reported.
 */
package com.belvarex.glp1.settings

import kotlinx.coroutines.CoroutineScope

internal class ReportGlpSettingChange(
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onGlpSettingResult(if (flag) false else null)
    }
}
