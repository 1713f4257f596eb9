/*
 * Holds one activity goal suggestion that moves between Android components as a Parcel. Its fields
 * are filled only by reading a Parcel, and writeToParcel writes them back in the same order. Only
 * the weekly point total can be read from outside.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityGoalSuggestion implements Parcelable{

    public static final Parcelable.Creator<ActivityGoalSuggestion> CREATOR = new Parcelable.Creator<ActivityGoalSuggestion>() {
        @Override
        public ActivityGoalSuggestion createFromParcel(Parcel source) {
            return new ActivityGoalSuggestion(source);
        }

        @Override
        public ActivityGoalSuggestion[] newArray(int size) {
            return new ActivityGoalSuggestion[size];
        }
    };

    private boolean display;
    private String type;
    private String title;
    private String body;
    private int pointsDelta;
    private int weeklyPoints;
    private int dailyMinutes;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other would put each later value into the wrong field, for example the type string into
     * title.
     */
    protected ActivityGoalSuggestion(Parcel in) {
        this.display = in.readByte() != 0;
        this.type = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.pointsDelta = in.readInt();
        this.weeklyPoints = in.readInt();
        this.dailyMinutes = in.readInt();
    }

    public int getWeeklyPoints() {
        return weeklyPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor reads
        // any non-zero byte as true.
        dest.writeByte(this.display ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeInt(this.pointsDelta);
        dest.writeInt(this.weeklyPoints);
        dest.writeInt(this.dailyMinutes);
    }
}
