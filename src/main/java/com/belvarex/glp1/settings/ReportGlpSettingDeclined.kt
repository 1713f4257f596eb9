/*
 * Suspend callable that always reports null to the result callback; the passed scope is ignored.
 */
package com.belvarex.glp1.settings

import kotlinx.coroutines.CoroutineScope

internal class ReportGlpSettingDeclined(
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onGlpSettingResult(null)
    }
}
