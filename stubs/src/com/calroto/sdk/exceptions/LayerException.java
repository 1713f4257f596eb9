// Stand-in for the chat SDK's exception (com.calroto.sdk, not served), written from its callers in
// the tree: an exception of one of the SDK's error types, with a message, that the SDK may mark as
// one its callers are to see.
package com.calroto.sdk.exceptions;

public class LayerException extends RuntimeException {

    public enum Type { AUTHENTICATION_CHALLENGE, CONFLICT, SESSION_USER_MISMATCH }

    private final Type type;
    private boolean publicException;

    public LayerException(Type type) {
        this(type, null);
    }

    public LayerException(Type type, String message) {
        super(message);
        this.type = type;
    }

    protected void setPublicException() {
        publicException = true;
    }
}
