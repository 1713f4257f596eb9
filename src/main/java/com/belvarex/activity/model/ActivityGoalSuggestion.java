/*
 * Carries a goal suggestion from the server, with a display flag, texts and point values, and can
 * be passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the seven fields in the same order and with the same types.
 */
package com.belvarex.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class that represents an ActivityGoalSuggestion which deals with whether they should increase their activity
 */

public class ActivityGoalSuggestion implements Parcelable {
    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ActivityGoalSuggestion> CREATOR = new Creator<ActivityGoalSuggestion>() {
        @Override
        public ActivityGoalSuggestion createFromParcel(Parcel in) {
            return new ActivityGoalSuggestion(in);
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
     * Reads fields in the exact order writeToParcel wrote them; any byte other than 0 counts as
     * true for display.
     */
    protected ActivityGoalSuggestion(Parcel in) {
        display = in.readByte() != 0;
        type = in.readString();
        title = in.readString();
        body = in.readString();
        pointsDelta = in.readInt();
        weeklyPoints = in.readInt();
        dailyMinutes = in.readInt();
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public boolean shouldDisplay() {
        return display;
    }

    public int getPointsDelta() {
        return pointsDelta;
    }

    public int getWeeklyPoints() {
        return weeklyPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The boolean is stored as one byte, 1 or 0, because the constructor reads it back with
        // readByte.
        parcel.writeByte((byte) (display ? 1 : 0));
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeString(body);
        parcel.writeInt(pointsDelta);
        parcel.writeInt(weeklyPoints);
        parcel.writeInt(dailyMinutes);
    }

    public static class Builder {

    }
}
