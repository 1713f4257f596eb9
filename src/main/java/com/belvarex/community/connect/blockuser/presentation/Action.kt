/*
 * One intent: block the given user; the view model sends its uuid to the profile client.
 */
package com.belvarex.community.connect.blockuser.presentation

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class BlockUser(val user: ConnectUser) : Action()
}
