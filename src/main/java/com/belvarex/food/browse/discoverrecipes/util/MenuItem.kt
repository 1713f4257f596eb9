/*
 * A menu entry that pairs a tintable icon and label with its click callback.
 */
package com.belvarex.food.browse.discoverrecipes.util

import com.belvarex.designsystem.icons.WWIcon

data class MenuItem(
    val leadingIcon: WWIcon.Tintable,
    val labelText: String,
    val onMenuItemClicked: () -> Unit
)
