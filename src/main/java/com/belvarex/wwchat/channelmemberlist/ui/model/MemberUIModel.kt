/*
 * Carries a member's nickname and profile image URL for one row's display.
 */
package com.belvarex.wwchat.channelmemberlist.ui.model

data class MemberUIModel(
    val memberName: String,
    val profileUrl: String,
)
