// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the signed-in user'"'"'s group channels, loaded through the screen'"'"'s query and loaded again whenever a
// channel changes.
package com.sendbird.uikit.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.BaseChannel;
import com.sendbird.android.channel.ChannelType;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.channel.query.GroupChannelListQuery;
import com.sendbird.android.handler.GroupChannelHandler;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;

public class ChannelListViewModel extends BaseViewModel {
    private final String handlerId = "CHANNEL_LIST_" + System.identityHashCode(this);
    private final MutableLiveData<List<GroupChannel>> channelList = new MutableLiveData<>();
    private final GroupChannelListQuery givenQuery;
    private boolean listening;

    public ChannelListViewModel(@Nullable GroupChannelListQuery query) {
        this.givenQuery = query;
    }

    @NonNull
    public LiveData<List<GroupChannel>> getChannelList() { return channelList; }

    /** Loads every page of the channels, then keeps the list current. */
    public void loadInitial() {
        // Every call runs a fresh query through all pages and posts the whole list, and each
        // channel event below starts another such call; the kit's view model instead pages with a
        // group channel collection and applies changes to the list it holds.
        GroupChannelListQuery query = givenQuery != null
                ? GroupChannel.createMyGroupChannelListQuery(givenQuery.getParams())
                : GroupChannel.createMyGroupChannelListQuery();
        List<GroupChannel> all = new ArrayList<>();
        loadPages(query, all);
        if (!listening) {
            listening = true;
            SendbirdChat.addChannelHandler(handlerId, new GroupChannelHandler() {
                @Override public void onMessageReceived(@NonNull BaseChannel channel, @NonNull BaseMessage message) { loadInitial(); }
                @Override public void onChannelChanged(@NonNull BaseChannel channel) { loadInitial(); }
                @Override public void onChannelDeleted(@NonNull String channelUrl, @NonNull ChannelType channelType) { loadInitial(); }
                @Override public void onUserLeft(@NonNull GroupChannel channel, @NonNull User user) { loadInitial(); }
            });
        }
    }

    private void loadPages(GroupChannelListQuery query, List<GroupChannel> all) {
        query.next((channels, e) -> {
            if (channels != null) all.addAll(channels);
            if (e == null && query.getHasNext() && channels != null && !channels.isEmpty()) loadPages(query, all);
            else channelList.postValue(all);
        });
    }

    @Override
    protected void onCleared() {
        if (listening) SendbirdChat.removeChannelHandler(handlerId);
    }
}
