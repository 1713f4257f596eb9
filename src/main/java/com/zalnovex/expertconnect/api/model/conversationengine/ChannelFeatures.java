/*
 * Parcelable holder for a single locale string, which Gson serializes under the name
 * "x-ia-locale".
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ChannelFeatures implements Parcelable {

    @SerializedName("x-ia-locale")
    private String locale;

    public static final Parcelable.Creator<ChannelFeatures> CREATOR
            = new Parcelable.Creator<ChannelFeatures>() {
        public ChannelFeatures createFromParcel(Parcel in) {
            return new ChannelFeatures(in);
        }

        public ChannelFeatures[] newArray(int size) {
            return new ChannelFeatures[size];
        }
    };

    /**
     * Constructor for converting Default Locale to String for use in Channel Features
     */
    public ChannelFeatures() {
        // Captures the default locale once, at construction, in Locale.toString form such as
        // "en_US", so later changes to the default are not reflected.
        this.locale = Locale.getDefault().toString();
    }

    public ChannelFeatures(Parcel in) {
        this.locale = in.readString();
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is exactly what the parcel constructor reads back.
        dest.writeString(getLocale());
    }
}
