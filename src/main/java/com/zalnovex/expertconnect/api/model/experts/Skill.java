package com.zalnovex.expertconnect.api.model.experts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A skill an expert takes chats and callbacks for, named as the server routes them.
 */
public class Skill implements Parcelable {

    /**
     * the skill name
     */
    private String skillName;

    /**
     * @return the skill name
     */
    public String getSkillName() {
        return skillName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skillName);
    }

    protected Skill(Parcel in) {
        this.skillName = in.readString();
    }

    public static final Creator<Skill> CREATOR = new Creator<Skill>() {
        @Override
        public Skill createFromParcel(Parcel source) {
            return new Skill(source);
        }

        @Override
        public Skill[] newArray(int size) {
            return new Skill[size];
        }
    };
}
