/*
 * Sends a notification value through a Parcel field by field, with writeToParcel and
 * CREATOR.createFromParcel walking the thirteen constructor arguments in the same order. Nullable
 * numbers and the read flag get a leading int marker (1 for null, 0 for present) so the reader
 * knows whether a value follows. Other numbers go as Serializable, nested models as Parcelables,
 * and senders as a list. Any change to the order or encoding on one side must be mirrored on the
 * other.
 */
package com.belvarex.community.connect.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.replies.model.Reply;
import com.belvarex.community.groups.common.model.Group;

import java.util.List;

final class AutoValue_Notification extends $AutoValue_Notification {

    AutoValue_Notification(
        @Nullable String uuid,
        String notificationType,
        String content,
        Number createdAt,
        Number updatedAt,
        @Nullable Number totalSenders,
        @Nullable Boolean read,
        Post post,
        Reply reply,
        ConnectUser sender,
        List<ConnectUser> senders,
        Group group,
        @Nullable Number totalRequestors) {
        super(
            uuid,
            notificationType,
            content,
            createdAt,
            updatedAt,
            totalSenders,
            read,
            post,
            reply,
            sender,
            senders,
            group,
            totalRequestors);
    }



    public static final Parcelable.Creator<AutoValue_Notification> CREATOR
        = new Parcelable.Creator<AutoValue_Notification>() {
        @Override
        public AutoValue_Notification createFromParcel(Parcel in) {
            return new AutoValue_Notification(
                in.readString(),
                (String) in.readString(),
                in.readString(),
                (Number) in.readSerializable(),
                (Number) in.readSerializable(),
                in.readInt() == 0 ? (Number) in.readSerializable() : null,
                in.readInt() == 0 ? (in.readInt() == 1) : null,
                in.readParcelable(Notification.class.getClassLoader()),
                in.readParcelable(Notification.class.getClassLoader()),
                (ConnectUser) in.readParcelable(Notification.class.getClassLoader()),
                in.readArrayList(Notification.class.getClassLoader()),
                in.readParcelable(Notification.class.getClassLoader()),
                in.readInt() == 0 ? (Number) in.readSerializable() : null);
        }

        @Override
        public AutoValue_Notification[] newArray(int size) {
            return new AutoValue_Notification[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid());
        dest.writeString((String) notificationType());
        dest.writeString(content());
        dest.writeSerializable(createdAt());
        dest.writeSerializable(updatedAt());
        // These markers must match the checks in createFromParcel: write 1 for null, otherwise 0
        // followed by the value.
        if (totalSenders() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(totalSenders());
        }
        if (read() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(read() ? 1 : 0);
        }
        dest.writeParcelable(post(), flags);
        dest.writeParcelable(reply(), flags);
        dest.writeParcelable(sender(), flags);
        // Each element goes through the Parcel's generic writeValue encoding and comes back
        // through readArrayList.
        dest.writeList(senders());
        dest.writeParcelable(group(), flags);
        if (totalRequestors() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(totalRequestors());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
