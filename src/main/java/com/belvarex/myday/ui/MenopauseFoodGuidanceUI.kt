/*
 * Builds a full-screen, vertically scrolling page with a close button, a title, a description and
 * a rounded card whose content comes from menopauseFoodGuidanceLambda. The caller's onClose runs
 * when the close button is tapped. The screen keeps no state of its own beyond the remembered
 * scroll position.
 */
package com.belvarex.myday.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.myday.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

@Composable
@Suppress("kDoc")
fun MenopauseFoodGuidanceScreen(
  modifier: Modifier = Modifier,
  onClose: () -> Unit = {},
) {
  // The background is applied before verticalScroll, so the grey fills the whole viewport. The
  // padding comes after it, so the padding belongs to the scrolled content and moves with it. Each
  // child is separated by Spacing32.
  Column(
    modifier
      .background(WWTheme.systemTokens.bgGrey.colorRef)
      .verticalScroll(rememberScrollState())
      .padding(Spacing16.dimen),
    verticalArrangement = Arrangement.spacedBy(Spacing32.dimen),
    horizontalAlignment = Alignment.Start
  ) {
    // traversalIndex -1f is lower than the default 0 of its siblings, so screen readers visit the
    // close button first. With the default onClose the button does nothing.
    IconButton(
      modifier = Modifier
        .align(Alignment.Start)
        .semantics { traversalIndex = -1f },
      contentDescription =
      stringResource(id = R.string.accessibility_close),
      icon = WWIcon.Tintable.close,
      onClick = { onClose() },
      type = IconButtonType.SECONDARY_OUTLINED,
    )

    WWText(
      modifier = Modifier.semantics { heading() },
      text = stringResource(id = R.string.menopause_onb_title),
      style = WWTextStyle.title,
      color = WWTheme.systemTokens.textBlueCornInverse,
    )

    // Plain body text, not a heading, so heading navigation skips this description.
    WWText(
      modifier = Modifier,
      text = stringResource(id = R.string.menopause_food_guidance_description),
      style = WWTextStyle.bodyLarge,
      color = WWTheme.systemTokens.textDarkInverse,
    )

    // Padding is applied before fillMaxWidth, so the card is inset by Spacing12 on every side.
    // mergeDescendants makes the card's contents read as a single accessibility node.
    Surface(
      modifier = Modifier
        .padding(Spacing12.dimen)
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {},
      shape = WWShape.RoundedCornerShape(Radius.Medium)
    ) {
      // The card's content is drawn inside the Surface's shape.
      menopauseFoodGuidanceLambda()
    }
  }
}
