/*
 * Display state for a post's pin label: its id, a title string resource and two pin flags.
 */
package com.belvarex.community.post.presentation.uimodel

import androidx.annotation.StringRes

data class GroupPinUiModel(
    val uuid: String,
    @StringRes val title: Int,
    val isPinned: Boolean,
    val showPinForScheduledPost: Boolean
)
