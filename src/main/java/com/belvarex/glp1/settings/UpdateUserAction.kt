package com.belvarex.glp1.settings

import com.belvarex.foundation.auth.user.model.User

/**
 * Named object to trigger HealthSettingsViewModel.update
 * with the given user.
 */
internal class UpdateUserAction(
    private val viewModel: HealthSettingsViewModel
) : suspend (User) -> Unit {
    /**
     * Suspends until the view model's update returns, so callers resume only after it completes.
     */
    override suspend fun invoke(user: User) {
        viewModel.update(user)
    }
}
