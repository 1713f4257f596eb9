/*
 * Renders Sendbird's message-thread header as a Compose view wrapped in the app theme. It replaces
 * the default inflated layout with the design system's secondary page header. The back button
 * hands off to whatever back-pressed dispatcher the composition can find.
 */
package com.belvarex.wwchat.messagethread

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R

class MessageThreadHeaderComponent :
  com.sendbird.uikit.modules.components.MessageThreadHeaderComponent() {

  override fun onCreateView(
    context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup,
    args: Bundle?
  ): View {
    // The inflater, parent and args are ignored. The ComposeView is built fresh each call and
    // composes its content once it is attached.
    return ComposeView(context).apply {
      setContent {
        WWTheme() {
          MessageThreadHeader()
        }
      }
    }
  }
}

@Composable
fun MessageThreadHeader() {
  // The dispatcher is resolved during composition. If no owner is provided it is null, and tapping
  // back then does nothing.
  val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  SecondaryHeader(
    title = getStringCompose(R.string.sb_text_header_message_thread),
    onBackPressed = {
      backPressedDispatcher?.onBackPressed()
    },
    type = HeaderType.Secondary.Page
  )
}
