package com.belvarex.notifications.settings

/** What the notification settings screen asks its view model for. */
sealed class Action {
    object Load : Action()
    data class SetEnabled(val id: Int, val enabled: Boolean) : Action()
    data class SetAllEnabled(val enabled: Boolean) : Action()
    data class SetChatEnabled(val enabled: Boolean) : Action()
}
