/*
 * Wraps the search request body for the meeting-locations call. The coordinate-and-page
 * constructor builds its single searchCriteria element, and the empty constructor leaves that
 * element null.
 */
package com.belvarex.coaching.model.soap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

@NamespaceList({
        @Namespace(reference = "http://tempuri.org/")})
public class GetMeetingLocations {

    @Element(name = "searchCriteria")
    private SearchCriteria searchCriteria;

    public GetMeetingLocations() {
    }

    public GetMeetingLocations(double latitude,
                               double longitude,
                               int currentPageNumber) {

        this.searchCriteria = new SearchCriteria(latitude, longitude, currentPageNumber);

    }
}
