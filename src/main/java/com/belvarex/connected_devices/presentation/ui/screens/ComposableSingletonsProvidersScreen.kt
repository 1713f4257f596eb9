/*
 * Holds five fixed composable slot lambdas for the providers screen: a devices label, a back-arrow
 * icon, a disconnect dialog's title and message, and a trailing chevron. Each reads its strings
 * through `$InternalALPlugin`.getStringCompose and its colours from WWTheme or resources when
 * composed. They keep no state.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.connected_devices.presentation.R
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

// Composable lambdas shared by the providers screen.
object ComposableSingletonsProvidersScreen {
  /**
   * Padding arguments run start, top, end, bottom, so the label gets 20.dp only on its end side.
   */
  internal val lambda1: @Composable () -> Unit = {
    WWText(`$InternalALPlugin`.getStringCompose(R.string.devices), modifier =
        Modifier.padding(0.dp, 0.dp, 20.dp, 0.dp), color =
        WWTheme.systemTokens.textDarkInverse, style = WWTextStyle.bodyLarge)
  }

  /**
   * The content description comes from a string resource, so accessibility services can announce
   * the icon.
   */
  internal val lambda2: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_back),
        `$InternalALPlugin`.getStringCompose(R.string.back_icon_content_description),
        tint = colorResource(R.color.bottomNavIconSelected))
  }

  /**
   * The title uses 20sp at weight 500; the message below uses 16sp at weight 400, and both share a
   * 24sp line height.
   */
  internal val lambda3: @Composable () -> Unit = {
    Text(text = `$InternalALPlugin`.getStringCompose(R.string.connected_providers_disconnect_dialog_title), color = WWTheme.wwColors.ww000, fontSize =
        20.sp, fontWeight = FontWeight.W500, lineHeight = 24.sp)
  }

  internal val lambda4: @Composable () -> Unit = {
    Text(text = `$InternalALPlugin`.getStringCompose(R.string.connected_providers_disconnect_dialog_message), color = WWTheme.wwColors.ww540, fontSize =
        16.sp, fontWeight = FontWeight.W400, lineHeight = 24.sp)
  }

  /**
   * The RowScope receiver means this lambda can only run as row content; its null description
   * leaves the chevron unannounced.
   */
  internal val lambda5: @Composable RowScope.() -> Unit = {
    Icon(WWIcon.Tintable.chevronRight, null, tint = WWTheme.systemTokens.iconGreyInverse)
  }
}
