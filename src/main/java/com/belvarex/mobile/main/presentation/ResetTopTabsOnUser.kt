/*
 * For any user passed in, sets the view model's reset-top-tabs flag; the user itself is ignored.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.foundation.auth.user.model.User

internal class ResetTopTabsOnUser(private val activity: MainActivity) : suspend (User) -> Unit {
    override suspend fun invoke(user: User) {
        activity.viewModel.setResetTopTabs(true)
    }
}
