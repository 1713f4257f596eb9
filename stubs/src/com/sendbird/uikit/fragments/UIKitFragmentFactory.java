// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: makes each screen through the provider set for it (FragmentProviders).
package com.sendbird.uikit.fragments;

import android.os.Bundle;

import com.sendbird.android.message.BaseMessage;

import androidx.fragment.app.Fragment;

import com.sendbird.uikit.consts.CreatableChannelType;
import com.sendbird.uikit.providers.FragmentProviders;

public class UIKitFragmentFactory {
    public Fragment newChannelListFragment(Bundle args) {
        return FragmentProviders.getChannelList().provide(args);
    }

    public Fragment newCreateChannelFragment(CreatableChannelType channelType, Bundle args) {
        return FragmentProviders.getCreateChannel().provide(channelType, args);
    }

    public Fragment newChannelSettingsFragment(String channelUrl, Bundle args) {
        return FragmentProviders.getChannelSettings().provide(channelUrl, args);
    }

    public Fragment newChannelFragment(String channelUrl, Bundle args) {
        return FragmentProviders.getChannel().provide(channelUrl, args);
    }

    public Fragment newMemberListFragment(String channelUrl, Bundle args) {
        return FragmentProviders.getMemberList().provide(channelUrl, args);
    }

    public Fragment newMessageThreadFragment(String channelUrl, BaseMessage parentMessage, Bundle args) {
        return FragmentProviders.getMessageThread().provide(channelUrl, parentMessage, args);
    }
}
