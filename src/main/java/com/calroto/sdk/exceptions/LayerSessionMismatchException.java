package com.calroto.sdk.exceptions;

/**
 * LayerSessionMismatchException is thrown if an authenticated session with different user id can not be replaced
 * with requested user id.
 */
public class LayerSessionMismatchException extends LayerException {

    private final String activeUserId;
    private final String providedUserId;

    /**
     * Both ids are kept as given and also formatted into the message, so a null id shows as "null"
     * in the text.
     */
    public LayerSessionMismatchException(String activeUserId, String providedUserId) {
        super(LayerException.Type.SESSION_USER_MISMATCH, String.format("Session with different IDs already active. Currently active user: %s . Provided user: %s. Closing current session.", activeUserId, providedUserId));
        this.activeUserId = activeUserId;
        this.providedUserId = providedUserId;
        // Marks this exception as public so it can reach callers outside the SDK rather than
        // staying internal.
        setPublicException();
    }

    public String getActiveUserId() {
        return activeUserId;
    }

    public String getProvidedUserId() {
        return providedUserId;
    }

}
