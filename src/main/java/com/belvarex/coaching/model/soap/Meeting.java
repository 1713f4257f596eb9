/*
 * Holds one scheduled meeting read from the SOAP response and derives display times from its raw
 * time strings. The start and end strings are trimmed to clock text by the same substring rule.
 * Whether a meeting counts as open hours comes from its MeetingType. Location uses these results
 * to group meetings by weekday.
 */
package com.belvarex.coaching.model.soap;

import java.io.Serializable;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;

public class Meeting implements Serializable {

    @Element(name = "Announcement",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String announcement;
    @Element(name = "Icon",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String icon;
    @Element(name = "IconDescription",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String iconDescription;
    @Element(name = "Id",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Long id;
    @Element(name = "Language",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String language;
    @Element(name = "MeetingDay",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String meetingDay;
    @Element(name = "MeetingEndTime",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String meetingEndTime;
    @Element(name = "MeetingLeader",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private MeetingLeader meetingLeader;
    @Element(name = "MeetingTime",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String meetingTime;
    @Element(name = "MeetingType",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private MeetingType meetingType;

    /**
     * Optional nil maps: each entry comes from a Location or Name element, with its i:nil
     * attribute as the key and its text as the value.
     */
    @ElementMap(key = "i:nil",
            entry = "Location",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> location;
    @ElementMap(key = "i:nil",
            entry = "Name",
            attribute = true,
            inline = true,
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Map<String, String> name;

    public Meeting() {
    }

    public String getMeetingDay() {
        return meetingDay;
    }

    public MeetingLeader getMeetingLeader() {
        return meetingLeader;
    }

    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public MeetingType getMeetingType() {
        return meetingType;
    }

    /**
     * False when there is no type, so a meeting without a MeetingType is treated as a regular
     * meeting.
     */
    public boolean isOpenHour() {

        return getMeetingType() != null && getMeetingType().isOpenHours();
    }

    /**
     * Gives a start-end range such as 10:00-12:00, but only for open-hour meetings; any other
     * meeting gets an empty string.
     */
    public String getOpenHours() {

        String openHours = "";

        if (getMeetingType() != null && getMeetingType().isOpenHours()) {
            openHours = getMeetingTimeFormatted() + "-" + getMeetingEndTimeFormatted();
        }

        return openHours;
    }

    /**
     * Keeps the text after the first T and drops the last three characters, so a value ending in
     * T09:30:00 becomes 09:30. With no T, indexOf gives -1 and the start is 0, so 09:30:00 alone
     * also gives 09:30. A string too short for the cut throws, and the catch then returns an empty
     * string.
     */
    public String getMeetingTimeFormatted() {

        String time = "";

        try {
            if (getMeetingTime() != null && !getMeetingTime().isEmpty()) {

                time = getMeetingTime().substring(getMeetingTime().indexOf("T") + 1,
                        getMeetingTime().length() - 3);
            }

        } catch (Exception e) {
        }

        return time;
    }

    /**
     * Applies the same trimming rule as getMeetingTimeFormatted to the end time. Null, empty or
     * too-short input gives an empty string.
     */
    public String getMeetingEndTimeFormatted() {

        String time = "";

        try {
            if (getMeetingEndTime() != null && !getMeetingEndTime().isEmpty()) {

                time = getMeetingEndTime().substring(getMeetingEndTime().indexOf("T") + 1,
                        getMeetingEndTime().length() - 3);
            }

        } catch (Exception e) {
        }

        return time;
    }
}
