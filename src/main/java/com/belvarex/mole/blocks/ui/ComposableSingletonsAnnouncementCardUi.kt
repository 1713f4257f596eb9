/*
 * Stores two composable text slots as top-level lambdas, a title and a caption, that a card can
 * take as content parameters; both fill the width and stop at two lines.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.belvarex.designsystem.typography.legacy.Caption2
import com.belvarex.designsystem.typography.legacy.H4Text

/**
 * The title uses heading type in bold, and longer text is cut by the shared block overflow rule.
 */
internal val announcementCardTitle: @Composable (text: String) -> Unit =
        { text ->
            H4Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = BlockDefaults.Text.overflow
            )
        }

internal val announcementCardCaption: @Composable (text: String) -> Unit =
        { text ->
            Caption2(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    overflow = BlockDefaults.Text.overflow
            )
        }
