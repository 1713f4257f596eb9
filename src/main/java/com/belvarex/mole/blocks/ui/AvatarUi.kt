/*
 * Renders an avatar block by casting the block's data to Avatar; if that cast fails it logs an
 * error and draws nothing. Otherwise it stacks a circular image of the given width, an optional
 * points coin on the image's top-right corner, and a centered title of up to three lines. When the
 * avatar has an action, the whole column becomes clickable and each click is handed to
 * ActionHandler in a coroutine, along with the block id, request id and analytics screen data read
 * from composition locals.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.mole.R
import com.belvarex.mole.blocks.Avatar
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.blocks.util.linkColor
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.data.toDisplayString
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.mole.extensions.url
import com.belvarex.theme.typography.WWTextStyle

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
public fun AvatarUi(content: Block, modifier: Modifier = Modifier, width: Dp = AvatarSizeDefaults.default) {
  // The safe cast yields null when the block carries some other data type, which leads to the
  // early return below.
  val data = content.data as? Avatar
  if (data == null) {
    Timber.e("${Avatar::class.java.simpleName} casting failed")
    return
  }
  // Read once per composition so the click lambda can launch work; this scope is cancelled when
  // AvatarUi leaves composition.
  val coroutineScope = rememberCoroutineScope()
  val context = LocalContext.current
  val analyticsData = LocalAnalyticsScreenData.current
  val requestId = LocalRequestId.current

  // The caller's modifier gets a single-click handler only when data.action is non-null; with no
  // action it passes through unchanged and the avatar is not clickable.
  val modifier1 =
    data.action?.let {
      modifier.clickableSingle {
        coroutineScope.launch {
          // Here it is the non-null action captured by the let above.
          ActionHandler.handleClick(it, context, content.id, requestId, analyticsData)
        }
      }
    } ?: modifier

  Column(
    modifier =
      modifier1
        .width(width)
        .wrapContentHeight(Alignment.Top)
        .testTag("avatar"),
    verticalArrangement = Arrangement.spacedBy(space = BlockDefaults.Padding.vertical),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The Box is a width by width square, so the image fills it exactly and the coin can be
    // aligned against the same bounds.
    Box(modifier = Modifier.size(size = width), contentAlignment = Alignment.TopStart) {
      val imageRequest = ImageRequest.Builder(LocalContext.current)
          .data(data.image.url())
          .placeholder(R.drawable.image_placeholder_square)
          .build()
      AsyncImage(
        model = imageRequest,
        contentDescription = data.image.altText,
        modifier = Modifier.size(width).clip(shape = CircleShape),
        contentScale = ContentScale.Crop,
      )

      // The coin is drawn only when points is present, and the 5 dp x offset shifts it slightly to
      // the right of the TopEnd corner.
      data.points?.let {
        PointCoin(
          pointType = PointType.FOOD,
          pointSize = PointSize.SMALL,
          modifier = Modifier.align(alignment = Alignment.TopEnd).offset(x = 5.dp),
          points = Points(value = it.toInt()),
        )
      }
    }

    // The title takes the full column width and stops at three lines, with overflow handled by the
    // shared block text setting.
    WWText(
      text = data.title.toDisplayString(linkColor = linkColor().colorRef),
      style = WWTextStyle.bodySmall,
      overflow = BlockDefaults.Text.overflow,
      maxLines = 3,
      textAlign = TextAlign.Center,
    )
  }
}
