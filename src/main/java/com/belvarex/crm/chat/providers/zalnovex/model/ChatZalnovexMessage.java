package com.belvarex.crm.chat.providers.zalnovex.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.belvarex.crm.chat.model.ChatNativeMessage;
import com.google.auto.value.AutoValue;
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage;
import com.zalnovex.expertconnect.api.model.conversationengine.Message;

/**
 * A message of the Zalnovex conversation engine shown in the chat (an agent's or the system's).
 */
@AutoValue
public abstract class ChatZalnovexMessage implements ChatNativeMessage {

    @Nullable
    public abstract Long id();

    public abstract Message message();

    /** Kept outside the AutoValue properties, so equality ignores it. */
    private Boolean isLastChat = false;

    @Nullable
    @Override
    public Long getMessageId() {
        return id();
    }

    @Nullable
    @Override
    public String getMessageText() {
        return message() instanceof ChatMessage ? ((ChatMessage) message()).getBody() : null;
    }

    @Nullable
    @Override
    public Boolean isLastChat() {
        return isLastChat;
    }

    @Override
    public void setLastChat(@Nullable Boolean isLastChat) {
        this.isLastChat = isLastChat;
    }

    @Nullable
    @Override
    public Uri getMessageImage() {
        return null;
    }

    @Override
    public int getChatMessageType() {
        return ChatMessageType.BOT_MESSAGE;
    }

    public static Builder builder() {
        return new AutoValue_ChatZalnovexMessage.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(Long id);

        public abstract Builder setMessage(Message message);

        public abstract ChatZalnovexMessage build();
    }
}
