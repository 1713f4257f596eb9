/*
 * Holds what a secondary category card shows and does. Every field has a default, so a bare
 * instance is a CONTENT card with empty text and no click handler.
 */
package com.belvarex.uicomponents.grid

import androidx.compose.ui.Modifier
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.colors.namedcolor.NamedColor

data class SecondaryCategoryCardModel(
    val title: String = "",
    val subtitle: String = "",
    val rangeText: String = "",
    val contentDescription: String = "",
    val icon: WWIcon.Tintable = WWIcon.Tintable.chickenLeg,
    val thumbnail: WWIcon.Tintable? = null,
    val tint: NamedColor? = null,
    val onClick: (() -> Unit)? = null,
    val modifier: Modifier = Modifier,
    val cardType: SecondaryCategoryCardType = SecondaryCategoryCardType.CONTENT,
    val isEditing: Boolean = false,
)
