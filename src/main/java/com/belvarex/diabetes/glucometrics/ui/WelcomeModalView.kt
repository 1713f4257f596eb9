/*
 * Draws a dismissible welcome panel on a colored background: a close icon at the top-right, a
 * centered block with an image, two headings and two paragraphs, then a full-width button. The
 * close icon and the button both call the same dismissClicked callback, so the caller decides what
 * dismissing does. The composable keeps no state of its own and only reads theme colors and
 * resources.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonSmall
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.diabetes.R
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.theme.WWTheme

/**
 * The caller's modifier is applied first in the chain, so the background and the 16 dp padding sit
 * inside whatever size or placement the caller sets. The background therefore also fills the
 * padded area.
 */
@Composable
fun WelcomeModalView(
  modifier: Modifier = Modifier,
  dismissClicked: () -> Unit
) {
  Column(
    modifier = modifier
      .background(WWTheme.wwColors.ww500)
      .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // A full-width row with End arrangement pushes the close icon to the right edge of the padded
    // area.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.Top
    ) {
      IconButton(
        onClick = dismissClicked,
        modifier = Modifier.size(16.dp)
      ) {
        // "close" is the accessibility label, written as a literal rather than loaded from a
        // string resource.
        Icon(Icons.Default.Close, "close", tint = Color.White)
      }
    }
    // This column adds 16 dp of horizontal padding on top of the outer 16 dp. spacedBy puts 8 dp
    // between every pair of children, including around the VerticalSpace.
    Column(
      modifier = Modifier.padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(
        painter = painterResource(R.drawable.intro_graph_thumb),
        contentDescription = ""
      )
      VerticalSpace()
      H2Text(
        text = stringResource(id = R.string.abbott_glucose_onboarding_title),
        color = WWTheme.wwColors.ww000,
        textAlign = TextAlign.Center
      )
      H1Text(
        text = stringResource(id = R.string.abbott_glucose_onboarding_description),
        color = WWTheme.wwColors.ww000,
        textAlign = TextAlign.Center
      )
      BodyText2(
        text = stringResource(id = R.string.abbott_glucose_onboarding_first_paragraph),
        color = WWTheme.wwColors.ww000,
        textAlign = TextAlign.Center
      )
      BodyText2(
        text = stringResource(id = R.string.abbott_glucose_onboarding_second_paragraph),
        color = WWTheme.wwColors.ww000,
        textAlign = TextAlign.Center
      )
    }

    // Separates the text block from the button by 16 dp.
    VerticalSpace(16.dp)

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      PrimaryButtonSmall(
        onClick = dismissClicked,
        text = stringResource(id = R.string.abbott_glucose_onboarding_button_got_it),
        modifier = Modifier.fillMaxWidth()
      )
    }

    // Leaves 64 dp below the button that is still covered by the background.
    VerticalSpace(64.dp)
  }
}
