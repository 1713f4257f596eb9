/*
 * Draws the header's button row, aligned to the top right. When region change is enabled it shows
 * a globe icon. A tap on the icon records the click and opens the region dialog through a helper
 * remembered per Context.
 */
package com.belvarex.foundation.auth.login.ui.commonheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun HeaderButtonsRow(config: CommonLoginHeaderConfig) {
  val context = LocalContext.current
  // The helper is kept across recompositions, so its loading flag and subscriptions survive them.
  val commonLoginHeaderViewHelper = remember(context) { CommonLoginHeaderViewHelper(context) }

  // Safe-drawing insets are applied first, so the extra top and end padding sits inside the system
  // bars and cutouts.
  Row(
    modifier = Modifier
      .safeDrawingPadding()
      .padding(top = Spacing16.dimen, end = Spacing8.dimen)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.Top,
  ) {
    // With region change disabled, the row stays empty.
    if (config.isRegionChangeEnabled) {
      Icon(
        icon = WWIcon.Tintable.globe,
        contentDescription = stringResource(R.string.change_region),
        modifier = Modifier
          .padding(all = Spacing8.dimen)
          .background(WWTheme.systemTokens.fillNone.colorRef)
          .noIndicationClickable {
            // Without a listener, a tap does nothing: there is no tracking call and no dialog.
            config.onRegionChangedListener?.let {
              config.trackRegionSelectClick()
              // The config's listener is handed to the dialog and is called only after a different
              // region is picked and the feature fetch ends.
              commonLoginHeaderViewHelper.showRegionDialog(it)
            }
          },
        tint = WWTheme.systemTokens.iconLight,
      )
    }
  }
}
