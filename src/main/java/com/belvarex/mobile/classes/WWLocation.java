/*
 * Describes one meeting place as a flat set of string properties, such as address, GPS
 * coordinates, distance, ids, announcements, descriptions, pricing pages and fee, plus the list of
 * WWMeeting objects held there. Each property has a matching setter and getter that store and
 * return the value as given, with no parsing or validation, so even coordinates and fees stay
 * strings. All string fields start as empty strings and the meeting list starts as an empty
 * ArrayList. A freshly built object can therefore be read without null checks until a setter is
 * handed null.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class WWLocation {

    private String Address1 = "";
    private String Address2 = "";
    private String City = "";
    private String Country = "";
    /**
     * Latitude and longitude are kept as text; anything doing distance math must parse them itself
     * and handle the empty default.
     */
    private String GPSLatitude = "";
    private String GPSLongitude = "";
    private String State = "";
    private String ZipCode = "";
    /**
     * Stored as whatever string was supplied; no unit or formatting is applied here.
     */
    private String DistanceFrom = "";
    private String Id = "";
    private String Name = "";
    private String Area = "";
    private String DrivingDirection = "";
    /**
     * Announcement, FranchiseAnnouncement, GcmsAnnouncement and LocationAnnouncement are four
     * independent fields; none falls back to another when empty.
     */
    private String FranchiseAnnouncement = "";
    private String GcmsAnnouncement = "";
    private String LocationAnnouncement = "";

    /**
     * Starts as an empty mutable list, so callers can add meetings through getMmeetings() without
     * first calling setMeetings.
     */
    private List<WWMeeting> mMeetings = new ArrayList<WWMeeting>();
    private String PriceZoneId = "";

    private String Announcement = "";
    private String CalloutURLPage = "";
    private String Description1 = "";
    private String Description2 = "";
    private String FranOwnerId = "";
    private String FranchiseUrl = "";
    /**
     * A flag held as text rather than boolean, so callers decide how to read its value, including
     * the empty default.
     */
    private String PrePayAvailable = "";
    private String PriceURLPage = "";
    private String PricingURL = "";
    /**
     * Kept as a string, so any arithmetic on the fee needs parsing first.
     */
    private String WeeklyFee = "";
    private String SiteId = "";

    public void setAddress1(String address1) {
        this.Address1 = address1;
    }

    public String getAddress1() {
        return this.Address1;
    }

    public void setAddress2(String address2) {
        this.Address2 = address2;
    }

    public String getAddress2() {
        return this.Address2;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getCity() {
        return this.City;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public String getCountry() {
        return this.Country;
    }

    public void setGPSLatitude(String gPSLatitude) {
        this.GPSLatitude = gPSLatitude;
    }

    public String getGPSLatitude() {
        return this.GPSLatitude;
    }

    public void setGPSLongitude(String gPSLongitude) {
        this.GPSLongitude = gPSLongitude;
    }

    public String getGPSLongitude() {
        return this.GPSLongitude;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getState() {
        return this.State;
    }

    public void setZipCode(String zipCode) {
        this.ZipCode = zipCode;
    }

    public String getZipCode() {
        return this.ZipCode;
    }

    public void setDistanceFrom(String distanceFrom) {
        this.DistanceFrom = distanceFrom;
    }

    public String getDistanceFrom() {
        return this.DistanceFrom;
    }

    /**
     * The identifier is a string, so comparing two locations by id needs equals rather than ==.
     */
    public void setId(String id) {
        this.Id = id;
    }

    public String getId() {
        return this.Id;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * location's meetings.
     */
    public List<WWMeeting> getMmeetings() {
        return this.mMeetings;
    }

    /**
     * Replaces the list reference outright, so the caller's list becomes shared with this object;
     * passing null makes getMmeetings() return null.
     */
    public void setMeetings(List<WWMeeting> meeting) {
        this.mMeetings = meeting;
    }

    public void setPriceZoneId(String priceZoneId) {
        this.PriceZoneId = priceZoneId;
    }

    public String getPriceZoneId() {
        return this.PriceZoneId;
    }

    public void setAnnouncement(String announcement) {
        this.Announcement = announcement;
    }

    public String getAnnouncement() {
        return this.Announcement;
    }

    public void setCalloutURLPage(String calloutURLPage) {
        this.CalloutURLPage = calloutURLPage;
    }

    public String getCalloutURLPage() {
        return this.CalloutURLPage;
    }

    public void setDescription1(String description1) {
        this.Description1 = description1;
    }

    public String getDescription1() {
        return this.Description1;
    }

    public void setDescription2(String description2) {
        this.Description2 = description2;
    }

    public String getDescription2() {
        return this.Description2;
    }

    public void setFranOwnerId(String franOwnerId) {
        this.FranOwnerId = franOwnerId;
    }

    public String getFranOwnerId() {
        return this.FranOwnerId;
    }

    public void setFranchiseUrl(String franchiseUrl) {
        this.FranchiseUrl = franchiseUrl;
    }

    public String getFranchiseUrl() {
        return this.FranchiseUrl;
    }

    public void setPrePayAvailable(String prePayAvailable) {
        this.PrePayAvailable = prePayAvailable;
    }

    public String getPrePayAvailable() {
        return this.PrePayAvailable;
    }

    public void setPriceURLPage(String priceURLPage) {
        this.PriceURLPage = priceURLPage;
    }

    public String getPriceURLPage() {
        return this.PriceURLPage;
    }

    public void setPricingURL(String pricingURL) {
        this.PricingURL = pricingURL;
    }

    public String getPricingURL() {
        return this.PricingURL;
    }

    public void setWeeklyFee(String weeklyFee) {
        this.WeeklyFee = weeklyFee;
    }

    public String getWeeklyFee() {
        return this.WeeklyFee;
    }

    /**
     * SiteId is separate from Id and PriceZoneId; setting one leaves the others unchanged.
     */
    public void setSiteId(String siteId) {
        this.SiteId = siteId;
    }

    public String getSiteId() {
        return this.SiteId;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return this.Name;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    public String getArea() {
        return this.Area;
    }

    public void setDrivingDirection(String drivingDirection) {
        this.DrivingDirection = drivingDirection;
    }

    public String getDrivingDirection() {
        return this.DrivingDirection;
    }

    public void setFranchiseAnnouncement(String franchiseAnnouncement) {
        this.FranchiseAnnouncement = franchiseAnnouncement;
    }

    public String getFranchiseAnnouncement() {
        return this.FranchiseAnnouncement;
    }

    public void setGcmsAnnouncement(String gcmsAnnouncement) {
        this.GcmsAnnouncement = gcmsAnnouncement;
    }

    public String getGcmsAnnouncement() {
        return this.GcmsAnnouncement;
    }

    public void setLocationAnnouncement(String locationAnnouncement) {
        this.LocationAnnouncement = locationAnnouncement;
    }

    public String getLocationAnnouncement() {
        return this.LocationAnnouncement;
    }
}
