/*
 * Shows a full-screen error state as one column: a warning icon, a message looked up from a string
 * resource id, and a retry button that calls retryClick when tapped. The caller's modifier is
 * applied first and the fill and background are chained after it. The button uses the same ww520
 * background as the column and has no elevation, so it reads as plain tappable text.
 */
package com.belvarex.onb_roadmap.ui.view

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onb_roadmap.R
import com.belvarex.theme.WWTheme

@Composable
fun ErrorView(
    @StringRes errorMessage: Int,
    modifier: Modifier = Modifier,
    retryClick: () -> Unit
) {
  // Because the caller's modifier comes first, its padding or size limits wrap the fill and the
  // background set here.
  Column(
      modifier = modifier
          .fillMaxSize()
          .background(WWTheme.wwColors.ww520),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
    // The null contentDescription marks the icon as decorative, so screen readers skip it and rely
    // on the message text below.
    Image(
        painter = painterResource(id = R.drawable.ic_warning),
        contentDescription = null,
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 60.dp)
            .align(Alignment.CenterHorizontally))
    // errorMessage must be a valid string resource id. Full width with centered text alignment
    // keeps wrapped lines centered.
    Text(
        text = `$InternalALPlugin`.getStringCompose(errorMessage),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 22.dp)
            .align(Alignment.CenterHorizontally),
        color = WWTheme.wwColors.ww540,
        textAlign = TextAlign.Center,
        style = WWTheme.legacyTypography.h1)

    // The background matches the column, and the content color comes from a resource instead of
    // the theme.
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = WWTheme.wwColors.ww520,
        contentColor = colorResource(id = R.color.textButtonPrimaryLightText),
    )
    // A null elevation removes the button's shadow and its pressed elevation change.
    Button(onClick = retryClick,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        elevation = null,
        colors = colors) {
      Text(text = `$InternalALPlugin`.getStringCompose(R.string.tap_to_retry),
          style = WWTheme.legacyTypography.button)
    }
  }
}
