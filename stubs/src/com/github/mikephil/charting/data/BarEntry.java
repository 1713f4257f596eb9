/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A bar: its x index and its height. */
public class BarEntry extends Entry implements Parcelable {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(getX());
        out.writeFloat(getY());
    }

    public static final Parcelable.Creator<BarEntry> CREATOR = new Parcelable.Creator<BarEntry>() {
        @Override
        public BarEntry createFromParcel(Parcel in) {
            return new BarEntry(in.readFloat(), in.readFloat());
        }

        @Override
        public BarEntry[] newArray(int size) {
            return new BarEntry[size];
        }
    };
}
