/*
 * Gson model wrapping the ot_datetimes list, where each entry is a date with its time strings.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Calendar {

    @SerializedName("ot_datetimes")
    private List<DateTime> otDatetimes;

    public List<DateTime> getOtDatetimes() {
        return otDatetimes;
    }
}
