/*
 * Renders a Block whose data is an IconCard as a card on a Surface. IconCardUi checks the data
 * type and passes the card and block id to BalanceIconCardUi; for any other type it logs an error
 * and draws nothing. BalanceIconCardUi reads the context, analytics screen data and request id
 * from composition locals and forwards them with the card to ActionHandler when the card is
 * clicked. The card lays out an optional image beside a title and subtitle, with a close button at
 * the top end when the card is dismissable.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.mole.R
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.IconCard
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.ui.components.CardImage
import com.belvarex.mole.blocks.ui.components.NonNullOrEmptyText
import com.belvarex.mole.blocks.util.ActionHandler
import com.belvarex.mole.content.LocalRequestId
import com.belvarex.mole.extensions.clickableSingle
import com.belvarex.theme.WWTheme
import java.util.UUID
import kotlinx.coroutines.launch
import timber.log.Timber

/** Displays an image, a title, and a subtitle. */
@Composable
public fun IconCardUi(
  content: Block,
  modifier: Modifier = Modifier,
) {
  // The is check smart-casts content.data, so the branch can pass it as an IconCard without an
  // explicit cast.
  when (content.data) {
    is IconCard -> {
      BalanceIconCardUi(
        modifier = modifier,
        card = content.data,
        contentId = content.id,
      )
    }
    else -> {
      // Nothing is composed here, so the caller's modifier is never applied and the slot takes no
      // space.
      Timber.e("${IconCard::class.java.simpleName} casting failed")
    }
  }
}

@Composable
private fun BalanceIconCardUi(
  modifier: Modifier = Modifier,
  card: IconCard,
  contentId: UUID,
) {
  val context = LocalContext.current
  // The scope belongs to this composition, so a click handler launched in it is cancelled when the
  // card leaves composition.
  val coroutineScope = rememberCoroutineScope()
  val screenData = LocalAnalyticsScreenData.current
  val requestId = LocalRequestId.current

  var modifier1 = modifier
  // Click handling is added only when the card has an action; with no action, the surface gets the
  // caller's modifier unchanged and is not clickable.
  if (card.action != null) {
    modifier1 =
      modifier1.clickableSingle(onClick = {
        if ((card.action is BlockAction.App && card.action?.url == "show_goal_card_context_menu").not()) {
          // An App action whose url is show_goal_card_context_menu stays clickable but launches
          // nothing; any other action goes to ActionHandler.handleClick on the composition's
          // scope.
          coroutineScope.launch {
            ActionHandler.handleClick(card.action, context, contentId, requestId, screenData, card)
          }
        }
      },)
  }

  val shape = WWTheme.shapes.medium
  // mergeDescendants lets accessibility services treat the image, texts and button as one node.
  Surface(
    modifier =
    modifier1.semantics(mergeDescendants = true) {},
    shape = shape,
  ) {
    // isDismissable is nullable, and null is handled the same as false.
    if (card.isDismissable == true) {
      // This Box uses a fresh Modifier, so the caller's size or padding applies only to the card.
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        IconButton(
          onClick = {},
          icon = WWIcon.Tintable.close,
          contentDescription = stringResource(R.string.accessibility_close_content_description),
          type = IconButtonType.SECONDARY_OUTLINED,
        )
      }
    }
    Row(
      modifier = Modifier.fillMaxWidth().padding(BalanceIconCardDimens.spacingLarge),
      horizontalArrangement = Arrangement.spacedBy(BalanceIconCardDimens.spacingSmall),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // With no image, the row holds only the text column.
      card.image?.let {
        Box(
          modifier =
          Modifier
            .padding(BalanceIconCardDimens.spacingSmall)
            .size(BalanceIconCardDimens.iconSize),
          contentAlignment = Alignment.TopStart,
        ) {
          CardImage(image = it)
        }
      }

      // The column adds its own horizontal spacingLarge, on top of the row's padding and the
      // spacingSmall gap after the image.
      Column(
        modifier = Modifier.padding(horizontal = BalanceIconCardDimens.spacingLarge),
        verticalArrangement = Arrangement.spacedBy(BalanceIconCardDimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
      ) {
        NonNullOrEmptyText(text = card.title) { title -> BasicText(text = title) }
        NonNullOrEmptyText(text = card.subtitle) { subtitle -> BasicText(text = subtitle) }
      }
    }
  }
}
