/*
 * Renders a Mole screen's top bar. The MoleColorScheme is turned into a design-system content
 * scheme, which selects a primary, secondary or tertiary header. The public composable forwards to
 * a private one that caches the derived scheme and maps the leading and trailing actions onto the
 * chosen header's parameters. A content scheme outside the five matched values renders no header.
 */
package com.belvarex.mole.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.PrimaryHeader
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.toHeaderColorScheme
import com.belvarex.theme.colors.ContentColorScheme
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun MoleScreenHeader(
  title: String,
  colorScheme: MoleColorScheme = MoleColorScheme.DEFAULT,
  onOpenDrawer: (() -> Unit)? = null,
  leadingAction: MoleHeaderAction.Icons.Action? = null,
  trailingAction: MoleHeaderAction? = null,
) {
  MoleHeaderBDS(
    colorScheme = colorScheme,
    onOpenDrawer = onOpenDrawer,
    title = title,
    leadingAction = leadingAction,
    trailingAction = trailingAction,
  )
}

@Composable
private fun MoleHeaderBDS(
  colorScheme: MoleColorScheme,
  onOpenDrawer: (() -> Unit)?,
  title: String,
  leadingAction: MoleHeaderAction.Icons.Action?,
  trailingAction: MoleHeaderAction?,
) {
  // The result depends on the color scheme and on whether a drawer callback exists. It is cached
  // across recompositions and recomputed only when colorScheme changes.
  val contentScheme = remember(colorScheme) { colorScheme.toHeaderColorScheme(onOpenDrawer != null) }

  if (contentScheme == ContentColorScheme.PrimaryDark || contentScheme == ContentColorScheme.PrimaryLight) {
    // Primary headers use the drawer callback, with a no-op when it is null, and ignore
    // leadingAction. Trailing actions fall back to an empty list.
    PrimaryHeader(
      title = title,
      openDrawer = onOpenDrawer ?: {},
      type =
        when (contentScheme) {
          // Only PrimaryLight can reach else here, so it maps to the Light type.
          ContentColorScheme.PrimaryDark -> HeaderType.Primary.Dark
          else -> HeaderType.Primary.Light
        },
      actions = trailingAction?.toPrimaryHeaderActions() ?: persistentListOf(),
    )
  } else if (contentScheme == ContentColorScheme.Secondary || contentScheme == ContentColorScheme.SecondaryPage) {
    val type =
      when (contentScheme) {
        ContentColorScheme.Secondary -> HeaderType.Secondary.Default
        else -> HeaderType.Secondary.Page
      }
    // The back button appears only when leadingAction is given, and pressing it runs that action's
    // callback. The drawer callback is not used by this header.
    SecondaryHeader(
      title = title,
      showBackButton = leadingAction !=null,
      onBackPressed = { leadingAction?.onClick?.invoke() },
      type = type,
      actions = trailingAction?.toSecondaryHeaderActions() ?: persistentListOf(),
    )
  } else if (contentScheme == ContentColorScheme.Tertiary){
    TertiaryHeader(
       title = title,
       actions =trailingAction?.toTertiaryHeaderActions() ?: persistentListOf(),
       leadingAction = leadingAction?.let {
         // A null content description becomes an empty label, so the icon action is still built.
         HeaderAction.Icon(
           icon  = it.icon,
           label = it.contentDescription?:"",
           onClick = it.onClick,
         )
       }

     )
  }
}
