/*
 * Holds the list of experts from a select-experts response and parcels it as a typed list of
 * Expert, each element rebuilt through Expert.CREATOR. Instances come from a Parcel or from an
 * Expert array.
 */
package com.zalnovex.expertconnect.api.model.experts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Response listing the selected experts
 */
public class SelectExpertsResponse implements Parcelable {

    private List<Expert> experts;

    /**
     * @return the expert list
     */
    public List<Expert> getExperts() {
        return experts;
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
        dest.writeTypedList(this.experts);
    }


    public static final Parcelable.Creator<SelectExpertsResponse> CREATOR =
            new Parcelable.Creator<SelectExpertsResponse>() {
                @Override
                public SelectExpertsResponse createFromParcel(Parcel source) {
                    return new SelectExpertsResponse(source);
                }

                @Override
                public SelectExpertsResponse[] newArray(int size) {
                    return new SelectExpertsResponse[size];
                }
            };

    protected SelectExpertsResponse(Parcel in) {
        // The Parcel path yields a resizable ArrayList, unlike the fixed-size list made by the
        // array constructor.
        this.experts = in.createTypedArrayList(Expert.CREATOR);
    }

    /**
     * Arrays.asList wraps the array without copying, so the list has a fixed size and later
     * changes to the array's elements show through it; a null array throws NullPointerException.
     */
    public SelectExpertsResponse(Expert[] experts) {
        this.experts = Arrays.asList(experts);
    }
}
