/*
 * One locale's outage message, filled by Gson from JSON and passed between Android components as a
 * Parcelable.
 */
package com.belvarex.foundation.outages.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalizedServerReport implements Parcelable {

    @Expose
    public String status;
    @Expose
    public String message;
    /**
     * Gson reads this from either "isServerOutage" or "isIssue"; it stays null if neither key is
     * present.
     */
    @Expose
    @SerializedName(value = "isServerOutage", alternate = "isIssue")
    public  Boolean isServerOutage;
    @Expose
    @SerializedName("cta_title")
    public String ctaTitle;

    public static final Creator<LocalizedServerReport> CREATOR = new Creator<LocalizedServerReport>() {
        @Override
        public LocalizedServerReport createFromParcel(Parcel in) {
            return new LocalizedServerReport(in);
        }

        @Override
        public LocalizedServerReport[] newArray(int size) {
            return new LocalizedServerReport[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other scrambles the values.
     */
    public LocalizedServerReport(Parcel in) {
        status = in.readString();
        message = in.readString();
        ctaTitle = in.readString();
        // A null flag is written as 0, so it comes back false, not null.
        isServerOutage = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(ctaTitle);
        dest.writeInt(Boolean.TRUE.equals(isServerOutage) ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
