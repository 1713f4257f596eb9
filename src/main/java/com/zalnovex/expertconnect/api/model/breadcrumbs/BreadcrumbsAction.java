/*
 * Records one user action for breadcrumbs: the ids, the action type and description, where it came
 * from and went to, a creation time and an optional location. The fields are package-private with
 * no setters shown here, apart from journeyId and sessionId. Parcelling writes twelve values in a
 * fixed order, and the private constructor reads them back in that order.
 */
package com.zalnovex.expertconnect.api.model.breadcrumbs;

import android.os.Parcel;
import android.os.Parcelable;

public class BreadcrumbsAction implements Parcelable {

    /**
     * Package-private, so code in the same package can set these fields directly.
     */
    String id,journeyId,userId,sessionId,tenantId,actionType,actionDescription,actionSource,actionDestination;
    /**
     * A boxed Long that starts at 0. writeLong unboxes it, so it must not be null when parcelled.
     */
    Long creationTime = 0L;
    GeoLocation geoLocation;
    /**
     * Transient, so Gson serialisation skips it, but it is still written to and read from the
     * Parcel. It defaults to true.
     */
    transient boolean bulk = true;

    public BreadcrumbsAction() {
    }


    private BreadcrumbsAction(Parcel in) {
        id = in.readString();
        journeyId = in.readString();
        userId = in.readString();
        sessionId = in.readString();
        tenantId = in.readString();
        actionType = in.readString();
        actionDescription = in.readString();
        actionSource = in.readString();
        actionDestination = in.readString();
        creationTime = in.readLong();
        geoLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        // The int written by writeToParcel becomes the boolean again: 1 means true, anything else
        // false.
        bulk = in.readInt() == 1 ? true : false;
    }

    public boolean isBulk() {
        return bulk;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An id that is null, empty or the text "null" in any case is written as "NA". For
        // example, "NULL" comes back as "NA", so a parcelled action never has a null id.
        if (null != id && !id.equalsIgnoreCase("null") && id.length() >= 1)
            dest.writeString(id);
        else
            dest.writeString("NA");
        dest.writeString(journeyId);
        dest.writeString(userId);
        dest.writeString(sessionId);
        dest.writeString(tenantId);
        dest.writeString(actionType);
        dest.writeString(actionDescription);
        dest.writeString(actionSource);
        dest.writeString(actionDestination);
        dest.writeLong(creationTime);
        // geoLocation may be null. writeParcelable writes a null marker, and readParcelable then
        // returns null.
        dest.writeParcelable(geoLocation, flags);
        // The flag is stored as an int, 1 for true.
        dest.writeInt(bulk == true ? 1 : 0);

    }

    public static final Parcelable.Creator<BreadcrumbsAction> CREATOR = new Parcelable.Creator<BreadcrumbsAction>() {
        @Override
        public BreadcrumbsAction createFromParcel(Parcel in) {
            return new BreadcrumbsAction(in);
        }

        @Override
        public BreadcrumbsAction[] newArray(int size) {
            return new BreadcrumbsAction[size];
        }
    };
}
