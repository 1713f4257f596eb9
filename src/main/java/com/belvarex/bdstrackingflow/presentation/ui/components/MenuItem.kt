/*
 * Holds the icon, label and click action for one menu entry.
 */
package com.belvarex.bdstrackingflow.presentation.ui.components

import com.belvarex.designsystem.icons.WWIcon

data class MenuItem(
	val leadingIcon: WWIcon.Tintable,
	val labelText: String,
	val onMenuItemClicked: () -> Unit
)
