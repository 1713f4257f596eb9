/*
 * Gson model holding the number of unread timeline cards.
 */
package com.belvarex.journey.core.model;

import com.google.gson.annotations.Expose;

public class UnreadCardCount {

    @Expose
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
