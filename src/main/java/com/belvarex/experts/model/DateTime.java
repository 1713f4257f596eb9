/*
 * One date string paired with a list of time strings, read by Gson.
 */
package com.belvarex.experts.model;

import java.util.List;

public class DateTime {
    private String date;
    private List<String> times;

    public List<String> getTimes() {
        return times;
    }

    public String getDate() {
        return date;
    }
}
