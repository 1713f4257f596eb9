/*
 * Holds everything one mini content card displays, plus its tap action.
 */
package com.belvarex.explore.ui.components

import com.belvarex.designsystem.icons.WWIcon

data class MiniContentCardItem(
    val imageUrl: String,
    val tag: String,
    val tagIcon: WWIcon.Tintable?,
    val text: String,
    val onClick: () -> Unit
)
