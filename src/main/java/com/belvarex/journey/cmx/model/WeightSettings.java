/*
 * Weight-settings model (starting weight and its date, goal weight, weigh-in day and units) that
 * Gson maps through its @Expose fields and Android carries as a Parcelable. The weigh-in day is
 * kept as a plain String here. writeToParcel and the Parcel constructor share one field order.
 */
package com.belvarex.journey.cmx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class WeightSettings implements Parcelable {
    @Expose
    private Double weightStart;
    @Expose
    private String weightStartDate;
    @Expose
    private Double weightGoal;
    @Expose
    private String weighInDay;
    @Expose
    private String units;

    public Double getWeightStart() {
        return weightStart;
    }
    public void setWeightStart(Double weightStart) {
        this.weightStart = weightStart;
    }

    public String getWeightStartDate() {
        return weightStartDate;
    }

    public Double getWeightGoal() {
        return weightGoal;
    }

    public void setWeightGoal(Double weightGoal) {
        this.weightGoal = weightGoal;
    }

    public String getWeighInDay() {
        return weighInDay;
    }

    public void setWeighInDay(String weighInDay) {
        this.weighInDay = weighInDay;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the protected constructor below. The Doubles go through writeValue
        // so that a null start or goal weight survives the round trip.
        dest.writeValue(this.weightStart);
        dest.writeString(this.weightStartDate);
        dest.writeValue(this.weightGoal);
        dest.writeString(this.weighInDay);
        dest.writeString(this.units);
    }

    /**
     * No-arg constructor, which Gson uses when present and callers use to build settings before
     * setting fields.
     */
    public WeightSettings() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. readValue returns null for a Double that was
     * written as null.
     */
    protected WeightSettings(Parcel in) {
        this.weightStart = (Double) in.readValue(Double.class.getClassLoader());
        this.weightStartDate = in.readString();
        this.weightGoal = (Double) in.readValue(Double.class.getClassLoader());
        this.weighInDay = in.readString();
        this.units = in.readString();
    }

    public static final Parcelable.Creator<WeightSettings> CREATOR = new Parcelable.Creator<WeightSettings>() {
        @Override
        public WeightSettings createFromParcel(Parcel source) {
            return new WeightSettings(source);
        }

        @Override
        public WeightSettings[] newArray(int size) {
            return new WeightSettings[size];
        }
    };
}
