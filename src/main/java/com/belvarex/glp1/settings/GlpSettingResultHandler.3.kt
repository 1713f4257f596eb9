package com.belvarex.glp1.settings

import androidx.compose.material3.SheetState
import com.belvarex.foundation.auth.user.model.User

class GlpSettingResultHandler(
    private val onUserUpdated: suspend (User) -> Unit,
    private val user: User,
    private val bottomSheetState: SheetState
) {
    /**
     * Null leaves the user unchanged, but the sheet is still hidden.
     */
    suspend operator fun invoke(isGlpActive: Boolean?) {
        if (isGlpActive != null) {
            onUserUpdated(user.copy(hasGlp = isGlpActive))
        }
        // Runs after onUserUpdated finishes, so the sheet closes only once the update returns; an
        // exception there skips hiding.
        bottomSheetState.hide()
    }
}
