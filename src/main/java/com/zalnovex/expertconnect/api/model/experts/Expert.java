/*
 * Gson-mapped record of one expert (identity, names, picture, status, chat and voice readiness,
 * timestamps and skills) that can also be passed between Android components as a Parcel.
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same order
 * and types, and CREATOR rebuilds an Expert by calling that constructor. The skills list is
 * parcelled as a typed list and rebuilt through Skill.CREATOR.
 */
package com.zalnovex.expertconnect.api.model.experts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Expert model
 */
public class Expert implements Parcelable {

    /**
     * The JSON key "expertID" fills this field; the other fields are matched by their own names.
     */
    @SerializedName("expertID")
    private String expertId;
    private String fullName;
    private String firstName;
    private String lastName;
    private String pictureURL;
    private String status;
    private long statusTimestamp;
    private boolean chatEnabled;
    private int chatLimit;
    private int chatsToRejectVoice;
    private String clientMode;
    private int readyForVoice;
    private int readyForChat;
    private long readyTimestamp;
    private long geoLocationTimestamp;
    /**
     * Parcelled with writeTypedList, so a null list is read back as null and an empty list as
     * empty.
     */
    List<Skill> skills;

    /**
     * @return the expert id
     */
    public String getExpertId() {
        return expertId;
    }

    /**
     * @return the full name
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * @return the picture url
     */
    public String getPictureURL() {
        return pictureURL;
    }

    /**
     * @return true if chat is enabled
     */
    public boolean isChatEnabled() {
        return chatEnabled;
    }

    /**
     * @return the ready for chat value
     */
    public int getReadyForChat() {
        return readyForChat;
    }

    /**
     * @return the skills associated with this expert
     */
    public List<Skill> getSkills() {
        return skills;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this order must match the constructor exactly;
        // swapping two writes of the same type would silently swap the two values on read.
        dest.writeString(this.expertId);
        dest.writeString(this.fullName);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.pictureURL);
        dest.writeString(this.status);
        dest.writeLong(this.statusTimestamp);
        // The boolean goes out as 1 or 0, and the constructor treats any nonzero int as true.
        dest.writeInt(this.chatEnabled ? 1 : 0);
        dest.writeInt(this.chatLimit);
        dest.writeInt(this.chatsToRejectVoice);
        dest.writeString(this.clientMode);
        dest.writeInt(this.readyForVoice);
        dest.writeInt(this.readyForChat);
        dest.writeLong(this.readyTimestamp);
        dest.writeLong(this.geoLocationTimestamp);
        dest.writeTypedList(this.skills);
    }


    public static final Parcelable.Creator<Expert> CREATOR = new Parcelable.Creator<Expert>() {
        @Override
        public Expert createFromParcel(Parcel source) {
            return new Expert(source);
        }

        @Override
        public Expert[] newArray(int size) {
            return new Expert[size];
        }
    };


    /**
     * Reads the fields in the same sequence and types that writeToParcel writes them; only CREATOR
     * and subclasses can reach it.
     */
    protected Expert(Parcel in) {
        this.expertId = in.readString();
        this.fullName = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.pictureURL = in.readString();
        this.status = in.readString();
        this.statusTimestamp = in.readLong();
        this.chatEnabled = in.readInt() != 0;
        this.chatLimit = in.readInt();
        this.chatsToRejectVoice = in.readInt();
        this.clientMode = in.readString();
        this.readyForVoice = in.readInt();
        this.readyForChat = in.readInt();
        this.readyTimestamp = in.readLong();
        this.geoLocationTimestamp = in.readLong();
        // Each element is rebuilt by Skill.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.skills = in.createTypedArrayList(Skill.CREATOR);
    }
}
