/*
 * A serializable record of one meeting's schedule, place, leader name and type icon details. Each
 * field is a string that starts empty rather than null, and the class declares no methods.
 */
package com.belvarex.coaching.model;

import java.io.Serializable;

public class WWMeeting implements Serializable {

    private String Announcement = "";
    private String Icon = "";
    private String IconDescription = "";
    private String Id = "";
    private String Language = "";
    private String Location = "";
    private String MeetingDay = "";
    private String EndTime = "";
    private String LeaderFName = "";
    private String LeaderLName = "";
    private String Time = "";
    private String TypeIconName = "";
    private String TypeIconUrl = "";
    private String TypeId = "";
    private String TypeName = "";
    private String WWIType = "";
    private String Name = "";
}
