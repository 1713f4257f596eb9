package com.belvarex.coaching.events;

import com.android.volley.VolleyError;

public class EventCheckChatAvailabilityError {
    private VolleyError volleyError;
    private Exception exception;
    private boolean timerRequest = false;

    /**
     * The timerRequest argument is never stored, so isTimerRequest always returns false for events
     * built here.
     */
    public EventCheckChatAvailabilityError(VolleyError volleyError, Exception exception, boolean timerRequest) {
        setVolleyError(volleyError);
        setException(exception);
    }

    public void setVolleyError(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Always false, because the constructor does not assign the field.
     */
    public boolean isTimerRequest() {
        return timerRequest;
    }

}
