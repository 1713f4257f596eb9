// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the providers of the kit'"'"'s screens; an app sets its own to show its subclasses. Each is handed the
// arguments its activity was started with (and the channel url it names).
package com.sendbird.uikit.providers;

import android.os.Bundle;

import com.sendbird.android.message.BaseMessage;

import com.sendbird.uikit.consts.CreatableChannelType;
import com.sendbird.uikit.fragments.ChannelFragment;
import com.sendbird.uikit.fragments.ChannelListFragment;
import com.sendbird.uikit.fragments.ChannelSettingsFragment;
import com.sendbird.uikit.fragments.CreateChannelFragment;
import com.sendbird.uikit.fragments.MemberListFragment;
import com.sendbird.uikit.fragments.MessageThreadFragment;

public final class FragmentProviders {
    public interface ChannelListFragmentProvider { ChannelListFragment provide(Bundle args); }

    public interface CreateChannelFragmentProvider { CreateChannelFragment provide(CreatableChannelType channelType, Bundle args); }

    public interface ChannelSettingsFragmentProvider { ChannelSettingsFragment provide(String channelUrl, Bundle args); }

    public interface ChannelFragmentProvider { ChannelFragment provide(String channelUrl, Bundle args); }

    public interface MemberListFragmentProvider { MemberListFragment provide(String channelUrl, Bundle args); }

    public interface MessageThreadFragmentProvider { MessageThreadFragment provide(String channelUrl, BaseMessage parentMessage, Bundle args); }

    /**
     * These defaults make a bare fragment with only args set and ignore the url, channel type and
     * parent message they are handed, so a fragment sees a channel only if args already carry it;
     * the kit's own defaults build each fragment through its Builder with those values.
     */
    private static ChannelListFragmentProvider channelList = args -> withArgs(new ChannelListFragment(), args);
    private static CreateChannelFragmentProvider createChannel = (type, args) -> withArgs(new CreateChannelFragment(), args);
    private static ChannelSettingsFragmentProvider channelSettings = (url, args) -> withArgs(new ChannelSettingsFragment(), args);
    private static ChannelFragmentProvider channel = (url, args) -> withArgs(new ChannelFragment(), args);
    private static MemberListFragmentProvider memberList = (url, args) -> withArgs(new MemberListFragment(), args);
    private static MessageThreadFragmentProvider messageThread = (url, parent, args) -> withArgs(new MessageThreadFragment(), args);

    private FragmentProviders() {}

    private static <F extends androidx.fragment.app.Fragment> F withArgs(F fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }

    public static ChannelListFragmentProvider getChannelList() { return channelList; }

    public static void setChannelList(ChannelListFragmentProvider provider) { channelList = provider; }

    public static CreateChannelFragmentProvider getCreateChannel() { return createChannel; }

    public static void setCreateChannel(CreateChannelFragmentProvider provider) { createChannel = provider; }

    public static ChannelSettingsFragmentProvider getChannelSettings() { return channelSettings; }

    public static void setChannelSettings(ChannelSettingsFragmentProvider provider) { channelSettings = provider; }

    public static ChannelFragmentProvider getChannel() { return channel; }

    public static void setChannel(ChannelFragmentProvider provider) { channel = provider; }

    public static MemberListFragmentProvider getMemberList() { return memberList; }

    public static void setMemberList(MemberListFragmentProvider provider) { memberList = provider; }

    public static MessageThreadFragmentProvider getMessageThread() { return messageThread; }

    public static void setMessageThread(MessageThreadFragmentProvider provider) { messageThread = provider; }
}
