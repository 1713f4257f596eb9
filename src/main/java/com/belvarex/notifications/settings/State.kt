/*
 * Mavericks state of the notification settings screen, held in a single Async load. Before the
 * first load it is Uninitialized, so isLoading and isError both return false. A Success carries
 * the rows plus the master and chat switch positions.
 */
package com.belvarex.notifications.settings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.notifications.ui.NotificationUiModel

/** The notification settings screen: the preferences as last loaded or changed. */
data class State(val load: Async<LoadPreferences> = Uninitialized) : MavericksState {

    fun isLoading() = load is Loading

    fun isError() = load is Fail

    data class LoadPreferences(
        val preferencesUIModelList: List<NotificationUiModel>,
        val masterSwitchOn: Boolean,
        val chatSwitchOn: Boolean,
    )
}
