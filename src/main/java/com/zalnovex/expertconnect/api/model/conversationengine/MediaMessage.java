/*
 * Extends Message with a media type, a media URI, a conversation ID and a channel ID.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;

public interface MediaMessage extends Message {
    int getMediaType();

    Uri getMediaUri();

    String getConversationId();

    String getChannelId();
}
