/*
 * A serializable record of a location's address, coordinates, distance, announcements, pricing
 * fields and meetings. Each string field starts as an empty string rather than null, and the
 * meeting list starts empty. The class declares no methods.
 */
package com.belvarex.coaching.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WWLocation implements Serializable {

    private String Address1 = "";
    private String Address2 = "";
    private String City = "";
    private String Country = "";
    private String GPSLatitude = "";
    private String GPSLongitude = "";
    private String State = "";
    private String ZipCode = "";
    private String DistanceFrom = "";
    private String Id = "";
    private String Name = "";
    private String Area = "";
    private String DrivingDirection = "";
    private String FranchiseAnnouncement = "";
    private String GcmsAnnouncement = "";
    private String LocationAnnouncement = "";
    /**
     * WWMeeting is also Serializable, so serializing a location carries its meetings with it.
     */
    private List<WWMeeting> mMeetings = new ArrayList<>();
    private String PriceZoneId = "";
    private String Announcement = "";
    private String CalloutURLPage = "";
    private String Description1 = "";
    private String Description2 = "";
    private String FranOwnerId = "";
    private String FranchiseUrl = "";
    private String PrePayAvailable = "";
    private String PriceURLPage = "";
    private String PricingURL = "";
    private String WeeklyFee = "";
    private String SiteId = "";

}
