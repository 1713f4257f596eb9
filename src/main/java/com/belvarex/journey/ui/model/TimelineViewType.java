/*
 * Lists the timeline view kinds, each with an integer code from getTimelineTypeInt and a toString
 * name that matches the constant's name.
 */
package com.belvarex.journey.ui.model;

public enum TimelineViewType {

    BADGE_MESSAGE_VIEW(3, "BADGE_MESSAGE_VIEW"),
    REGULAR_MESSAGE_VIEW(4, "REGULAR_MESSAGE_VIEW"),
    EMPTY_VIEW(5, "EMPTY_VIEW"),
    ERROR_VIEW(6, "ERROR_VIEW");

    private int timelineTypeInt;
    private String timelineTypeString;

    TimelineViewType(int timelineTypeInt, String timelineTypeString) {
        this.timelineTypeInt = timelineTypeInt;
        this.timelineTypeString = timelineTypeString;
    }

    /**
     * Codes run from 3 to 6 and do not match ordinal(); for example, EMPTY_VIEW has ordinal 2 but
     * code 5.
     */
    public int getTimelineTypeInt() {
        return timelineTypeInt;
    }

    @Override
    public String toString() {
        return timelineTypeString;
    }
}
