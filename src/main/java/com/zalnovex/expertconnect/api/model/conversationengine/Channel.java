/*
 * Models one conversation channel. Gson maps the non-transient fields, including links keyed by
 * relation from "_links". Client-side state is marked transient so that Gson skips it: the chosen
 * action, registered participants, a web socket holder, an agent interaction counter, the media
 * type and an AddParticipant. Callers register participants by id and look them up later, and they
 * resolve links by relation; the "messages" link is rewritten before it is returned. Parcelling
 * carries the server fields and most of the client fields, in a fixed order that writeToParcel and
 * the private parcel constructor share.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.ChatAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;
import com.squareup.okhttp.ws.WebSocket;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class Channel implements Parcelable {

    private transient Action action;

    private String id;
    private String conversationId;
    private String state;
    private String from;
    private int estimatedWait;
    @SerializedName("_links")
    private Map<String, Link> links;
    private transient Map<String, Participant> participants;
    /**
     * Initialized on every construction, including from a parcel, so getWebSocket returns null
     * only if setWebSocket was given null.
     */
    private transient AtomicReference<WebSocket> webSocket = new AtomicReference<>();
    private transient int agentInteractionCount;
    private transient String mediaType;
    private transient AddParticipant addParticipant;


    public void setAddParticipant(AddParticipant addParticipant) {
        this.addParticipant = addParticipant;
    }

    public Action getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getState() {
        return state;
    }

    public int getEstimatedWait() {
        return estimatedWait;
    }

    public void setEstimatedWait(int estimatedWait) {
        this.estimatedWait = estimatedWait;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(final String mediaType) {
        this.mediaType = mediaType;
    }

    public void addParticipant(final String id, final Participant participant) {
        if (participants == null) {
            participants = new HashMap<>();
        }
        participants.put(id, participant);
    }

    /**
     * Lookup order matters: until a participant has been added, every id, including "System",
     * yields UNKNOWN. After that, "System" yields FROM_SYSTEM, and a null or unregistered id
     * yields UNKNOWN.
     */
    public Participant getParticipant(final String id) {
        if (participants == null) {
            return Participant.UNKNOWN;
        }
        if (id != null && id.equals("System")) {
            return Participant.FROM_SYSTEM;
        }
        Participant p = participants.get(id);
        return p == null ? Participant.UNKNOWN : p;
    }

    /**
     * Replaces the holder itself rather than its content, so the channel then shares whatever
     * reference the caller passed.
     */
    public void setWebSocket(final AtomicReference<WebSocket> sock) {
        webSocket = sock;
    }

    public AtomicReference<WebSocket> getWebSocket() {
        return webSocket;
    }

    /**
     * Returns null when no links were set or rel is null. Only the "messages" relation is
     * rewritten, and a new Link is built on each such call; a rewrite that fails to parse also
     * gives null.
     */
    public Link getLink(final String rel) {
        if (links == null || rel == null) {
            return null;
        }
        if (rel.equals("messages") && links.get(rel) != null) {
            return modifiedLink(links.get(rel));
        } else {
            return links.get(rel);
        }
    }

    public void incrementInteractionCount() {
        agentInteractionCount++;
    }

    public int getAgentInteractionCount() {
        return agentInteractionCount;
    }

    public void setAction(final Action action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                              .field("id", id)
                              .field("conversationId", conversationId)
                              .field("state", state)
                              .field("from", from)
                              .field("estimatedWait", estimatedWait)
                              .field("links", links)
                              .toString();
    }

    /**
     * Equality and hashCode cover only the non-transient fields. Channels that differ only in
     * action, participants, socket, counter or media type therefore compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Channel channel = (Channel) o;
        return Objects.equals(this.estimatedWait, channel.estimatedWait) &&
               Objects.equals(this.id, channel.id) &&
               Objects.equals(this.conversationId, channel.conversationId) &&
               Objects.equals(this.state, channel.state) &&
               Objects.equals(this.from, channel.from) &&
               Objects.equals(this.links, channel.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, conversationId, state, from, estimatedWait, links);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads. addParticipant and the web socket are
        // not written, so an unparcelled channel has no AddParticipant and gets a fresh, empty
        // socket holder.
        dest.writeParcelable(action, flags);
        dest.writeString(id);
        dest.writeString(conversationId);
        dest.writeString(state);
        dest.writeString(from);
        dest.writeInt(estimatedWait);
        dest.writeMap(links);
        dest.writeMap(participants);
        dest.writeInt(agentInteractionCount);
        dest.writeString(mediaType);
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    private Channel(Parcel in) {
        // The action is read with ChatAction's class loader, and both maps come back as HashMaps.
        action = in.readParcelable(ChatAction.class.getClassLoader());
        id = in.readString();
        conversationId = in.readString();
        state = in.readString();
        from = in.readString();
        estimatedWait = in.readInt();
        links = in.readHashMap(Link.class.getClassLoader());
        participants = in.readHashMap(Participant.class.getClassLoader());
        agentInteractionCount = in.readInt();
        mediaType = in.readString();
    }

    /**
     * Changes only the single character at the last occurrence of toReplace, and only when its
     * first occurrence is past index 0. For example, ("a/b/c", "/", ".") gives "a/b.c".
     */
    private String replaceLastOccurrenceOf(final String strToReplace, final String toReplace, final String replaceWith) {
        StringBuilder builder = new StringBuilder(strToReplace);
        if (builder.indexOf(toReplace) > 0) {
            builder.replace(strToReplace.lastIndexOf(toReplace), strToReplace.lastIndexOf(toReplace) + 1, replaceWith);
        }
        return builder.toString();
    }

    private Link modifiedLink(final Link unmodded) {
        String modded = unmodded.getHref()
                                .toString();
        for (int i = 0; i < 3; i++) {
            modded = replaceLastOccurrenceOf(modded, "/", ".");
        }
        try {
            return new Link(new URL(modded).toURI()
                                           .toString());
        } catch (MalformedURLException | URISyntaxException e) {
            ExpertConnectLog.Error("Channel modifiedLink Error: ", e.getMessage());
        }
        return null;
    }
}
