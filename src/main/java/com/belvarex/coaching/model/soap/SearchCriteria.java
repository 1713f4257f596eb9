/*
 * Builds the search criteria block of a meeting-location request from a point and a page number,
 * with every other criterion set to fixed defaults. The constructor fills all fields, and the
 * Simple XML annotations decide element names, namespaces and the order in which they are written.
 */
package com.belvarex.coaching.model.soap;

import com.belvarex.coaching.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Order;

/**
 * Fixes the written element sequence apart from field declaration order: MeetingTypeCategories is
 * declared last but is written seventh, after MapProviderCriteria.
 */
@Order(elements = {"Address", "CurrentPageNumber", "DayList", "DistanceUnit", "LocationId",
        "MapProviderCriteria", "MeetingTypeCategories", "NumberOfLocationsToReturn", "PreviewDate",
        "SearchDistance", "SiteId", "TimeOfDay"})
@NamespaceList({
        // Declares the a and i prefixes on this element; the i prefix is what the i:nil attribute
        // keys on DistanceUnit and SiteId resolve against.
        @Namespace(prefix = "a", reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria"),
        @Namespace(prefix = "i", reference = "http://www.w3.org/2001/XMLSchema-instance")})
public class SearchCriteria {

    @Element(name = "Address")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private Address address;
    @Element(name = "CurrentPageNumber")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private int currentPageNumber;
    // Day items are written under the b prefix, which is declared only for this list.
    @ElementList(name = "DayList")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    @NamespaceList(
            @Namespace(prefix = "b", reference = "http://schemas.datacontract.org/2004/07/WW.COM.Business.Common.Structures"))
    private ArrayList<WWDay> dayList;
    // Inline map: each entry becomes its own DistanceUnit element, with the key written as an
    // i:nil attribute and the value as its text. The entries come from Utils.getNilMap, and an
    // empty map would write no DistanceUnit element at all.
    @ElementMap(entry = "DistanceUnit", key = "i:nil", attribute = true, inline = true)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private Map<String, String> distanceUnit;
    @Element(name = "LocationId")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private int locationId;
    @Element(name = "MapProviderCriteria")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private MapProviderCriteria mapProviderCriteria;
    @Element(name = "NumberOfLocationsToReturn")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private int numberOfLocationsToReturn;
    @Element(name = "PreviewDate")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private String previewDate;
    @Element(name = "SearchDistance")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private int searchDistance;
    @ElementMap(entry = "SiteId", key = "i:nil", attribute = true, inline = true)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private Map<String, String> siteId;
    @Element(name = "TimeOfDay")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    private String timeOfDay;
    // Required by default, so the empty string set in the constructor is still written as an
    // element rather than left out.
    @Element(name = "MeetingTypeCategories")
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract.SearchCriteria")
    @NamespaceList(
            @Namespace(prefix = "b", reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract"))
    private String meetingTypeCategories;

    // Returns a new list on each call with all seven days, numbered from Sunday as 1 to Saturday
    // as 7. Changes to the returned list therefore do not touch the list already stored in the
    // field.
    public ArrayList<WWDay> getDayList() {
        ArrayList<WWDay> dayList = new ArrayList<>();
        WWDay mDay = new WWDay("Sun", 1, "Sunday");
        dayList.add(mDay);
        mDay = new WWDay("Mon", 2, "Monday");
        dayList.add(mDay);
        mDay = new WWDay("Tue", 3, "Tuesday");
        dayList.add(mDay);
        mDay = new WWDay("Wed", 4, "Wednesday");
        dayList.add(mDay);
        mDay = new WWDay("Thu", 5, "Thursday");
        dayList.add(mDay);
        mDay = new WWDay("Fri", 6, "Friday");
        dayList.add(mDay);
        mDay = new WWDay("Sat", 7, "Saturday");
        dayList.add(mDay);
        return dayList;
    }

    // Only the address and the page vary per call. The rest are constants: 10 locations per page,
    // search distance 75, location id 0, a fixed preview date literal, time of day "All" and no
    // meeting type categories.
    public SearchCriteria(double mLat, double mLong, int mCurrentPage) {
        this.address = new Address(mLat, mLong);
        this.currentPageNumber = mCurrentPage;
        this.dayList = getDayList();
        // Uses the same nil map helper as siteId, so both elements are written the same way.
        this.distanceUnit = Utils.getNilMap();
        this.locationId = 0;
        this.mapProviderCriteria = new MapProviderCriteria();
        this.numberOfLocationsToReturn = 10;
        this.previewDate = "2009-04-28T13:13:55";
        this.searchDistance = 75;
        this.siteId = Utils.getNilMap();
        this.timeOfDay = "All";
        this.meetingTypeCategories = "";
    }
}
