/*
 * Sends messages, typing state and files for a channel through the API proxy, and keeps a
 * first-in, first-out queue of messages held for later sending. Queued items are bot messages or
 * plain strings wrapped as stale messages. Each call to sendStaleMessage dequeues the oldest item
 * and sends it through sendMessage. setApi must supply an ExpertConnectApiProxy before any send,
 * since every send calls the proxy directly.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.net.Uri;

import com.boldchat.visitor.api.Chat;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatState;
import com.zalnovex.expertconnect.api.model.conversationengine.MediaUpload;
import com.belvarex.crm.chat.model.ChatBotMessage;
import com.belvarex.crm.chat.model.ChatNativeMessage;
import com.belvarex.crm.chat.model.ChatStaleMessage;
import com.belvarex.crm.chat.providers.contracts.Sender;

import java.util.LinkedList;

import rx.Observable;

/**
 * Sends chat content through the Zalnovex API and queues messages that are waiting to be sent
 * later.
 */
public class ZalnovexChatSender implements Sender {

    private ExpertConnectApiProxy api;
    /**
     * Used as a queue: add appends, and removeFirst takes the oldest.
     */
    private LinkedList<ChatNativeMessage> staleChatMessages = new LinkedList<>();
    private Observable<ChatNativeMessage> staleMessageObservable;

    @Override
    public <T> void setApi(T api) {
        try {
            // A non-proxy argument fails the runtime cast and leaves api null.
            this.api = (ExpertConnectApiProxy) api;
        } catch (ClassCastException e) {
            this.api = null;
        }
    }

    @Override
    public void setChat(Chat chat){
       //do nothing - does not apply to zalnovex chat
    }

    @Override
    public int getStaleChatMessagesCount() {
        return staleChatMessages.size();
    }

    @Override
    public void addStaleBotMessage(ChatBotMessage message) {
        staleChatMessages.add(message);
    }

    @Override
    public void addStaleMessage(String message) {
        ChatStaleMessage staleMessage = ChatStaleMessage.builder()
                .setMessage(message)
                .build();
        staleChatMessages.add(staleMessage);
    }

    @Override
    public void sendStaleMessage(Channel channel, String sender) {

        // With nothing queued, the call does nothing.
        if(staleChatMessages.isEmpty())
            return;

        // The item leaves the queue before sending, so a send that throws does not put it back.
        ChatNativeMessage message = staleChatMessages.removeFirst();
        String messageText;

        if(message instanceof ChatBotMessage)
            messageText = ((ChatBotMessage) message).getBotAppendedMessageText();
        else
            messageText = message.getMessageText();

        sendMessage(channel, sender, messageText);
    }

    @Override
    public void sendMessage(Channel channel, String sender, String message) {
        final ChatMessage chatMessage = new ChatMessage.Builder(channel, message).setFrom(sender).build();
        api.sendMessage(chatMessage);
    }

    @Override
    public void sendUserTypingIndicator(Channel channel, String sender) {

        // Always reports "composing" with duration 10000. This class never sends a paused state,
        // so stopping depends on that duration.
        ChatState chatState = new ChatState.Builder(channel).setFrom(sender).setState("composing").setDuration(10000L).build();
        api.sendChatStateMessage(chatState);

    }


    @Override
    public void sendFile(Channel channel, String sender, Uri uri) {
        MediaUpload mediaUpload = new MediaUpload(channel, sender, uri);
        api.postMedia(mediaUpload);
    }

    @Override
    public void clear() {
        // Any queued messages that were not sent are discarded.
        staleChatMessages.clear();
        staleMessageObservable = null;
    }
}
