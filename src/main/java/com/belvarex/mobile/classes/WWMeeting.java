/*
 * Represents one meeting as a flat set of string properties: announcement, icon data, ids,
 * language, location, day, start and end time, leader names, type details and a name. Each setter
 * and getter stores or returns the string as given with no parsing, so times and days stay in
 * whatever text form the caller supplied. Every field starts as an empty string, so a new object
 * reads as blanks rather than nulls until a setter receives null.
 */
package com.belvarex.mobile.classes;

public class WWMeeting {

    private String Announcement = "";
    private String Icon = "";
    private String IconDescription = "";
    private String Id = "";
    private String Language = "";
    /**
     * Location here is plain text with no link to a WWLocation object; the link runs the other
     * way, through the meeting list a WWLocation holds.
     */
    private String Location = "";
    /**
     * Day and times are strings, so sorting or comparing meetings by time needs parsing first.
     */
    private String MeetingDay = "";
    private String EndTime = "";
    /**
     * First and last name are separate fields, and no combined name is provided here.
     */
    private String LeaderFName = "";
    private String LeaderLName = "";
    private String Time = "";
    private String TypeIconName = "";
    private String TypeIconUrl = "";
    /**
     * The type is described by four separate strings; setting one does not update the others, so
     * callers must keep them consistent.
     */
    private String TypeId = "";
    private String TypeName = "";
    private String WWIType = "";
    private String Name = "";


    public void setAnnouncement(String announcement) {
        this.Announcement = announcement;
    }

    public String getAnnouncement() {
        return this.Announcement;
    }

    public void setIcon(String icon) {
        this.Icon = icon;
    }

    public String getIcon() {
        return this.Icon;
    }

    public void setIconDescription(String iconDescription) {
        this.IconDescription = iconDescription;
    }

    public String getIconDescription() {
        return this.IconDescription;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getId() {
        return this.Id;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public String getLanguage() {
        return this.Language;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getLocation() {
        return this.Location;
    }

    public void setMeetingDay(String meetingDay) {
        this.MeetingDay = meetingDay;
    }

    public String getMeetingDay() {
        return this.MeetingDay;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public String getEndTime() {
        return this.EndTime;
    }

    public void setLeaderFName(String leaderFName) {
        this.LeaderFName = leaderFName;
    }

    public String getLeaderFName() {
        return this.LeaderFName;
    }

    public void setLeaderLName(String leaderLName) {
        this.LeaderLName = leaderLName;
    }

    public String getLeaderLName() {
        return this.LeaderLName;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public String getTime() {
        return this.Time;
    }

    public void setTypeIconName(String typeIconName) {
        this.TypeIconName = typeIconName;
    }

    public String getTypeIconName() {
        return this.TypeIconName;
    }

    public void setTypeIconUrl(String typeIconUrl) {
        this.TypeIconUrl = typeIconUrl;
    }

    public String getTypeIconUrl() {
        return this.TypeIconUrl;
    }

    public void setTypeId(String typeId) {
        this.TypeId = typeId;
    }

    public String getTypeId() {
        return this.TypeId;
    }

    public void setTypeName(String typeName) {
        this.TypeName = typeName;
    }

    public String getTypeName() {
        return this.TypeName;
    }

    public void setWWIType(String wWIType) {
        this.WWIType = wWIType;
    }

    public String getWWIType() {
        return this.WWIType;
    }

    /**
     * Name is independent of TypeName and Location; each is set on its own.
     */
    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return this.Name;
    }

}
