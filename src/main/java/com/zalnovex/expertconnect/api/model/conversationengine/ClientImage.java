/*
 * Holds an image message as a Parcelable value: a URI plus sender, conversation and channel IDs,
 * an owner code and a local-resource flag. Instances come from a lone URI, from the full
 * constructor, or back from a Parcel through CREATOR. They compare, hash and print by all six
 * fields. writeToParcel and the private Parcel constructor must keep the same field order, since a
 * Parcel is read back by position.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class ClientImage implements MediaMessage {
    private String from;
    private Uri uri;
    private String conversationId;
    private String channelId;
    private int owner;
    private boolean localResource;

    /**
     * Android looks up this public static field by name to recreate instances, and
     * createFromParcel hands the work to the private Parcel constructor.
     */
    public static final Parcelable.Creator<ClientImage> CREATOR = new Parcelable.Creator<ClientImage>() {
        @Override
        public ClientImage createFromParcel(Parcel in) {
            return new ClientImage(in);
        }

        @Override
        public ClientImage[] newArray(int size) {
            return new ClientImage[size];
        }
    };

    /**
     * Short form for a new image from the device: from, conversationId and channelId stay null,
     * owner is set to 1 and localResource to true.
     */
    public ClientImage(Uri imageUri) {
        uri = imageUri;
        owner = 1;
        localResource = true;
    }

    public ClientImage(String from, Uri uri, String conversationId, String channelId, int owner, boolean localResource) {
        this.from = from;
        this.uri = uri;
        this.conversationId = conversationId;
        this.channelId = channelId;
        this.owner = owner;
        this.localResource = localResource;
    }

    @Override
    public int getMediaType() {
        // Fixed code for images. In this package ClientVideo returns 1 and ClientPDF 2, so callers
        // can tell the media kinds apart.
        return 0;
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
        // getClass is used rather than instanceof, so a ClientImage never equals a subclass
        // instance, even one with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        ClientImage that = (ClientImage) o;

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
        // The order is the wire format: from, uri, conversationId, channelId, owner, then
        // localResource as a single byte, 1 or 0.
        dest.writeString(from);
        dest.writeParcelable(uri, 0);
        dest.writeString(conversationId);
        dest.writeString(channelId);
        dest.writeInt(owner);
        dest.writeByte((byte) (localResource ? 1 : 0));
    }

    private ClientImage(Parcel in) {
        from = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        conversationId = in.readString();
        channelId = in.readString();
        owner = in.readInt();
        localResource = in.readByte() != 0;
    }
}
