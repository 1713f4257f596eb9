/*
 * Holds one day's meeting entry: a numeric day id, a day label and two optional time texts, along
 * with a visibility check and a localized short day name.
 */
package com.belvarex.coaching.model;

import java.util.Calendar;
import java.util.Locale;

public class MeetingTime {

    private int dayId;
    private String day;
    private String meetingTime;
    private String openHours;

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getOpenHours() {
        return openHours;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    /**
     * Returns true only when the day is non-empty and at least one of meetingTime or openHours is
     * non-empty; for example, a set day with both times empty gives false.
     */
    public boolean isValidMeetingTimeToShow() {
        return !(getDay() == null || getDay().isEmpty()) && !((getMeetingTime() == null || getMeetingTime().isEmpty()) && (getOpenHours() == null || getOpenHours().isEmpty()));
    }

    /**
     * dayId is used as a Calendar.DAY_OF_WEEK value, where 1 is Sunday and 7 is Saturday; for
     * example, 2 in an English locale gives MON.
     */
    public String getDayFormatted(Locale locale) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, getDayId());

        return cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale).toUpperCase();
    }
}
