/*
 * Wraps the weekly goal number sent as the body of the save request, and can be passed in a Parcel
 * as a presence byte followed by the int when it is not null.
 */
package com.belvarex.onboarding.assessment.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class WeeklyActivityGoal implements Parcelable {

    @Expose Integer weeklyGoal;

    /* For Gson use only */
    WeeklyActivityGoal() {

    }

    public WeeklyActivityGoal(Integer weeklyGoal) {
        this.weeklyGoal = weeklyGoal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.weeklyGoal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.weeklyGoal);
        }
    }

    public static final Creator<WeeklyActivityGoal> CREATOR = new Creator<WeeklyActivityGoal>() {
        @Override
        public WeeklyActivityGoal createFromParcel(Parcel source) {
            // Reads the presence byte first, and the ternary reads the int only when that byte is
            // non-zero, matching the order writeToParcel uses.
            return new WeeklyActivityGoal(source.readByte() == 0 ? null : source.readInt());
        }

        @Override
        public WeeklyActivityGoal[] newArray(int size) {
            return new WeeklyActivityGoal[size];
        }
    };
}
