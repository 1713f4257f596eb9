/*
 * Results of the block flow; the view model's reducer maps each one onto the State of the same
 * name.
 */
package com.belvarex.community.connect.blockuser.presentation

import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.user.model.CommunityUser

sealed class Change {
    object Idle : Change()
    data class Blocking(val user: ConnectUser) : Change()
    data class Blocked(val user: CommunityUser) : Change()
    object Error : Change()
}
