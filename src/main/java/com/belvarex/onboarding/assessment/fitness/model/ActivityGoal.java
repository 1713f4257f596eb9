/*
 * Holds a suggested activity goal as two nullable integers that Gson fills from the @Expose
 * fields, and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same order: for weeklyPoints and then dailyMinutes, a presence
 * byte, then the int only when it is present.
 */
package com.belvarex.onboarding.assessment.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ActivityGoal implements Parcelable {

    @Expose Integer weeklyPoints;
    @Expose Integer dailyMinutes;

    /**
     * Leaves both fields null until Gson sets them.
     */
    public ActivityGoal() {
    }

    public Integer getWeeklyPoints() {
        return weeklyPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A 0 byte marks null so the reader skips the int. Example: weeklyPoints 120 and
        // dailyMinutes null are written as byte 1, int 120, byte 0.
        if (weeklyPoints == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.weeklyPoints);
        }
        if (dailyMinutes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.dailyMinutes);
        }
    }

    protected ActivityGoal(Parcel in) {
        if (in.readByte() == 0) {
            weeklyPoints = null;
        } else {
            weeklyPoints = in.readInt();
        }
        if (in.readByte() == 0) {
            dailyMinutes = null;
        } else {
            dailyMinutes = in.readInt();
        }
    }

    public static final Parcelable.Creator<ActivityGoal> CREATOR = new Parcelable.Creator<ActivityGoal>() {
        @Override
        public ActivityGoal createFromParcel(Parcel source) {
            return new ActivityGoal(source);
        }

        @Override
        public ActivityGoal[] newArray(int size) {
            return new ActivityGoal[size];
        }
    };
}
