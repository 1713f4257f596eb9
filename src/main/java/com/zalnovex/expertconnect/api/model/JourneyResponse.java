/*
 * Parcelable record of a journey: id, name, user, times, push and device info, context and tenant,
 * all as strings. equals, hashCode and toString each cover all ten fields. Only id and context
 * have getters, and context is the one field with a setter.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class JourneyResponse implements Parcelable {
    private String id;
    private String name;
    private String userId;
    private String creationTime;
    private String pushNotificationId;
    private String deviceType;
    private String contextId;
    private String lastActivityTime;
    private String context;
    private String tenantId;

    /**
     * Package-private no-argument constructor; every field stays null until something sets it.
     */
    JourneyResponse() {
        super();
    }

    public String getId() {

        return id;
    }

    public String getContext() {
        return this.context;
    }

    /**
     * Changing the context changes equals and hashCode. Do not change it while the object is a key
     * in a hash-based collection.
     */
    public void setContext(String context) {
        this.context = context;
    }


    @Override
    public boolean equals(Object obj) {

        // Identity shortcut, so an object equals itself without comparing ten fields.
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final JourneyResponse other = (JourneyResponse) obj;
        // Equal only if all ten fields match, with two nulls counting as equal for a field.
        return (Objects.equals(id, other.id) &&
                Objects.equals(name, other.name) &&
                Objects.equals(userId, other.userId) &&
                Objects.equals(creationTime, other.creationTime) &&
                Objects.equals(pushNotificationId, other.pushNotificationId) &&
                Objects.equals(deviceType, other.deviceType) &&
                Objects.equals(contextId, other.contextId) &&
                Objects.equals(lastActivityTime, other.lastActivityTime) &&
                Objects.equals(context, other.context) &&
                Objects.equals(tenantId, other.tenantId));
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields equals compares, so equal journeys hash alike.
        return Objects.hash(id, name, userId, creationTime, pushNotificationId, deviceType,
                contextId, lastActivityTime, context, tenantId);
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = ToStringBuilder.from(this);
        builder.field("id", id);
        builder.field("name", name);
        builder.field("userId", userId);
        builder.field("creationTime", creationTime);
        builder.field("pushNotificationId", pushNotificationId);
        builder.field("deviceType", deviceType);
        builder.field("contextId", contextId);
        builder.field("lastActivityTime", lastActivityTime);
        builder.field("context", context);
        builder.field("tenantId", tenantId);
        return builder.toString();
    }


// Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings in a fixed order that the Parcel constructor must read back identically. Any
        // new field has to be added at the same position in both.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(creationTime);
        dest.writeString(pushNotificationId);
        dest.writeString(deviceType);
        dest.writeString(contextId);
        dest.writeString(lastActivityTime);
        dest.writeString(context);
        dest.writeString(tenantId);

    }

    public static final Creator<JourneyResponse> CREATOR = new Creator<JourneyResponse>() {
        @Override
        public JourneyResponse createFromParcel(Parcel source) {
            return new JourneyResponse(source);
        }

        @Override
        public JourneyResponse[] newArray(int size) {

            return new JourneyResponse[size];
        }
    };

    /**
     * Reads the ten strings in writeToParcel's order.
     */
    private JourneyResponse(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.userId = in.readString();
        this.creationTime = in.readString();
        this.pushNotificationId = in.readString();
        this.deviceType = in.readString();
        this.contextId = in.readString();
        this.lastActivityTime = in.readString();
        this.context = in.readString();
        this.tenantId = in.readString();
    }
}
