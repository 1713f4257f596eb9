/*
 * Builds the top bar of a chat channel screen: a secondary page header with a back button, the
 * channel name as title, and icon actions that depend on the channel type and a feature flag. Each
 * action only forwards to a listener the caller passes in.
 */
package com.belvarex.wwchat.channel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.wwchat.R
import com.belvarex.wwchat.common.di.ChatCommonSingleton
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun ChatChannelHeader(
  channelInfoClickListener: () -> Unit,
  navigationClickListener: () -> Unit,
  addToChatClickListener: () -> Unit,
  chatChannel: String?,
  channelCustomType: String?
) {
  val context = LocalContext.current
  // The add-to-chat icon needs both a custom type of exactly "direct" and the direct member chat
  // feature enabled; because && short-circuits, the flag is read only for direct channels.
  val headerActions = if (channelCustomType == "direct"
    && ChatCommonSingleton.getComponent(context).wwChatFeature.isDirectMemberChatEnabled()) {
    // Add-to-chat is listed before settings in the actions.
    persistentListOf(
      HeaderAction.Icon(
        icon = WWIcon.Tintable.userAdd,
        label = `$InternalALPlugin`.getStringCompose(R.string.direct_chat_add_to_chat_header),
        onClick = { addToChatClickListener() }
      ),
      HeaderAction.Icon(
        icon = WWIcon.Tintable.settings,
        label = `$InternalALPlugin`.getStringCompose(R.string.chat_info_icon_content_description),
        onClick = { channelInfoClickListener() }
      )
    )
  } else {
    // Every other case, including a null type, gets the settings icon alone.
    persistentListOf(
      HeaderAction.Icon(
        icon = WWIcon.Tintable.settings,
        label = `$InternalALPlugin`.getStringCompose(R.string.chat_info_icon_content_description),
        onClick = { channelInfoClickListener() }
      )
    )
  }

  // A null channel name gives an empty title.
  SecondaryHeader(
    title = chatChannel ?: "",
    showBackButton = true,
    onBackPressed = { navigationClickListener() },
    type = HeaderType.Secondary.Page,
    actions = headerActions
  )
}
