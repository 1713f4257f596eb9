/*
 * Parcelable record of an expert's profile: ids, readiness flags, names, picture URL, expertise,
 * region, interests and a satisfaction score, carried across a Parcel field by field.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExpertModel implements Parcelable {
    private String agentId;
    private String agentSkill;
    private int readyForChat;
    private int readyForVoice;
    private String fullName;
    private String firstName;
    private String lastName;
    private String pictureURL;
    private String expertise;
    private String region;
    private List<String> interests;
    private int custSatScore;

    /**
     * Fields are read in exactly the order writeToParcel writes them: two strings, two ints, six
     * strings, a string list and an int. A mismatch would shift every later field.
     */
    protected ExpertModel(Parcel in) {
        agentId = in.readString();
        agentSkill = in.readString();
        readyForChat = in.readInt();
        readyForVoice = in.readInt();
        fullName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        pictureURL = in.readString();
        expertise = in.readString();
        region = in.readString();
        // A null interests list written by writeStringList comes back as null here, not as an
        // empty list.
        interests = in.createStringArrayList();
        custSatScore = in.readInt();
    }

    public static final Creator<ExpertModel> CREATOR = new Creator<ExpertModel>() {
        @Override
        public ExpertModel createFromParcel(Parcel in) {
            return new ExpertModel(in);
        }

        @Override
        public ExpertModel[] newArray(int size) {
            return new ExpertModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor above, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentId);
        dest.writeString(agentSkill);
        dest.writeInt(readyForChat);
        dest.writeInt(readyForVoice);
        dest.writeString(fullName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(pictureURL);
        dest.writeString(expertise);
        dest.writeString(region);
        dest.writeStringList(interests);
        dest.writeInt(custSatScore);
    }
}
