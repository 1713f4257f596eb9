package com.belvarex.mole.blocks.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.belvarex.designsystem.tagsbadges.Tag
import com.belvarex.designsystem.tagsbadges.TagColor

/** The featured card's badge beside its subtitle: a light tag. */
@Composable
internal fun CardLabelBadge(text: String) {
    Tag(text = text, tagColor = TagColor.LIGHT)
}

/** The featured card's large heading over its image. */
@Composable
internal fun HeroHeadingBanner(text: String, color: Color, fontSize: TextUnit) {
    Text(text = text, color = color, fontSize = fontSize, fontWeight = FontWeight.Bold)
}
