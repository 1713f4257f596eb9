// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a message's thread: its channel (fetched once the user is signed in) and the replies to the parent
// message, loaded again when a message of the channel comes, changes or goes; replying with a text message.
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
import com.sendbird.android.params.ThreadMessageListParams;
import com.sendbird.android.params.UserMessageCreateParams;

import java.util.ArrayList;
import java.util.List;

public class MessageThreadViewModel extends BaseViewModel {
    private final String handlerId = "THREAD_" + System.identityHashCode(this);
    private final String channelUrl;
    private final BaseMessage parentMessage;
    private final ThreadMessageListParams messageListParams;
    private final MutableLiveData<List<BaseMessage>> messageList = new MutableLiveData<>();
    private GroupChannel channel;
    private boolean listening;

    public MessageThreadViewModel(@NonNull String channelUrl, @NonNull BaseMessage parentMessage, @Nullable ThreadMessageListParams messageListParams) {
        this.channelUrl = channelUrl;
        this.parentMessage = parentMessage;
        this.messageListParams = messageListParams != null ? messageListParams : new ThreadMessageListParams();
    }

    @NonNull
    public String getChannelUrl() { return channelUrl; }

    @Nullable
    public GroupChannel getChannel() { return channel; }

    @NonNull
    public BaseMessage getParentMessage() { return parentMessage; }

    /** The parent message, then its replies, oldest first. */
    @NonNull
    public LiveData<List<BaseMessage>> getMessageList() { return messageList; }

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

    public void loadInitial() {
        if (channel == null) return;
        // Replies are picked out of the channel's latest page of messages, sized by the thread
        // params' previous result size, so a reply older than that page never shows; the kit loads
        // a thread's replies from the parent message's threaded messages.
        MessageListParams params = new MessageListParams(messageListParams.getPreviousResultSize(), 0);
        channel.getMessagesByTimestamp(Long.MAX_VALUE, params, (messages, e) -> {
            List<BaseMessage> thread = new ArrayList<>();
            thread.add(parentMessage);
            if (messages != null) {
                for (BaseMessage m : messages) if (m.getParentMessageId() == parentMessage.getMessageId()) thread.add(m);
            }
            messageList.postValue(thread);
        });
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

    /** Replies to the parent message; the thread is loaded again once the reply is sent. */
    public void sendUserMessage(@NonNull UserMessageCreateParams params) {
        if (channel == null) return;
        params.setParentMessageId(parentMessage.getMessageId());
        channel.sendUserMessage(params, (message, e) -> { if (e == null) loadInitial(); });
    }

    @Override
    protected void onCleared() {
        if (listening) SendbirdChat.removeChannelHandler(handlerId);
    }
}
