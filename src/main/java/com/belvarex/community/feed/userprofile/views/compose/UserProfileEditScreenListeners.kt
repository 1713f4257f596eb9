/*
 * Callbacks a profile edit screen invokes for avatar, dietary-tag and my-why edits.
 */
package com.belvarex.community.feed.userprofile.views.compose

interface UserProfileEditScreenListeners {
    fun onEditAvatar(isImageClicked: Boolean)
    fun onEditDietaryTags()
    fun onEditMyWhyButton()
}
