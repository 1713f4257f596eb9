package com.belvarex.community.feed.userprofile

/**
 * What a screen reader says for the profile's icon buttons that show no text.
 */
object AccessibilityString {
    const val BACK_BUTTON = "Back"
    const val MEMBER_ACTIONS = "Member actions"
}
