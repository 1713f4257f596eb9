/*
 * Holds the icon size and the small and large spacing for the balance icon card, each taken from a
 * theme spacing token.
 */
package com.belvarex.mole.blocks.ui

import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing8

/**
 * Tokenized dimensions for the BalanceIconCard component.
 */
internal object BalanceIconCardDimens {
  val iconSize = Spacing48.dimen
  val spacingSmall = Spacing8.dimen
  val spacingLarge = Spacing16.dimen
}
