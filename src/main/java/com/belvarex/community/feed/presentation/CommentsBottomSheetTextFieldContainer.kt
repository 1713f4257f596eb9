/*
 * Draws the outlined box behind the comment input with Material's container. It uses the theme
 * border colour and a 1 dp border whether or not the field is focused, and a small rounded shape.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

internal class CommentsBottomSheetTextFieldContainer(
    private val interactionSource: MutableInteractionSource
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The enabled and error flags are fixed, so the container never shows disabled or error
        // styling.
        OutlinedTextFieldDefaults.Container(
            enabled = true,
            isError = false,
            interactionSource = interactionSource,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = WWTheme.systemTokens.border.colorRef,
                unfocusedBorderColor = WWTheme.systemTokens.border.colorRef,
            ),
            shape = WWShape.RoundedCornerShape(Radius.Small).shape,
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp,
        )
    }
}
