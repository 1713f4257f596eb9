/*
 * Reads the SOAP body of a reply, exposing its single GetMeetingLocationsResponse element to
 * callers.
 */
package com.belvarex.coaching.model.soap;

import org.simpleframework.xml.Element;

public class ResponseBody {

    @Element(name = "GetMeetingLocationsResponse") // Expected SOAP method names - GetMeetingLocations, GetMeetingLocationsResponse
    private GetMeetingLocationsResponse getMeetingLocationsResponse;

    public GetMeetingLocationsResponse getGetMeetingLocationsResponse() {
        return getMeetingLocationsResponse;
    }

}
