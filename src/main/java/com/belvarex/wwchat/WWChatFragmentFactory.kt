/*
 * Each function fills one FragmentProviders slot registered by SendbirdSdkSetup. It builds the
 * app's subclass of the requested UI kit fragment and sets the caller's Bundle as its arguments,
 * so UIKit options in that Bundle reach the custom screen.
 */
package com.belvarex.wwchat

import android.os.Bundle
import com.sendbird.android.message.BaseMessage
import com.sendbird.uikit.consts.CreatableChannelType
import com.sendbird.uikit.fragments.ChannelFragment
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.fragments.ChannelSettingsFragment
import com.sendbird.uikit.fragments.CreateChannelFragment
import com.sendbird.uikit.fragments.MemberListFragment
import com.sendbird.uikit.fragments.MessageThreadFragment
import com.belvarex.wwchat.channel.WWChatChannelFragment
import com.belvarex.wwchat.channellist.WWChannelListFragment
import com.belvarex.wwchat.channelmemberlist.ui.WWChannelMemberListFragment
import com.belvarex.wwchat.channelsettings.WWChannelSettingsFragment
import com.belvarex.wwchat.createchannel.WWChatCreateChannelFragment
import com.belvarex.wwchat.messagethread.WWMessageThreadFragment

/**
 * Creates the app's overrides of Sendbird's Fragments.
 */
object WWChatFragmentFactory {
  fun newChannelListFragment(
    args: Bundle
  ): ChannelListFragment {
    // The return type is the UI kit base class, so the subclass must extend ChannelListFragment.
    val channelListFragment = WWChannelListFragment()
    channelListFragment.arguments = args
    return channelListFragment
  }

  fun newCreateChannelFragment(
    channelType: CreatableChannelType,
    args: Bundle
  ): CreateChannelFragment {
    val createChannelFragment = WWChatCreateChannelFragment()
    createChannelFragment.arguments = args
    return createChannelFragment
  }

  fun newChannelSettingsFragment(
    channelUrl: String,
    args: Bundle
  ): ChannelSettingsFragment {
    val channelSettingsFragment = WWChannelSettingsFragment()
    channelSettingsFragment.arguments = args
    return channelSettingsFragment
  }

  fun newChannelFragment(
    channelUrl: String,
    args: Bundle
  ): ChannelFragment {
    val channelFragment = WWChatChannelFragment()
    // Only the channel screen copies channelUrl into args, under KEY_CHANNEL_URL, and this writes
    // into the caller's Bundle before it is attached.
    args.putString("KEY_CHANNEL_URL", channelUrl)
    channelFragment.arguments = args
    return channelFragment
  }

  fun newMemberListFragment(
    channelUrl: String,
    args: Bundle
  ): MemberListFragment {
    // The member list gets args unchanged, like every factory here except newChannelFragment.
    val memberListFragment = WWChannelMemberListFragment()
    memberListFragment.arguments = args
    return memberListFragment
  }

  fun newMessageThreadFragment(
    channelUrl: String,
    parentMessage: BaseMessage,
    args: Bundle
  ): MessageThreadFragment {
    val messageThreadFragment = WWMessageThreadFragment()
    messageThreadFragment.arguments = args
    return messageThreadFragment
  }
}
