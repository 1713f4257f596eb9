/*
 * Wraps the array of skill details read from the JSON "data" key and carries it across Parcels.
 * The array is written as a typed array and rebuilt element by element through
 * SkillDetail.CREATOR, so SkillDetail's own write and read order decides each element's layout.
 */
package com.zalnovex.expertconnect.api.model.experts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * model ExpertsData
 */

public class ExpertsData implements Parcelable {

    /**
     * the skill details, read from the "data" field
     */
    @SerializedName("data")
    private SkillDetail[] skillDetails;

    public SkillDetail[] getSkillDetails() {
        return skillDetails;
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
        // The caller's flags are passed on to each element's writeToParcel; a null array is
        // written so that it reads back as null.
        dest.writeTypedArray(this.skillDetails, flags);
    }

    public static final Parcelable.Creator<ExpertsData> CREATOR = new Parcelable.Creator<ExpertsData>() {
        @Override
        public ExpertsData createFromParcel(Parcel source) {
            return new ExpertsData(source);
        }

        @Override
        public ExpertsData[] newArray(int size) {
            return new ExpertsData[size];
        }
    };

    /**
     * The only constructor declared here; it mirrors writeToParcel by reading one typed array.
     */
    protected ExpertsData(Parcel in) {
        this.skillDetails = in.createTypedArray(SkillDetail.CREATOR);
    }

}
