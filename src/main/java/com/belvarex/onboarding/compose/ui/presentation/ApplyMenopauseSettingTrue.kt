/*
 * Suspending call that stores a true menopause setting via the model's identityUseCase.
 */
package com.belvarex.onboarding.compose.ui.presentation

internal suspend fun applyMenopauseSettingTrue(model: ProfileCreationScreenViewModel) {
    model.identityUseCase.updateMenopauseSetting(true)
}
