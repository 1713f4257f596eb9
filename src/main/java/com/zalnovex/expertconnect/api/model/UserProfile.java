package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;

/**
 * The user's registration profile: its fields as the server names them, read and posted as JSON.
 */
public class UserProfile extends ParcelableMap {

    public UserProfile() {
    }

    protected UserProfile(Parcel in) {
        super(in);
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
