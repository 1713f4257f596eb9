/*
 * Wraps shared design-system text composables with fixed styling. TitleText draws H3 text in
 * ww100. SubtitleText draws H2 text at weight 400 in a color the caller can override.
 * DescriptionText passes straight to WWText with its default styling.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight

import com.belvarex.accountmanagement.R
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.designsystem.typography.legacy.H3Text

@Composable
fun TitleText(content: String, modifier: Modifier = Modifier) {
    H3Text(text = content, modifier = modifier, color = colorResource(R.color.ww100))
}

@Composable
fun SubtitleText(
    content: String,
    modifier: Modifier = Modifier,
    contentColor: Color = colorResource(id = R.color.ww000)
) {
    H2Text(text = content, modifier = modifier, color = contentColor, fontWeight = FontWeight.W400)
}

@Composable
fun DescriptionText(content: String, modifier: Modifier = Modifier) {
    WWText(text = content, modifier = modifier)
}
