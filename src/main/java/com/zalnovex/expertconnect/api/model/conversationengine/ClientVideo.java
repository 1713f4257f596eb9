/*
 * Carries a video message as a Parcelable value: the video URI with sender, conversation and
 * channel IDs, an owner code and a local-resource flag. It matches the image message in this
 * package field for field and differs only in the media type it reports. Objects come from the
 * URI-only constructor, the full constructor, or a Parcel via CREATOR. Equality, hashing and
 * toString use all six fields.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * Represents a video message.
 */
public class ClientVideo implements MediaMessage {
    private String from;
    private Uri uri;
    private String conversationId;
    private String channelId;
    private int owner;
    private boolean localResource;

    /**
     * Parcelable requires this exact name; it rebuilds objects through the private Parcel
     * constructor and creates typed arrays of the requested size.
     */
    public static final Parcelable.Creator<ClientVideo> CREATOR = new Parcelable.Creator<ClientVideo>() {
        @Override
        public ClientVideo createFromParcel(Parcel in) {
            return new ClientVideo(in);
        }

        @Override
        public ClientVideo[] newArray(int size) {
            return new ClientVideo[size];
        }
    };

    /**
     * Used for a video picked on the device: owner becomes 1 and localResource true, while from
     * and both IDs are left null.
     */
    public ClientVideo(Uri videoUri) {
        uri = videoUri;
        owner = 1;
        localResource = true;
    }

    public ClientVideo(String from, Uri uri, String conversationId, String channelId, int owner, boolean localResource) {
        this.from = from;
        this.uri = uri;
        this.conversationId = conversationId;
        this.channelId = channelId;
        this.owner = owner;
        this.localResource = localResource;
    }

    @Override
    public int getMediaType() {
        // Media type 1 marks video; ClientImage reports 0 and ClientPDF 2.
        return 1;
    }

    @Override
    public Uri getMediaUri() {
        return uri;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    public boolean isLocalResource() {
        return localResource;
    }

    @Override
    public int getOwner() {
        return owner;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("from", from)
                .field("uri", uri)
                .field("conversationId", conversationId)
                .field("channelId", channelId)
                .field("owner", owner)
                .field("localResource", localResource)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a ClientVideo and a ClientImage with identical fields are
        // still unequal.
        if (o == null || getClass() != o.getClass()) return false;

        ClientVideo that = (ClientVideo) o;

        if (!Objects.equals(from, that.from)) return false;
        if (!Objects.equals(uri, that.uri)) return false;
        if (!Objects.equals(conversationId, that.conversationId)) return false;
        if (!Objects.equals(channelId, that.channelId)) return false;
        if (!Objects.equals(owner, that.owner)) return false;
        return Objects.equals(localResource, that.localResource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, uri, conversationId, channelId, owner, localResource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one by one, so
        // adding a field means changing both places in the same way.
        dest.writeString(from);
        dest.writeParcelable(uri, 0);
        dest.writeString(conversationId);
        dest.writeString(channelId);
        dest.writeInt(owner);
        dest.writeByte((byte) (localResource ? 1 : 0));
    }

    private ClientVideo(Parcel in) {
        from = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        conversationId = in.readString();
        channelId = in.readString();
        owner = in.readInt();
        // The flag travels as a byte, so any nonzero value reads back as true.
        localResource = in.readByte() != 0;
    }
}
