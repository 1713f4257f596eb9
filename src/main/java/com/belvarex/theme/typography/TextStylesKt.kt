@file:JvmName("TextStylesKt")

package com.belvarex.theme.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * When basing a letter spacing value off a percentage, it's based off the font size. Since the
 * font size is scalable, we must also use scalable units for the letter spacing - that's why we're
 * using 'sp' here.
 *
 */
internal val letterSpacing = TextUnit(-0.4f, TextUnitType.Sp)
