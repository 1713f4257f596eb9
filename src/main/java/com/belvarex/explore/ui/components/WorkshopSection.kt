/*
 * Renders an elevated, full-width card that previews workshops from a WorkshopSectionUiModel: a
 * header with the section title and a "see all" action, a capped list of workshop rows, an
 * optional footer note and an optional unlock button. The model's showUnlockButton flag sets both
 * the row cap and whether the button appears. Row taps, the header action and the unlock action
 * all call lambdas carried by the model and its items.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.explore.ui.R
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun WorkshopSection(
  modifier: Modifier = Modifier,
  uiModel: WorkshopSectionUiModel
) {
  Card(
    modifier = modifier.fillMaxWidth().wrapContentHeight(),
    shape = WWTheme.shapes.medium.shape,
    colors = CardDefaults.cardColors(containerColor = WWTheme.systemTokens.fillCard.colorRef),
    elevation = CardDefaults.cardElevation(defaultElevation = Spacing4.dimen)
  ) {
    Column(
      modifier = Modifier.padding(Spacing16.dimen),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The header's button label comes from a string resource, while its click goes straight to
      // the model's onCtaClick.
      HeaderTitle(
        title = uiModel.title,
        buttonText = stringResource(R.string.explore_see_all),
        onClick = uiModel.onCtaClick
      )

      Spacer(size = Spacing16)

      ListContainer(Modifier) {
        // Fewer workshops are listed when the unlock button is shown
        val displayableWorkshopCount = if (uiModel.showUnlockButton) 3 else 5
        // take never fails on a short list: with two items and the button hidden, both rows show;
        // with seven items and the button shown, only the first three do.
        uiModel.workshopItems.take(displayableWorkshopCount).forEach { item ->
          val text = buildAnnotatedString {
            val key = WWTextStyle.labelLarge.styleRef.copy(color = WWTheme.systemTokens.textLink.colorRef).toSpanStyle()
            val calloutStyle = WWTextStyle.overline.styleRef.copy(color = NamedColor.periPeri.colorRef).toSpanStyle()

            // The callout is prefixed only when it is non-null and non-empty, so a callout "new"
            // on a title "Yoga" yields "NEW\nYoga", while a null or empty callout yields just
            // "Yoga".
            item.calloutText?.let { calloutText ->
              if (calloutText.isNotEmpty()) {
                withStyle(calloutStyle) {
                  append(calloutText.toString().uppercase())
                  append("\n")
                }
              }
            }

            withStyle(key) { append(item.title) }
          }

          // The row receives only the plain characters of the built text, with the callout on its
          // own line above the title.
          ActionRow(
            title = text.text,
            subtitle = item.description,
            onClick = remember(item) { {
              // Taps on locked items do nothing; the trailing icon shows a lock instead of a
              // chevron for the same state.
              if (!item.isLocked) {
                item.onClick()
              }
            } },
            trailingContent = {
              Icon(
                if (item.isLocked) WWIcon.Tintable.lock else WWIcon.Tintable.chevronRight,
                null,
                Modifier.size(Spacing32.dimen),
                WWTheme.systemTokens.iconGreyInverse
              )
            }
          )
        }
      }

      // The footer and its 12-unit spacer are omitted together when footerText is null.
      uiModel.footerText?.let {
        Spacer(size = Spacing12)
        WWText(text = it, color = WWTheme.systemTokens.textGreyInverse, style = WWTextStyle.bodySmall)
      }

      if (uiModel.showUnlockButton) {
        Spacer(size = Spacing16)
        // The safe call on onUnlockClick makes the button a no-op when the model supplies no
        // handler.
        PrimaryButton(
          text = "Unlock all workshops",
          modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
          onClick = { uiModel.onUnlockClick?.invoke() },
          size = ButtonSize.LARGE
        )
      }
    }
  }
}
