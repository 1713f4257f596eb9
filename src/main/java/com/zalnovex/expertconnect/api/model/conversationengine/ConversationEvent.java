/*
 * Base for events exchanged in a conversation, each tied to a conversation ID, a channel ID and an
 * optional date. A static table maps type-name strings to the concrete subclasses, so code holding
 * a type name can pick the class to build. Subclasses inherit shared equality, hashing, printing
 * and Parcel handling, and can extend the string output through getToStringBuilder.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class ConversationEvent implements Parcelable {
    /**
     * Filled once in the static block below and only read after that. Keys must match exactly,
     * including case: RenderURLCommand is the key for RenderUrlCommand.
     */
    private static final Map<String, Class<? extends ConversationEvent>> MESSAGE_TYPES = new HashMap<>();

    static {
        MESSAGE_TYPES.put("ChannelState", ChannelState.class);
        MESSAGE_TYPES.put("ChatState", ChatState.class);
        MESSAGE_TYPES.put("AssociateInfoCommand", AssociateInfoCommand.class);
        MESSAGE_TYPES.put("RenderURLCommand", RenderUrlCommand.class);
        MESSAGE_TYPES.put("ChatMessage", ChatMessage.class);
        MESSAGE_TYPES.put("AddParticipant", AddParticipant.class);
        MESSAGE_TYPES.put("RemoveParticipant", RemoveParticipant.class);
        MESSAGE_TYPES.put("RenderFormCommand", RenderFormCommand.class);
        MESSAGE_TYPES.put("AddChannelCommand", AddChannelCommand.class);
        MESSAGE_TYPES.put("NotificationMessage", NotificationMessage.class);
        MESSAGE_TYPES.put("ChannelTimeoutWarning", ChannelTimeoutWarning.class);
        MESSAGE_TYPES.put("SendQuestionCommand", SendQuestionCommand.class);
    }

    /**
     * Returns null for any type name not in the table, such as an unrecognized or misspelled one.
     */
    public static Class<? extends ConversationEvent> getClassType(String type) {
        return MESSAGE_TYPES.get(type);
    }

    private String conversationId;
    private String channelId;
    private Date date;

    /**
     * Takes both IDs from the channel. The date stays null until setDate is called.
     */
    ConversationEvent(Channel channel) {
        this(channel.getConversationId(), channel.getId());
    }

    ConversationEvent(String conversationId, String channelId) {
        this.conversationId = conversationId;
        this.channelId = channelId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getChannelId() {
        return channelId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    // String.replace rejects a null replacement, so missing names become empty text
    protected static String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    /**
     * Returns the builder still open, so a subclass can append its own fields before calling
     * toString.
     */
    protected ToStringBuilder getToStringBuilder() {
        return ToStringBuilder.from(this)
                .field("conversationId", conversationId)
                .field("channelId", channelId)
                .field("date", date);
    }

    @Override
    public String toString() {
        return getToStringBuilder().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so two different event kinds with the same IDs and
        // date never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        ConversationEvent that = (ConversationEvent) o;

        if (!Objects.equals(conversationId, that.conversationId)) return false;
        if (!Objects.equals(channelId, that.channelId)) return false;
        return Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationId, channelId, date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeString(channelId);
        // A null date is written as -1 and read back as null, so a Date holding exactly -1
        // milliseconds also comes back as null.
        dest.writeLong(date != null ? date.getTime() : -1);
    }

    /**
     * Subclasses must call this first and then read their own fields in the order their
     * writeToParcel writes them after calling super.
     */
    protected ConversationEvent(Parcel in) {
        conversationId = in.readString();
        channelId = in.readString();
        long dateTime = in.readLong();
        date = dateTime == -1 ? null : new Date(dateTime);
    }
}
