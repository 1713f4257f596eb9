/*
 * Requests the view model handles: load the privacy flag, or submit with a chosen privacy.
 */
package com.belvarex.community.connect.posting.shareprivacy.presentation

sealed class Action {
    object LoadIsUserPrivate : Action()
    data class SubmitPost(
        val isPrivatePost: Boolean
    ): Action()
}
