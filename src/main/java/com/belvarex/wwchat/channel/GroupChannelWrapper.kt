package com.belvarex.wwchat.channel

import android.annotation.SuppressLint
import android.content.Context
import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.utils.ChannelUtils

/**
 * This class is used as a wrapper for Sendbird's [GroupChannel], comparing instances by the
 * wrapped channel and an optional name.
 */
data class GroupChannelWrapper(
  val channel: GroupChannel?,
  private val name: String? = null
) {
  /**
   * Returns the display title of the wrapped [GroupChannel], or an empty string if there is no channel.
   *
   * @param context Context to use.
   * @see [ChannelUtils.makeTitleText]
   */
  @SuppressLint("RestrictedApi")
  fun displayName(context: Context): String = channel?.let { ChannelUtils.makeTitleText(context, it) } ?: ""
}
