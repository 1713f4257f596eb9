/*
 * Conversation event announcing that a participant joined, holding their user id, names and avatar
 * URL, and shown as a status message. getText fills a joined-message template from string
 * resources with the name fields, and getDisplayName chooses the single name that replaces the
 * generic placeholder. Parcelling writes superclass data first and then the five strings, and the
 * private constructor must read them in that same order.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class AddParticipant extends ConversationEvent implements Parcelable, StatusMessage {

    private String userId;
    private String fullName;
    private String firstName;
    private String lastName;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public CharSequence getText(final Resources res) {
        // String.replace throws on a null replacement, so a null first name, last name or user id
        // is substituted as an empty string; "%s" takes the display name, which is never null.
        return res.getString(R.string.expertconnect_joined)
                  .replace("[firstname]", nullToEmpty(getFirstName()))
                  .replace("[lastname]", nullToEmpty(getLastName()))
                  .replace("[userid]", nullToEmpty(getUserId()))
                  .replace("%s", getDisplayName());
    }

    @Override
    public int getOwner() {
        return 0;
    }

    @Override
    public String getFrom() {
        // The sender reported for this event is the joining user's id, since the class has no
        // separate from field.
        return userId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass state must also match, and hashCode mixes in super.hashCode() so that equal
        // events produce equal hashes.
        if (!super.equals(o)) return false;
        AddParticipant that = (AddParticipant) o;
        return Objects.equals(this.userId, that.userId) &&
               Objects.equals(this.fullName, that.fullName) &&
               Objects.equals(this.firstName, that.firstName) &&
               Objects.equals(this.lastName, that.lastName) &&
               Objects.equals(this.avatarUrl, that.avatarUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), userId, fullName, firstName, lastName, avatarUrl);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                              .field("userId", userId)
                              .field("fullName", fullName)
                              .field("firstName", firstName)
                              .field("lastName", lastName)
                              .field("avatarUrl", avatarUrl)
                              .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: super first, then userId, fullName, firstName, lastName and avatarUrl,
        // mirroring the reads in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(fullName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatarUrl);
    }

    public static final Parcelable.Creator<AddParticipant> CREATOR = new Parcelable.Creator<AddParticipant>() {
        @Override
        public AddParticipant createFromParcel(Parcel in) {
            return new AddParticipant(in);
        }

        public AddParticipant[] newArray(int size) {
            return new AddParticipant[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote and is reached only through CREATOR.
     */
    private AddParticipant(Parcel in) {
        super(in);
        userId = in.readString();
        fullName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatarUrl = in.readString();
    }

    /**
     * Picks the first non-empty value among first name, last name and user id, with
     * TextUtils.isEmpty treating null and "" alike, and never consults the full name. For example,
     * a first name of "" and a last name of "Lee" yields "Lee", and if all three are empty the
     * result is "".
     */
    public String getDisplayName(){
        String retVal = "";
        if( TextUtils.isEmpty( getFirstName() ) ){
            if( TextUtils.isEmpty( getLastName() ) ){
                if( !TextUtils.isEmpty( getUserId() ) ){
                    retVal = getUserId();
                }
            }else{
                retVal = getLastName();
            }
        }else{
            retVal = getFirstName();
        }
        return retVal;
    }
}
