package com.belvarex.glp1.settings

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.belvarex.foundation.auth.user.model.User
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

    companion object {
        /**
         * The result that the settings' sheet and weight entry report, applied to the user. Null
         * leaves the user unchanged, but the sheet is still hidden.
         */
        operator fun invoke(
            onUserUpdated: suspend (User) -> Unit,
            user: User,
            bottomSheetState: SheetState
        ): suspend (Boolean?) -> Unit = { isGlpActive ->
            if (isGlpActive != null) {
                onUserUpdated(user.copy(hasGlp = isGlpActive))
            }
            // Runs after onUserUpdated finishes, so the sheet closes only once the update returns; an
            // exception there skips hiding.
            bottomSheetState.hide()
        }
    }
}

/**
 * Launches the result in the given scope so the suspending callback runs from a non-suspending
 * caller.
 */
@Composable
fun rememberGlpSettingResultHandler(
    coroutineScope: CoroutineScope,
    onGlpSettingResult: suspend (Boolean?) -> Unit,
): (Boolean) -> Unit {
    return {
        coroutineScope.launch {
            // A checked setting reports false, an unchecked one reports no value.
            onGlpSettingResult(if (it) false else null)
        }
    }
}
