// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel screen'"'"'s channel (fetched once the user is signed in) and its latest messages, loaded
// again when a message of the channel comes, changes or goes; sending a text message.
package com.sendbird.uikit.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.BaseChannel;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.handler.GroupChannelHandler;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.params.MessageListParams;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.uikit.consts.MessageLoadState;

import java.util.ArrayList;
import java.util.List;

public class ChannelViewModel extends BaseViewModel {
    private final String handlerId = "CHANNEL_" + System.identityHashCode(this);
    private final String channelUrl;
    private final MessageListParams messageListParams;
    private final MutableLiveData<List<BaseMessage>> messageList = new MutableLiveData<>();
    private final MutableLiveData<MessageLoadState> messageLoadState = new MutableLiveData<>();
    private GroupChannel channel;
    private boolean listening;

    public ChannelViewModel(@NonNull String channelUrl, @Nullable MessageListParams messageListParams) {
        this.channelUrl = channelUrl;
        this.messageListParams = messageListParams != null ? messageListParams : new MessageListParams(100, 0);
    }

    @NonNull
    public String getChannelUrl() { return channelUrl; }

    @Nullable
    public GroupChannel getChannel() { return channel; }

    @NonNull
    public LiveData<List<BaseMessage>> getMessageList() { return messageList; }

    @NonNull
    public LiveData<MessageLoadState> getMessageLoadState() { return messageLoadState; }

    @Override
    public void authenticate(@NonNull ConnectHandler handler) {
        super.authenticate((user, e) -> {
            if (user == null) {
                handler.onConnected(null, e);
                return;
            }
            GroupChannel.getChannel(channelUrl, (groupChannel, error) -> {
                channel = groupChannel;
                handler.onConnected(groupChannel != null ? user : null, error);
            });
        });
    }

    /** Loads the channel's latest messages, oldest first, and marks them read. */
    public void loadInitial() {
        if (channel == null) return;
        messageLoadState.postValue(MessageLoadState.LOAD_STARTED);
        // Each load fetches one page ending at the newest message (100 earlier ones by default)
        // and replaces the whole list; the kit's view model instead keeps a message collection
        // that pages older and newer messages and applies changes as they arrive.
        channel.getMessagesByTimestamp(Long.MAX_VALUE, messageListParams, (messages, e) -> {
            messageList.postValue(messages != null ? new ArrayList<>(messages) : new ArrayList<>());
            messageLoadState.postValue(MessageLoadState.LOAD_ENDED);
        });
        channel.markAsRead(null);
        if (!listening) {
            listening = true;
            SendbirdChat.addChannelHandler(handlerId, new GroupChannelHandler() {
                @Override public void onMessageReceived(@NonNull BaseChannel c, @NonNull BaseMessage message) { reloadIfMine(c); }
                @Override public void onMessageUpdated(@NonNull BaseChannel c, @NonNull BaseMessage message) { reloadIfMine(c); }
                @Override public void onMessageDeleted(@NonNull BaseChannel c, long msgId) { reloadIfMine(c); }
            });
        }
    }

    private void reloadIfMine(BaseChannel c) {
        if (c.getUrl().equals(channelUrl)) loadInitial();
    }

    /** Sends a text message to the channel; the list is loaded again once it is sent. */
    public void sendUserMessage(@NonNull UserMessageCreateParams params) {
        if (channel == null) return;
        channel.sendUserMessage(params, (message, e) -> { if (e == null) loadInitial(); });
    }

    @Override
    protected void onCleared() {
        if (listening) SendbirdChat.removeChannelHandler(handlerId);
    }
}
