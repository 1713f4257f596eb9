/*
 * Wraps the view model's update as a suspend callback that takes the user.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable

import com.belvarex.foundation.auth.user.model.User

@Composable
private fun getUserUpdatedAction(viewModel: HealthSettingsViewModel): suspend (User) -> Unit =
    { user: User -> viewModel.update(user) }
