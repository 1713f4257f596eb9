/*
 * Builds the SOAP body contents: one GetMeetingLocations element, built from the caller's
 * latitude, longitude and page number.
 */
package com.belvarex.coaching.model.soap;

import org.simpleframework.xml.Element;

public class RequestBody {

    @Element(name = "GetMeetingLocations") // Expected SOAP method names - GetMeetingLocations, GetMeetingLocationsResponse
    private GetMeetingLocations getMeetingLocations;

    public RequestBody(double mLat, double mLong, int mCurrentPage) {
        this.getMeetingLocations = new GetMeetingLocations(mLat, mLong, mCurrentPage);
    }

}
