package com.belvarex.wwchat.channel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.sendbird.uikit.modules.ChannelModule
import com.belvarex.wwchat.R
import com.belvarex.wwchat.channel.pinningbanner.PinnedMessageBanner
import com.belvarex.wwchat.channel.pinningbanner.PinnedMessageBannerUIModel

/**
 * Overridden ChannelModule to add in compose to scope and insert a compose View to the u/i.
 *
 * Currently, within the chat there is 1 scope for compose: pinned messages banner.
 * The compose view is a location for anything compose which needs to be inserted.
 */
class WWChannelModule(
    ctx: Context,
    params: ChannelModule.Params
) : ChannelModule(ctx, params) {

    /**
     * The currently pinned message UI model, or null if there is no pinned message.
     * If the pinned message is not null, the UI will display the [PinnedMessageBanner]
     */
    private val pinnedMessageBannerUIModelState by mutableStateOf<PinnedMessageBannerUIModel?>(null)

    /**
     * Main differences between this and the original:
     * - This uses a vertical LinearLayout as a container component, with elements of type View
     * - The Channel List header and a composeView are vertically stacked at the top
     * - A FrameLayout then occupies the rest of the screen
     *      - A message list and it's overlays are assigned to the frame layout
     *      - This is a stack use case.
     * - The bottom element is the chat input field
     */
  @SuppressLint("PrivateResource")
  override fun onCreateView(
      context: Context,
      inflater: LayoutInflater,
      args: Bundle?
  ): View {
      // The super call is kept, but its returned view is discarded and this method builds the
      // layout itself from the same components.
      super.onCreateView(context, inflater, args)

      // Each component below is inflated through a wrapper themed by its own sb_component_*
      // attribute, so they keep their styling.
      val themeWrapper = ContextThemeWrapper(context, params.theme)
      val container = LinearLayout(context)
      container.layoutParams =
          LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
      container.orientation = LinearLayout.VERTICAL

      // One TypedValue is reused; each resolveAttribute call overwrites it before its resourceId
      // is read.
      val attrs = TypedValue()

      // Without a header, the compose banner becomes the top child of the column.
      if (params.shouldUseHeader()) {
          themeWrapper.theme.resolveAttribute(R.attr.sb_component_header, attrs, true)
          val headerContextThemeWrapper = ContextThemeWrapper(themeWrapper, attrs.resourceId)
          val headerInflater = inflater.cloneInContext(headerContextThemeWrapper)
          val channelListHeader = headerComponent.onCreateView(
              headerContextThemeWrapper,
              headerInflater,
              container,
              args
          )
          // Added first so the header sits above the banner in the vertical stack.
          container.addView(channelListHeader)
      }

      // Takes only the height its content needs; with no pinned message it draws nothing.
      val composeView = ComposeView(context)

      composeView.setBackgroundColor(context.getColor(R.color.background_50))

      composeView.setContent {
          // Reads the state during composition, so a change of pinned model recomposes the banner.
          pinnedMessageBannerUIModelState?.let { PinnedMessageBanner(it) }
      }

      container.addView(composeView)

      // Weight 1 makes this frame take all space left between the banner and the input field.
      val frameLayout = FrameLayout(context)
      frameLayout.layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT,
          1f
      )
      container.addView(frameLayout)

      // The list and status views share the frame, so the status view, added later, is drawn over
      // the list.
      themeWrapper.theme.resolveAttribute(R.attr.sb_component_list, attrs, true)
      val contextThemeWrapper = ContextThemeWrapper(themeWrapper, attrs.resourceId)
      val messageListInflater = inflater.cloneInContext(contextThemeWrapper)
      val messageListView =
              messageListComponent.onCreateView(contextThemeWrapper, messageListInflater, frameLayout, args)
      frameLayout.addView(messageListView)

      themeWrapper.theme.resolveAttribute(R.attr.sb_component_status, attrs, true)
      val statusContextThemeWrapper = ContextThemeWrapper(themeWrapper, attrs.resourceId)
      val statusInflater = inflater.cloneInContext(statusContextThemeWrapper)
      val statusView = statusComponent.onCreateView(statusContextThemeWrapper, statusInflater, frameLayout, args)
      frameLayout.addView(statusView)

      themeWrapper.theme.resolveAttribute(R.attr.sb_component_channel_message_input, attrs, true)
      val messageInputContextThemeWrapper = ContextThemeWrapper(themeWrapper, attrs.resourceId)
      val messageInputInflater = inflater.cloneInContext(messageInputContextThemeWrapper)
      // Parented to the column, not the frame, so the input stays below the list at the bottom.
      val messageInputView =
              messageInputComponent.onCreateView(
                  messageInputContextThemeWrapper,
                  messageInputInflater,
                  container,
                  args
              )
      container.addView(messageInputView)

      return container
  }
}
