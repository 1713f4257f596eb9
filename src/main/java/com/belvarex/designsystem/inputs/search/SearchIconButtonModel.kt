package com.belvarex.designsystem.inputs.search

import com.belvarex.designsystem.icons.WWIcon

/**
 * Immutable description of an icon button in the search bar, with an
 * optional notification count and label.
 */
public data class SearchIconButtonModel(
    val icon: WWIcon.Tintable,
    val contentDescription: String,
    val onClick: () -> Unit,
    val notificationCount: Int? = null,
    /** Optional label for the notification. */
    val notificationLabel: String? = null,
    /** Optional tutorial tag for the button. */
    val tutorialTag: String? = null,
)
