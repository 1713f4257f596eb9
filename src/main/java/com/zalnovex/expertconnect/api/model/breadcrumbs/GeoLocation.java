/*
 * Holds a position fix as seven doubles: latitude, longitude, altitude, two accuracy values,
 * course and speed. The public constructor leaves all of them at 0.0. They are parcelled in a
 * fixed order and read back in that order.
 */
package com.zalnovex.expertconnect.api.model.breadcrumbs;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoLocation implements Parcelable {

    private double latitude,longitude,altitude,horizontalAccuracy,verticalAccuracy,course,speed;

    public GeoLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the values in declaration order. The Parcel constructor must read them back in
     * exactly this order, or the values end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeDouble(latitude);
        p.writeDouble(longitude);
        p.writeDouble(altitude);
        p.writeDouble(horizontalAccuracy);
        p.writeDouble(verticalAccuracy);
        p.writeDouble(course);
        p.writeDouble(speed);
    }

    /**
     * Reads in the order writeToParcel writes: latitude first, speed last.
     */
    private GeoLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        horizontalAccuracy = in.readDouble();
        verticalAccuracy = in.readDouble();
        course = in.readDouble();
        speed = in.readDouble();
    }

    public static final Parcelable.Creator<GeoLocation> CREATOR = new Parcelable.Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };
}
