/*
 * Wraps one body string for logout; the constructor delegates to setBody.
 */
package com.belvarex.auth.networking.model;

public class LogoutBody {
    private String body;

    public LogoutBody(String body) {
        setBody(body);
    }

    public void setBody(String body) {
        this.body = body;
    }
}
