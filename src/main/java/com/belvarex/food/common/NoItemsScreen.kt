/*
 * Draws a full-screen empty-state column: a fixed-size icon, a title and a subtitle, and
 * optionally a tappable caption that calls editFiltersClicked. Content stacks from the top and is
 * centred horizontally on a ww500 background, with 100dp of top padding pushing it down from the
 * screen edge.
 */
package com.belvarex.food.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.browse.common.theme.browseColors
import com.belvarex.theme.WWTheme

@Composable
fun NoItemsScreen(
  imagePainter: Painter,
  title: String,
  subtitle: String,
  modifier: Modifier = Modifier,
  filtersButtonVisible: Boolean = false,
  editFiltersClicked: () -> Unit = {},
) {
  // The caller's modifier comes first in the chain, so anything it sets is applied before this
  // screen's background, fill and padding.
  Column(
    modifier = modifier
      .background(color = WWTheme.wwColors.ww500)
      .fillMaxSize()
      .padding(start = 16.dp, top = 100.dp, end = 16.dp, bottom = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = imagePainter,
      contentDescription = "",
      modifier = Modifier.size(70.dp),
    )

    Text(
      modifier = Modifier.padding(top = 16.dp),
      text = title,
      color = WWTheme.wwColors.ww000,
      style = WWTheme.legacyTypography.h3,
    )

    Text(
      modifier = Modifier.padding(top = 16.dp),
      text = subtitle,
      color = WWTheme.wwColors.ww000,
      style = WWTheme.legacyTypography.body2,
    )

    // The caption is composed only when filtersButtonVisible is true. The default
    // editFiltersClicked does nothing, so a caller that shows the caption must pass its own
    // handler.
    if (filtersButtonVisible) {
      Text(
        modifier = Modifier
          .padding(top = 14.dp)
          .clickable { editFiltersClicked() }
          .testTag("NO_ITEMS_FILTER_BUTTON_TAG"),
        text = `$InternalALPlugin`.getStringCompose(
          R.string.consolidated_tracking_clear_filters_btn_caption,
          currentComposer,
          0,
        ),
        color = WWTheme.browseColors.editFiltersColor,
        style = WWTheme.legacyTypography.button,
      )
    }
  }
}
