/*
 * Names the two user-profile screens, main and edit.
 */
package com.belvarex.community.feed.userprofile

enum class UserProfileDisplay {
    USER_PROFILE_MAIN_SCREEN,
    USER_PROFILE_EDIT_SCREEN
}
