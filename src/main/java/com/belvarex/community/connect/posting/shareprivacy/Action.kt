package com.belvarex.community.connect.posting.shareprivacy

import com.belvarex.foundation.mvi.BaseAction

/**
 * Actions defining the contract with the ViewModel
 */
sealed class Action : BaseAction {
    object Load : Action()
    /**
     * The flag is read when the button is tapped, so it reflects the connection at submit time.
     */
    data class SubmitPublicPost(val slowConnection: Boolean) : Action()
    data class SubmitPrivatePost(val slowConnection: Boolean) : Action()
}
