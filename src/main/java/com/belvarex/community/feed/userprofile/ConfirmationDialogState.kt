/*
 * Models a confirmation dialog as a variant plus a visibility flag, hidden with Unfollow by
 * default; each variant supplies its title and message string resource ids.
 */
package com.belvarex.community.feed.userprofile

import com.belvarex.community.R

data class ConfirmationDialogState(
    val type: Type = Type.Unfollow,
    val isShowing: Boolean = false,
) {
    /**
     * Sealed, so a when over Type needs only the Unfollow and Unrequest branches.
     */
    sealed interface Type {
        val titleRes: Int
        val messageRes: Int

        data object Unfollow : Type {
            override val titleRes: Int = R.string.community_profile_unfollow_title
            override val messageRes: Int = R.string.community_profile_unfollow_message
        }

        data object Unrequest : Type {
            override val titleRes: Int = R.string.community_profile_unrequest_title
            override val messageRes: Int = R.string.community_profile_unrequest_message
        }
    }
}
