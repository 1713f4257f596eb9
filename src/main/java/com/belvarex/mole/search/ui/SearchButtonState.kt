/*
 * Holds the icon, description, click action and badge data for MoleSearchBar's right-hand button.
 */
package com.belvarex.mole.search.ui

import com.belvarex.designsystem.icons.WWIcon

data class SearchButtonState (
    val icon: WWIcon.Tintable,
    val contentDescription: String,
    val onClick: () -> Unit,
    val notificationCount: Int,
    val notificationLabel: String?,
)
