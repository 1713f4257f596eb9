/*
 * Provides a bold heading slot and a body text slot as stored composable lambdas, both capped at
 * two lines with the shared block overflow setting.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H3Text

/**
 * No modifier is passed, so the width comes from whatever layout the caller places this in.
 */
internal val articleCardTitle: @Composable (text: String) -> Unit =
        { text ->
            H3Text(
                    text = text,
                    overflow = BlockDefaults.Text.overflow,
                    maxLines = 2,
                    fontWeight = FontWeight.Bold
            )
        }

internal val articleCardBody: @Composable (text: String) -> Unit =
        { text ->
            BodyText2(
                    text = text,
                    maxLines = 2,
                    overflow = BlockDefaults.Text.overflow
            )
        }
