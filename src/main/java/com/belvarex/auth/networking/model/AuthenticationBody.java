/*
 * Wraps one payload string for authentication; the constructor and setPayload both assign it.
 */
package com.belvarex.auth.networking.model;

public class AuthenticationBody {
    private String payload;

    public AuthenticationBody(String payload) {
        setPayload(payload);
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
