/*
 * Read-only Gson model of one booking: an id, the provider, created and start times held as
 * strings, a session state and a subbed booking number. The last two are read from the snake-case
 * keys session_state and subbed_booking.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

public class BookingDisplay {

    private String created;
    private BookProvider provider;
    private String start;
    @SerializedName("session_state")
    private String sessionState;
    @SerializedName("subbed_booking")
    private Number subbedBooking;
    private Number id;

    public Number getId() {
        return id;
    }

    public BookProvider getProvider() {
        return provider;
    }

    public String getStart() {
        return start;
    }

    public String getSessionState() {
        return sessionState;
    }

    public Number getSubbedBooking() {
        return subbedBooking;
    }

    public String getCreated() {
        return created;
    }
}
