package com.belvarex.activity.model;

import java.util.LinkedHashMap;

/**
 * An entity that will contain enough information to decipher the 3 different scenarios for the
 * dashboard
 */

public class DashboardMetric {

    private int weeklyGoal;
    private int weeklyValue;
    /**
     * The LinkedHashMap keeps the daily values in the order they were inserted; it is null when
     * missing from the response.
     */
    private LinkedHashMap<String, Integer> dailyValues;

    public int getWeeklyGoal() {
        return weeklyGoal;
    }

    public int getWeeklyValue() {
        return weeklyValue;
    }

    public LinkedHashMap<String, Integer> getDailyValues() {
        return dailyValues;
    }
}
