/*
 * Lays out a single full-width row with a large header title on one side and a large text button
 * on the other, calling the caller's onClick when the button is pressed.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun HeaderTitle(
    title: String,
    buttonText: String,
    onClick: () -> Unit
) {
    // fillMaxWidth together with SpaceBetween pushes the title to the start edge and the button to
    // the end edge, and CenterVertically lines up their centres even though their heights differ.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WWText(
            text = title,
            textStyle = WWTextStyle.headerLarge
        )

        // onClick is passed through unchanged, so the caller decides what a press does.
        TextButton(
            text = buttonText,
            onClick = onClick,
            size = ButtonSize.LARGE
        )
    }
}
