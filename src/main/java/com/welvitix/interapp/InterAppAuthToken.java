package com.welvitix.interapp;

/**
 * Process-wide holder for the current auth token.
 */
public class InterAppAuthToken {

    /**
     * value to use when there is no authentication token (an empty GUID).
     */
    public static final String Empty = "00000000-0000-0000-0000-000000000000";

    /** singleton instance of the request token */
    private static InterAppAuthToken mInstance = null;

    /** the string representation of the authorization token. */
    private String mAuthToken = null;

    /** indicates that the value of the token has been set (even if the token is an empty GUID) */
    private boolean mHasValue = false;

    /** Constructor is private since this class implements a Singleton
     * pattern.
     */
    private InterAppAuthToken() {
    }

    /**
     * Singleton method to get the current instance of the mAuthToken.
     * @return static instance of InterAppAuthToken
     */
    public static InterAppAuthToken getInstance() {
        // The check is unsynchronized, so concurrent first calls can create separate instances.
        if (null == mInstance) {
            mInstance = new InterAppAuthToken();
        }

        return mInstance;
    }

    /** Gets the String representation of this InterAppAuthToken. */
    @Override
    public String toString() {
        // Null whenever hasValue() is false.
        return mAuthToken;
    }

    /** indicates that the token has a value. This will return true even if the value is an empty GUID. */
    public boolean hasValue() {
        return mHasValue;
    }

    /**
     * save the auth token. null or empty strings clear the value and prepare it to receive a new
     * (non-empty, non-null) value.
     * @param authToken string representation of the authentication token.
     */
    public synchronized void setValue(String authToken) {
        // An empty string is treated the same as null, so hasValue() never pairs with an empty
        // token.
        if ((authToken == null) || authToken.isEmpty()) {
            mAuthToken = null;
            mHasValue = false;
        } else {
            mAuthToken = authToken;
            mHasValue = true;
        }
    }

    /**
     * legacy accessor; returns the same value as toString().
     */
    public String getValue_DEPRECATED(){
    	return this.toString();
    }
    
    /**
     * clear the value of the auth token.
     * @return the previous value of the token.
     */
    public synchronized String clearValue() {
        // Returns null if no token was set.
        String result = mAuthToken;
        mAuthToken = null;
        mHasValue = false;
        return result;
    }
}
