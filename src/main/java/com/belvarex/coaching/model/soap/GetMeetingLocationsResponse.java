/*
 * Receives the meeting-locations reply: a list of Location elements under
 * GetMeetingLocationsResult and a required totalFound count. Prefix a binds the contract namespace
 * that the Location fields use, and prefix i binds the XML Schema instance namespace that the
 * i:nil keys across these models rely on.
 */
package com.belvarex.coaching.model.soap;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

@NamespaceList({
        @Namespace(reference = "http://tempuri.org/")})
public class GetMeetingLocationsResponse implements Serializable {

    @ElementList(name = "GetMeetingLocationsResult")
    @NamespaceList({
            @Namespace(prefix = "a",
                    reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract"),
            @Namespace(prefix = "i",
                    reference = "http://www.w3.org/2001/XMLSchema-instance")})
    private ArrayList<Location> getMeetingLocationsResult;
    @Element(name = "totalFound")
    private Integer totalFound;

    public Integer getTotalFound() {
        return totalFound;
    }

    public ArrayList<Location> getGetMeetingLocationsResult() {
        return getMeetingLocationsResult;
    }
}
