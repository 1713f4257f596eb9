/*
 * Holds one meeting location parsed from the SOAP response and turns its meetings into a
 * per-weekday summary. Most fields are optional elements read by the Simple XML framework and
 * exposed through getters. getMeetingsTime orders the seven US English weekday names by their
 * Calendar numbers and calls getMeetingTimeForDay once per day. That method scans the whole
 * meetings list and splits each day's entries into regular meeting times and open-hour ranges.
 */
package com.belvarex.coaching.model.soap;

import com.belvarex.coaching.model.MeetingTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;

@Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
public class Location implements Serializable {

    @Element(name = "Address",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Address address;
    @Element(name = "ApproximateDistance",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Double approximateDistance;
    @Element(name = "Area",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Integer area;
    @Element(name = "DistanceFromCenterPoint",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Double distanceFromCenterPoint;
    @Element(name = "DrivingDirection",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String drivingDirection;
    @Element(name = "FranchiseAnnouncement",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String franchiseAnnouncement;
    @Element(name = "GcmsAnnouncement",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String gcmsAnnouncement;
    @Element(name = "Id",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Integer id;
    @Element(name = "LocationAnnouncement",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String locationAnnouncement;
    @ElementList(name = "Meetings",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private List<Meeting> meetings;
    @Element(name = "Name",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private String name;
    @Element(name = "PriceZone",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private PriceZone priceZone;
    @Element(name = "ShowMPButton",
            required = false)
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    private Boolean showMPButton;

    /**
     * Uses the same nil-map pattern as the address parts: each entry becomes a SiteId element,
     * with the key in its i:nil attribute. Unlike the other fields here, it is not marked
     * optional.
     */
    @Namespace(reference = "http://schemas.datacontract.org/2004/07/WW.Service.MF.Contract")
    @ElementMap(key = "i:nil",
            entry = "SiteId",
            attribute = true,
            inline = true)
    private Map<String, String> siteId;

    public Location() {
    }

    public Address getAddress() {
        return address;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getApproximateDistance() {
        return approximateDistance;
    }

    public String getDrivingDirection() {
        return drivingDirection;
    }

    public String getFranchiseAnnouncement() {
        return franchiseAnnouncement;
    }

    public String getGcmsAnnouncement() {
        return gcmsAnnouncement;
    }

    public String getLocationAnnouncement() {
        return locationAnnouncement;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

    /**
     * Returns an empty list when there are no meetings. Otherwise it returns exactly one
     * MeetingTime per weekday, Sunday first, including days with no meetings, whose two texts stay
     * empty.
     */
    public ArrayList<MeetingTime> getMeetingsTime() {

        final ArrayList<MeetingTime> meetingsTime = new ArrayList<>();

        if (getMeetings() != null && !getMeetings().isEmpty()) {

            // Get actual days ordered
            Map<String, Integer> days = Calendar.getInstance().getDisplayNames(Calendar.DAY_OF_WEEK,
                    Calendar.LONG,
                    Locale.US);

            // A Map gives no guaranteed order, so the entries are copied to a list and sorted by
            // their Calendar value. Sunday is 1 and Saturday is 7, so Sunday comes first.
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(days.entrySet());

            Collections.sort(entries,
                    new Comparator<Map.Entry<String, Integer>>() {
                        @Override
                        public int compare(Map.Entry<String, Integer> lhs,
                                           Map.Entry<String, Integer> rhs) {
                            return lhs.getValue().compareTo(rhs.getValue());
                        }
                    });

            for (Map.Entry<String, Integer> entry : entries) {
                meetingsTime.add(getMeetingTimeForDay(entry));
            }
        }

        return meetingsTime;
    }

    /**
     * Builds the entry for one weekday. Both texts start empty, then every meeting whose day
     * equals the weekday name is appended, keeping list order. For example, two regular Monday
     * meetings formatted 09:30 and 18:00, plus an open-hours meeting from 10:00 to 12:00, give
     * meeting time 09:30, 18:00 and open hours 10:00-12:00.
     */
    private MeetingTime getMeetingTimeForDay(Map.Entry<String, Integer> entry) {

        MeetingTime meetingTime = new MeetingTime();

        meetingTime.setDay(entry.getKey());
        meetingTime.setDayId(entry.getValue());
        // Starting from empty strings rather than null lets the appends below build text without a
        // null prefix.
        meetingTime.setMeetingTime("");
        meetingTime.setOpenHours("");

        for (Meeting meeting : getMeetings()) {

            // The match is exact and case-sensitive against the US English long names, so a day
            // given as monday or Mon is not counted for any weekday.
            if (meeting.getMeetingDay().equals(entry.getKey())) {

                // isOpenHour decides which text a meeting joins: a regular meeting adds only its
                // start time, and an open-hour meeting adds a start-end range.
                if (!meeting.isOpenHour()) {

                    // A comma goes in only when text is already present, so the first value never
                    // has one in front of it.
                    if (meetingTime.getMeetingTime() != null &&
                            !meetingTime.getMeetingTime().isEmpty()) {
                        meetingTime.setMeetingTime(meetingTime.getMeetingTime() + ", ");
                    }

                    meetingTime.setMeetingTime(meetingTime.getMeetingTime() + meeting.getMeetingTimeFormatted());

                } else {

                    if (meetingTime.getOpenHours() != null &&
                            !meetingTime.getOpenHours().isEmpty()) {
                        meetingTime.setOpenHours(meetingTime.getOpenHours() + ", ");
                    }

                    meetingTime.setOpenHours(meetingTime.getOpenHours() + meeting.getOpenHours());
                }
            }
        }

        return meetingTime;
    }
}
