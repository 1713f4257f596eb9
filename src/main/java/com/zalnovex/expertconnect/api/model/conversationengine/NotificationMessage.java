/*
 * Conversation event built by two factories, one for a media file name and one for a form URL,
 * which store a type tag and the name or URL in object. getMediaType sorts a file name by
 * extension into image, video, PDF or other codes, and getMediaUri turns object into a Uri,
 * parsing form URLs directly and encoding file names. Equality, hashing and parceling extend the
 * ConversationEvent base, writing base state first and then from, type and object in a fixed
 * order.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

public class NotificationMessage extends ConversationEvent implements MediaMessage {

    /**
     * Media message notification.
     */
    public static NotificationMessage media(Channel channel, String from, String fileName) {
        // Tags the notification as "artifact"; getMediaUri encodes object for any tag other than
        // "interview".
        return new NotificationMessage(channel, from, "artifact", fileName);
    }

    /**
     * Request to fill out the form.
     */
    public static NotificationMessage form(Channel channel, String from, String url) {
        // The "interview" tag makes getMediaUri parse the URL unchanged.
        return new NotificationMessage(channel, from, "interview", url);
    }

    private String from;
    private String type;
    private String object;

    private NotificationMessage(Channel channel, String from, String type, String object) {
        super(channel);

        this.from = from;
        this.type = type;
        this.object = object;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public int getOwner() {
        // Fixed owner code for every notification, unlike the 0 returned by the command events.
        return 1;
    }

    @Override
    public int getMediaType() {
        // The extension is taken from the last dot; a dot at index 0 (".png") or no dot at all
        // falls through to 3. For example "Scan.JPG" gives ".jpg" after lowercasing and returns 0,
        // "a.tar.pdf" gives ".pdf" and returns 2, and "notes.txt" returns 3.
        int indexOfDot = object.lastIndexOf(".");

        if (indexOfDot > 0) {
            String ext = object.substring(indexOfDot).toLowerCase();

            if (ext.equals(".jpg")
                    || ext.equals(".jpeg")
                    || ext.equals(".png")
                    || ext.equals(".bmp")
                    || ext.equals(".gif")) {
                return 0;
            } else if (ext.equals(".3gp")
                    || ext.equals(".mpg")
                    || ext.equals(".mpeg")
                    || ext.equals(".mpe")
                    || ext.equals(".mp4")
                    || ext.equals(".avi")) {
                return 1;
            } else if (ext.equals(".pdf")) {
                return 2;
            }
        }

        return 3;
    }

    @Override
    public Uri getMediaUri() {
        // A form link is already a full URL and is parsed as is.
        if ("interview".equals(type)) {
            return Uri.parse(object);
        }

        // A file name is percent-encoded first, so slashes and colons are escaped and the result
        // parses as a single opaque path rather than a full URL.
        return Uri.parse(Uri.encode(object));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base-class state must also match before the subclass fields are compared.
        if (!super.equals(o)) return false;

        NotificationMessage that = (NotificationMessage) o;

        return Objects.equals(from, that.from)
                && Objects.equals(type, that.type)
                && Objects.equals(object, that.object);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), from, type, object);
    }

    /**
     * @return String representation of the media notification.
     */
    @Override
    public String toString() {
        return getToStringBuilder()
                .field("from", from)
                .field("type", type)
                .field("object", object)
                .toString();
    }

    /*
      Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base state is written first, so the Parcel constructor must call super(in) before
        // reading from, type and object in this same order.
        super.writeToParcel(out, flags);

        out.writeString(from);
        out.writeString(type);
        out.writeString(object);
    }

    private NotificationMessage(Parcel in) {
        super(in);

        this.from = in.readString();
        this.type = in.readString();
        this.object = in.readString();
    }

    public static final Parcelable.Creator<NotificationMessage> CREATOR = new Parcelable.Creator<NotificationMessage>() {
        public NotificationMessage createFromParcel(Parcel source) {
            return new NotificationMessage(source);
        }

        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
