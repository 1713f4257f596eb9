/*
 * Holds an auth token string set through the constructor; the class offers a setter for it but no
 * getter.
 */
package com.belvarex.coaching.events;

public class EventInterAppLoginSuccess {
    private String authToken;

    public EventInterAppLoginSuccess(String authToken) {
        setAuthToken(authToken);
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
