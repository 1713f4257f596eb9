/*
 * Draws one label-value entry for a challenge's details: a full-width divider, then a row with the
 * label at the left edge and the value at the right edge. When entries are stacked, each has a
 * divider above it and none below the last.
 */
package com.belvarex.rewards.challengedetails.ui.views

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle

/**
 *  A stat-like item in the challenges property.
 *
 *  ├────────────────────────────────────────────┤
 *  │  property label                  property  │
 *  └────────────────────────────────────────────┘
 *
 *  @param label Text on the left
 *  @param text Text on the right
 *  @param modifier modifier or empty
 */
@Composable
fun ChallengeProperty(
  label: String,
  text: String,
  modifier: Modifier = Modifier
) {

  // The caller's modifier is applied first, so its settings act before full width is forced.
  // Focusable lets keyboard and accessibility focus land on the whole entry.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .focusable(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {

    Divider(color = WWTheme.systemTokens.fillDivider.colorRef)

    // The row starts from a fresh Modifier, so the caller's modifier only shapes the outer column.
    // SpaceBetween pushes the two texts apart, and Top keeps them level when one wraps.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = Spacing12.dimen)
        .wrapContentHeight(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      WWText(text = label, style = WWTextStyle.labelLarge)
      WWText(
        text = text,
        color = WWTheme.systemTokens.textGreyInverse
      )
    }
  }
}
