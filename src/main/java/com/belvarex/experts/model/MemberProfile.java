/*
 * Serializable member profile that Gson fills from JSON and exposes through read-only getters;
 * phone has no annotation, so it maps to a key of the same name.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberProfile implements Serializable {

    private String phone;

    @SerializedName("sms_phone")
    private String smsPhone;

    @SerializedName("member_type")
    private String memberType;

    /**
     * Declared as Number rather than a primitive, so a missing key leaves it null; check for null
     * before converting with intValue or similar.
     */
    @SerializedName("upcoming_bookings_count")
    private Number upcomingBookingsCount;

    /**
     * Boxed Boolean: it stays null when the key is absent, so unboxing it without a check throws.
     */
    @SerializedName("has_completed_first_booking")
    private Boolean hasCompletedFirstBooking;

    @SerializedName("chat_id")
    private String chatId;

    public String getPhone() {
        return phone;
    }

    public String getSmsPhone() {
        return smsPhone;
    }

    public String getMemberType() {
        return memberType;
    }

    public Number getUpcomingBookingsCount() {
        return upcomingBookingsCount;
    }

    public Boolean getHasCompletedFirstBooking() {
        return hasCompletedFirstBooking;
    }

    public String getChatId() { return this.chatId; }
}
