/*
 * Parcelable value holding a notification type and message string that can be passed through a
 * Parcel.
 */
package com.zalnovex.expertconnect.api.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class ExpertConnectNotification implements Parcelable {

    private String type;
    private String message;

    public String getType() {
        return type;
    }
    public String getMessage() {
        return message;
    }

    /**
     * Delegates with a null PendingIntent.
     */
    public ExpertConnectNotification(String type, String message) {
        this(type, message, null);
    }

    public ExpertConnectNotification(String type, String message, PendingIntent pendingIntent) {
        this.type = type;
        this.message = message;
    }

    /**
     * Reads type then message, matching the order writeToParcel writes them.
     */
    protected ExpertConnectNotification(Parcel in) {
        type = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpertConnectNotification> CREATOR = new Creator<ExpertConnectNotification>() {
        @Override
        public ExpertConnectNotification createFromParcel(Parcel in) {
            return new ExpertConnectNotification(in);
        }

        @Override
        public ExpertConnectNotification[] newArray(int size) {
            return new ExpertConnectNotification[size];
        }
    };

}
