/*
 * Describes the device and session for breadcrumbs. The constructor fills platform, model and OS
 * version from android.os.Build and writes "NA" into the fields it has no value for. Setters add
 * the journey, tenant, interaction, device and phone values. writeToParcel writes thirteen strings
 * and then creationTime, and the private constructor reads them in that order. Empty sessionId and
 * interactionId values are swapped for "NA" on the way out.
 */
package com.zalnovex.expertconnect.api.model.breadcrumbs;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class BreadcrumbsSession implements Parcelable {

    String journeyId,sessionId,tenantId,interactionId,platform,model,deviceId,phoneNumber,osVersion,ipAddress,browserType,browserVersion,resolution;
    /**
     * A boxed Long that starts at 0. writeLong unboxes it, so it must not be null when parcelled.
     */
    Long creationTime = 0L;


    /**
     * model and osVersion come from android.os.Build on the device that creates the object.
     * journeyId, sessionId, tenantId and deviceId stay null until they are set.
     */
    public BreadcrumbsSession() {
        this.platform = "Android";
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        this.interactionId = "NA";
        this.phoneNumber ="NA";
        this.ipAddress="NA";
        this.browserType = "NA";
        this.browserVersion = "NA";
        this.resolution = "NA";
    }

    /**
     * Reads the thirteen strings and then creationTime, in the order writeToParcel writes them.
     */
    private BreadcrumbsSession(Parcel in) {
        journeyId = in.readString();
        sessionId = in.readString();
        tenantId = in.readString();
        interactionId = in.readString();
        platform = in.readString();
        model = in.readString();
        deviceId = in.readString();
        phoneNumber = in.readString();
        osVersion = in.readString();
        ipAddress = in.readString();
        browserType = in.readString();
        browserVersion = in.readString();
        resolution = in.readString();
        creationTime = in.readLong();
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(journeyId);
        // A sessionId that is null, empty or "null" in any case goes into the Parcel as "NA".
        if (null != sessionId && !sessionId.equalsIgnoreCase("null") && sessionId.length() >= 1)
            p.writeString(sessionId);
        else
            p.writeString("NA");
        p.writeString(tenantId);

        // interactionId gets the same treatment, so setInteractionId(null) or
        // setInteractionId("Null") comes back as "NA" after a round trip.
        if (null != interactionId && !interactionId.equalsIgnoreCase("null") && interactionId.length() >= 1)
            p.writeString(interactionId);
        else
            p.writeString("NA");
        p.writeString(platform);
        p.writeString(model);
        p.writeString(deviceId);
        p.writeString(phoneNumber);
        p.writeString(osVersion);
        p.writeString(ipAddress);
        p.writeString(browserType);
        p.writeString(browserVersion);
        p.writeString(resolution);
        // The last value written, matching the final read in the Parcel constructor.
        p.writeLong(creationTime);
    }

    public static final Parcelable.Creator<BreadcrumbsSession> CREATOR = new Parcelable.Creator<BreadcrumbsSession>() {
        @Override
        public BreadcrumbsSession createFromParcel(Parcel in) {
            return new BreadcrumbsSession(in);
        }

        @Override
        public BreadcrumbsSession[] newArray(int size) {
            return new BreadcrumbsSession[size];
        }
    };
}
