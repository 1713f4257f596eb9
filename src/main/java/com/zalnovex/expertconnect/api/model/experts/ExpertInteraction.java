/*
 * Holds one expert mode string and parcels it as a single string, so a null mode survives the
 * round trip as null.
 */
package com.zalnovex.expertconnect.api.model.experts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * model expert interaction data
 */
public class ExpertInteraction implements Parcelable {

    private String expertMode;


    public String getExpertMode() {
        return expertMode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expertMode);
    }

    /**
     * Leaves expertMode null; only the Parcel constructor in this class assigns it.
     */
    public ExpertInteraction() {
    }

    public ExpertInteraction(Parcel in) {
        this.expertMode = in.readString();
    }

    public static final Parcelable.Creator<ExpertInteraction> CREATOR = new Parcelable.Creator<ExpertInteraction>() {
        @Override
        public ExpertInteraction createFromParcel(Parcel source) {
            return new ExpertInteraction(source);
        }

        @Override
        public ExpertInteraction[] newArray(int size) {
            return new ExpertInteraction[size];
        }
    };
}
