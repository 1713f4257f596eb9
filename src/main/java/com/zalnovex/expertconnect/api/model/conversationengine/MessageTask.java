/*
 * Mutable holder bundling what one send needs: the target channel, the Parcelable message payload
 * and the listener to notify. Fields are public and also exposed by getters and setters, and the
 * no-argument constructor leaves all three null until they are set.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcelable;

import com.zalnovex.expertconnect.api.ExpertConnectConversationApi;

public class MessageTask {

    public Channel channel;
    public Parcelable message;
    public ExpertConnectConversationApi.SendListener listener;

    public MessageTask() {

    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Parcelable getMessage() {
        return message;
    }

    public void setMessage(Parcelable message) {
        this.message = message;
    }

    public ExpertConnectConversationApi.SendListener getListener() {
        return listener;
    }

    public void setListener(ExpertConnectConversationApi.SendListener listener) {
        this.listener = listener;
    }
}
