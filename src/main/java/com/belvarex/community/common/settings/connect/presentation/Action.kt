/*
 * User requests for the connect settings view model; UpdateUser carries the requested privacy
 * flag.
 */
package com.belvarex.community.common.settings.connect.presentation

sealed class Action {
    data class UpdateUser(val isPrivate: Boolean) : Action()
}
