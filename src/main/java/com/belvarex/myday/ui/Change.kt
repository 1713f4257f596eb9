/*
 * The state updates for the My Day screen: a reset, whether to block the screen, an HTS provider
 * error with an optional dialog model and its status code, or a user for the assessment.
 */
package com.belvarex.myday.ui

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.dialog.model.StatusDialogUIModel
import com.belvarex.foundation.auth.user.model.User

sealed class Change {
    object ResetState : Change()
    data class ShouldBlockMyDay(val shouldBlock: Boolean) : Change()
    data class HTSProviderError(
        val uiModel: StatusDialogUIModel?,
        val statusCode: Provider.StatusCode
    ) : Change()
    data class ShowFp2022Assessment(val user: User) : Change()
}
