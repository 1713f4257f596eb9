package com.belvarex.coaching.events;

import com.android.volley.VolleyError;

public class EventCheckChatAvailabilityError {
    private VolleyError volleyError;
    private Exception exception;
    private boolean timerRequest = false;

    /**
     * The timerRequest argument is stored, so isTimerRequest returns the value passed here.
     */
    public EventCheckChatAvailabilityError(VolleyError volleyError, Exception exception, boolean timerRequest) {
        setVolleyError(volleyError);
        setException(exception);
        this.timerRequest = timerRequest;
    }

    public void setVolleyError(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * The timer flag passed to the constructor.
     */
    public boolean isTimerRequest() {
        return timerRequest;
    }

}
