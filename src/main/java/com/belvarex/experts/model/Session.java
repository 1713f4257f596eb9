/*
 * Session request model whose start and phone are write-only; coachId, under the JSON name
 * coach_id, is the only field that also has a getter.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

public class Session {
    @SerializedName("coach_id")
    private String coachId;
    private String start;
    private String phone;

    public void setStart(String start) {
        this.start = start;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }
}
