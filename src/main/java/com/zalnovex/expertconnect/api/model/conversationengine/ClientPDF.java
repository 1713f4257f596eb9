package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * This class represents a message which encapsulates a PDF.
 */
public class ClientPDF implements MediaMessage {
    /**
     * Same fields, parcel layout and equality as ClientImage and ClientVideo; only the media type
     * differs.
     */
    private String from;
    private Uri uri;
    private String conversationId;
    private String channelId;
    private int owner;
    private boolean localResource;

    /**
     * Constructs a new message with a PDF.
     * @param from Name of the user who sent the PDF
     * @param uri URI of the PDF
     * @param conversationId Conversation ID
     * @param channelId Channel ID
     * @param owner Type of owner
     * @param localResource Whether the resource is located on the device or a remote resource
     */
    public ClientPDF(String from, Uri uri, String conversationId, String channelId, int owner, boolean localResource) {
        this.from = from;
        this.uri = uri;
        this.conversationId = conversationId;
        this.channelId = channelId;
        this.owner = owner;
        this.localResource = localResource;
    }

    /**
     * Gets type of media (PDF in this case).
     * @return 2, the PDF media type
     */
    @Override
    public int getMediaType() {
        return 2;
    }

    /**
     * Gets the owner of the message.
     * @return Type of owner
     */
    @Override
    public int getOwner() {
        return owner;
    }

    @Override
    public String getFrom() {
        return from;
    }

    /**
     * Gets the URI of the media.
     * @return URI of the media.
     */
    @Override
    public Uri getMediaUri() {
        return uri;
    }

    /**
     * Gets the conversation ID.
     * @return Conversation ID
     */
    @Override
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Gets the channel ID.
     * @return Channel ID
     */
    @Override
    public String getChannelId() {
        return channelId;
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
        // Exact class check, so a ClientPDF never equals an image or video with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        ClientPDF that = (ClientPDF) o;

        if (!Objects.equals(from, that.from)) return false;
        if (!Objects.equals(uri, that.uri)) return false;
        if (!Objects.equals(conversationId, that.conversationId)) return false;
        if (!Objects.equals(channelId, that.channelId)) return false;
        // The int owner is boxed for this call; the result is the same as comparing with ==.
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

    /**
     * Writes from, uri, conversationId, channelId, owner, then localResource; the private
     * constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeParcelable(uri, 0);
        dest.writeString(conversationId);
        dest.writeString(channelId);
        dest.writeInt(owner);
        dest.writeByte((byte) (localResource ? 1 : 0));
    }

    /**
     * Used only by CREATOR; it must read fields in the order writeToParcel wrote them.
     */
    private ClientPDF(Parcel in) {
        from = in.readString();
        // Uri is read with its own class loader so the Parcel can rebuild the concrete Uri
        // subclass.
        uri = in.readParcelable(Uri.class.getClassLoader());
        conversationId = in.readString();
        channelId = in.readString();
        owner = in.readInt();
        // Reverses the 0 or 1 byte written for localResource.
        localResource = in.readByte() != 0;
    }

    /**
     * CREATOR must stay public, static and named exactly this, or Android cannot unparcel the
     * class.
     */
    public static final Parcelable.Creator<ClientPDF> CREATOR = new Parcelable.Creator<ClientPDF>() {
        @Override
        public ClientPDF createFromParcel(Parcel in) {
            return new ClientPDF(in);
        }

        @Override
        public ClientPDF[] newArray(int size) {
            return new ClientPDF[size];
        }
    };
}
