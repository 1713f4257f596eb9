/*
 * Identifies the sender of a chat message. Four shared instances stand for the fixed senders and
 * compare by identity, while participants built by callers compare by name and avatar URL, and
 * equals and hashCode follow the same split. Parceling writes the sender's position among the
 * fixed ones, so a fixed sender read back from a parcel is the same shared instance and checks
 * such as == FROM_CLIENT still hold.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * Who wrote a chat message: a named participant with an avatar, or one of the fixed senders.
 */
public class Participant implements Parcelable {
    /**
     * All four have a null name and avatar, so only their identity tells them apart.
     */
    public static final Participant UNKNOWN = new Participant(null, null);
    public static final Participant FROM_CLIENT = new Participant(null, null);
    public static final Participant FROM_AGENT = new Participant(null, null);
    public static final Participant FROM_SYSTEM = new Participant(null, null);
    /**
     * The order fixes the index written to parcels, and changing it changes which sender an index
     * reads back as.
     */
    private static final List<Participant> FIXED_SENDERS = Arrays.asList(UNKNOWN, FROM_CLIENT, FROM_AGENT, FROM_SYSTEM);

    private final String fullName;
    private final String avatarUrl;

    public Participant(String fullName, String avatarUrl) {
        this.fullName = fullName;
        this.avatarUrl = avatarUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** The fixed senders are equal only to themselves; named participants by name and avatar. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A fixed sender on either side gives false unless it is the same object, so new
        // Participant(null, null) never equals UNKNOWN, although two such new participants equal
        // each other.
        if (o == null || getClass() != o.getClass() || isFixed(this) || isFixed((Participant) o)) return false;
        Participant that = (Participant) o;
        return Objects.equals(fullName, that.fullName) && Objects.equals(avatarUrl, that.avatarUrl);
    }

    @Override
    public int hashCode() {
        // An identity hash for the fixed senders keeps hashing consistent with their identity-only
        // equality.
        return isFixed(this) ? System.identityHashCode(this) : Objects.hash(fullName, avatarUrl);
    }

    private static boolean isFixed(Participant p) {
        return p == UNKNOWN || p == FROM_CLIENT || p == FROM_AGENT || p == FROM_SYSTEM;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("fullName", fullName)
                .field("avatarUrl", avatarUrl)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // indexOf goes through equals, which matches fixed senders only by identity, so this
        // writes 0 to 3 for them and -1 for any named participant.
        dest.writeInt(FIXED_SENDERS.indexOf(this));
        dest.writeString(fullName);
        dest.writeString(avatarUrl);
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            int fixedIndex = source.readInt();
            // Name and avatar are read even for a fixed sender, so that the parcel position moves
            // past both strings.
            Participant participant = new Participant(source.readString(), source.readString());
            return fixedIndex >= 0 ? FIXED_SENDERS.get(fixedIndex) : participant;
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}
