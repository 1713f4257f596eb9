/*
 * Keeps the day the tracker shows in temporary preferences, as a yyyy-MM-dd string under one key.
 * putTrackerDate stores the key only for a day other than today and removes it for today. So
 * getTrackerDate falls back to the current day whenever nothing is stored, and moves on to the new
 * day after midnight. isDateToday compares the device's current date with the tracker date, both
 * formatted by TimeUtil.
 */
package com.belvarex.food.common.manager;

import com.belvarex.food.common.util.DateUtils;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.util.TimeUtil;

import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TrackerDateManager {
    private static final String KEY_SHARED_DATE_REFERENCE = "KEY_SHARED_DATE_REFERENCE";

    /**
     * This pattern is what getToday produces and what LocalDate.parse in getTrackerDate expects
     * back.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    private TempPreferencesManager tempPreferencesManager;

    public TrackerDateManager(TempPreferencesManager tempPreferencesManager) {
        this.tempPreferencesManager = tempPreferencesManager;
    }

    public Date getTrackerDate() {
        String trackerDate = tempPreferencesManager.getString(KEY_SHARED_DATE_REFERENCE, getToday());
        return LocalDate.parse(trackerDate).toDate();
    }

    public void putTrackerDate(Date date) {
        String serverDate = dateFormatter.print(DateUtils.toLocalDate(date));
        // Removing the key rather than storing today's string stops today from being pinned;
        // otherwise the tracker would stay on this date after the day changes.
        if (TrackerDateManager.this.isDateToday(date)) {
            tempPreferencesManager.edit().remove(KEY_SHARED_DATE_REFERENCE).apply();
        } else {
            tempPreferencesManager.putString(KEY_SHARED_DATE_REFERENCE, serverDate);
        }
    }

    private boolean isTrackerDate(String date) {
        return date.equals(TimeUtil.format(getTrackerDate()));
    }

    private String getToday() {
        return dateFormatter.print(DateUtils.toLocalDate(new Date()));
    }

    private boolean isDateToday(Date date) {
        String trackedDateString = dateFormatter.print(DateUtils.toLocalDate(date));
        String todayString = getToday();
        return trackedDateString.equals(todayString);
    }

    public boolean isDateToday() {
        String trackerDate = TimeUtil.getCurrentDeviceDate();
        return isTrackerDate(trackerDate);
    }
}
