/*
 * Gathers the identifiers sent with a conversation request: a fixed location string, the device
 * and journey IDs from IdentityManager, and the breadcrumb session ID from the ExpertConnect
 * instance. It can also travel in a Parcel, which is written and read in the same four-field
 * order.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.IdentityManager;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class ConversationRequest implements Parcelable {
    private String location;
    private String journeyId;
    private String deviceId;
    private String breadcrumbSessionId;

    public static final Creator<ConversationRequest> CREATOR = new Creator<ConversationRequest>() {
        @Override
        public ConversationRequest createFromParcel(Parcel in) {
            return new ConversationRequest(in);
        }

        @Override
        public ConversationRequest[] newArray(int size) {
            return new ConversationRequest[size];
        }
    };

    public ConversationRequest(Context context) {
        // A fixed label, the same for every request this constructor builds.
        location = "Android-Mobile";

        // Both IDs are read from the IdentityManager instance for this context at construction
        // time, so later changes do not reach a request that already exists.
        deviceId = IdentityManager.getInstance(context).getDeviceId();
        journeyId = IdentityManager.getInstance(context).getJourneyId();
        breadcrumbSessionId = ExpertConnect.getInstance(context).getBreadcrumbsSessionId();
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("location", location)
                .field("journeyId", journeyId)
                .field("deviceId", deviceId)
                .field("breadcrumbSessionId", breadcrumbSessionId)
                .toString();
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, which keeps equal requests hashing
        // alike. Two requests that differ only in breadcrumbSessionId are unequal but share a
        // hash.
        return Objects.hash(location, deviceId, journeyId);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        ConversationRequest that = (ConversationRequest) o;
        return Objects.equals(location, that.location)
                && Objects.equals(deviceId, that.deviceId)
                && Objects.equals(journeyId, that.journeyId)
                && Objects.equals(breadcrumbSessionId, that.breadcrumbSessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here must match the Parcel constructor: location, journeyId, deviceId,
        // breadcrumbSessionId.
        dest.writeString(location);
        dest.writeString(journeyId);
        dest.writeString(deviceId);
        dest.writeString(breadcrumbSessionId);
    }

    private ConversationRequest(Parcel in) {
        location = in.readString();
        journeyId = in.readString();
        deviceId = in.readString();
        breadcrumbSessionId = in.readString();
    }
}
