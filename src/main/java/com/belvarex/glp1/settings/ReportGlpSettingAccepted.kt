/*
 * Suspend callable that reports true to the result callback; the passed scope is not used.
 */
package com.belvarex.glp1.settings

import kotlinx.coroutines.CoroutineScope

internal class ReportGlpSettingAccepted(
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onGlpSettingResult(true)
    }
}
