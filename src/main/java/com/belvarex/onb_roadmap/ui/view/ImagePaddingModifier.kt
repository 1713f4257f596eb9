/*
 * Holds start and end padding for an image, both zero by default.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ImagePaddingModifier(val start: Dp = 0.dp, val end: Dp = 0.dp)
