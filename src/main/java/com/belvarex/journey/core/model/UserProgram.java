/*
 * Gson model holding the daily point target that the healthy-eating chart binds.
 */
package com.belvarex.journey.core.model;

import com.google.gson.annotations.Expose;

public class UserProgram {

    @Expose
    private Integer dailyPointTarget;

    public Integer getDailyPointTarget() {
        return dailyPointTarget;
    }
}
