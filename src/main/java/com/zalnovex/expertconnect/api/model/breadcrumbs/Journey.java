/*
 * Names a breadcrumb journey and carries its context and push notification id. The constructor
 * that takes a name ignores a null or empty one. When parcelled, a missing name or the text "null"
 * is written as "Start Journey", so a Journey read back from a Parcel always has a name.
 */
package com.zalnovex.expertconnect.api.model.breadcrumbs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A BreadCrumb Journey
 *
 */
public class Journey implements Parcelable {

    String name;
    String context;
    String pushNotificationId;

    public Journey() {
    }

    public static class Builder {
        String name;
        String context;
        String pushNotificationId;

        public Builder() {
            this.name = null;
            this.context = null;
            this.pushNotificationId = null;
        }

    }

    /**
     * A null or empty name leaves the field null; writeToParcel later replaces that with "Start
     * Journey".
     */
    public Journey(String journeyName) {
        if (!TextUtils.isEmpty(journeyName))
            this.name = journeyName;
    }

    public String getContext() {
        return context;
    }

    public void setPushNotificationId(String pushNotificationId) {
        this.pushNotificationId = pushNotificationId;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The name is replaced when it is null, empty or "null" in any case. For example, new
        // Journey("") comes back from a Parcel with the name "Start Journey".
        if(TextUtils.isEmpty(this.name) || this.name.equalsIgnoreCase("null"))
            p.writeString("Start Journey");
        else
            p.writeString(this.name);
        p.writeString(context);
        p.writeString(pushNotificationId);
    }

    /**
     * Reads name, context and pushNotificationId in the order writeToParcel writes them.
     */
    private Journey(Parcel in) {
        name = in.readString();
        context = in.readString();
        pushNotificationId = in.readString();
    }

    public static final Creator<Journey> CREATOR = new Creator<Journey>() {
        @Override
        public Journey createFromParcel(Parcel in) {
            return new Journey(in);
        }

        @Override
        public Journey[] newArray(int size) {
            return new Journey[size];
        }
    };
}
