/*
 * Holds fixed dimensions for Mole content, here the error icon size.
 */
package com.belvarex.mole.content

import androidx.compose.ui.unit.dp

internal object MoleContentDefaults {
  val errorIconSize = 60.dp
}
