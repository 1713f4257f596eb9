/*
 * Conversation event reporting that a participant left, carrying the user's id, full name, first
 * name and last name, and rebuilt only from a parcel through CREATOR. getText fills a localized
 * template with these fields, and getDisplayName picks the first non-empty value among first name,
 * last name and user id. fullName takes part in equality, hashing and parceling but not in the
 * displayed text.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class RemoveParticipant extends ConversationEvent implements Parcelable, StatusMessage {

    private String userId;
    private String fullName;
    private String firstName;
    private String lastName;


    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public int getOwner() {
        return 0;
    }

    @Override
    public CharSequence getText(Resources resources) {
        // Placeholders are replaced in order, with %s replaced last by the display name. For
        // example, with first name empty, last name "B" and user id "u7", [lastname] becomes "B",
        // [userid] becomes "u7" and %s also becomes "B".
        return resources.getString(R.string.expertconnect_left)
                .replace("[firstname]", nullToEmpty(getFirstName()))
                .replace("[lastname]", nullToEmpty(getLastName()))
                .replace("[userid]", nullToEmpty(getUserId()))
                .replace("%s", getDisplayName());
    }

    @Override
    public String getFrom() {
        // The sender of a leave event is the departing user's id.
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RemoveParticipant that = (RemoveParticipant) o;

        return Objects.equals(userId, that.userId)
                && Objects.equals(fullName, that.fullName)
                && Objects.equals(firstName, that.firstName)
                && Objects.equals(lastName, that.lastName);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the base hash, keeping equal events
        // hash-equal.
        return Objects.hash(super.hashCode(), userId, fullName, firstName, lastName);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("userId", userId)
                .field("fullName", fullName)
                .field("firstName", firstName)
                .field("lastName", lastName)
                .toString();
    }

    /*
      Parcelable
     */

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base state is written first, and the Parcel constructor reads the four strings back in
        // this exact order.
        super.writeToParcel(out, flags);

        out.writeString(userId);
        out.writeString(fullName);
        out.writeString(firstName);
        out.writeString(lastName);
    }

    private RemoveParticipant(Parcel in) {
        super(in);

        this.userId = in.readString();
        this.fullName = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
    }

    public String getDisplayName() {
        // Empty and null count alike here; when all three are empty the result is the empty
        // string, never null.
        if (!TextUtils.isEmpty(firstName)) {
            return firstName;
        }

        if (!TextUtils.isEmpty(lastName)) {
            return lastName;
        }
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        return "";
    }

    public static final Parcelable.Creator<RemoveParticipant> CREATOR = new Parcelable.Creator<RemoveParticipant>() {
        public RemoveParticipant createFromParcel(Parcel source) {
            return new RemoveParticipant(source);
        }

        public RemoveParticipant[] newArray(int size) {
            return new RemoveParticipant[size];
        }
    };
}
