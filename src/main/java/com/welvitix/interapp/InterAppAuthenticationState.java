/*
 * Singleton that tracks login progress by listening to the authentication manager. Its constructor
 * registers it as a listener, so it records events only after getInstance is first called. A start
 * event moves it to AUTHENTICATING and updates the retry count; success moves it to IDENTIFIED or
 * ANONYMOUS; failure moves it to ERROR with the event's message. The auth token itself is read
 * from the InterAppAuthToken singleton rather than stored here.
 */
package com.welvitix.interapp;

import android.util.Log;

import com.welvitix.interapp.InterAppAuthenticationEnums.AccountTypes;

import java.util.Date;

public class InterAppAuthenticationState implements AuthenticationListener {
    private static final String TAG = "InterAppAuthenticationState";
    /**
     * The earliest representable Date marks attempts and successes that have not happened yet.
     */
    public static final Date MINIMUM_DATE = new Date(Long.MIN_VALUE);
    private static InterAppAuthenticationState mInstance = null;


    public enum AuthenticationStatusCodes {

        NOT_AUTHENTICATED("Not Authenticated"),
        AUTHENTICATING("Authenticating"),
        ANONYMOUS("Anonymous"),
        IDENTIFIED("Identified"),
        ERROR("Error");

        private final String name;

        private AuthenticationStatusCodes(String s) {
            name = s;
        }


        public boolean equalsName(String otherName) {
            return (otherName == null)?false:name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

    }

    private AuthenticationStatusCodes mState = AuthenticationStatusCodes.NOT_AUTHENTICATED;
    private String mErrorMessage = "";
    /**
     * Remains MINIMUM_DATE until the first start event.
     */
    private Date mLastLoginAttempt = MINIMUM_DATE;
    private Date mLastSuccessfulLogin = MINIMUM_DATE;
    private int mRetryCount = 0;

    private InterAppAuthenticationState() {
        // add ourselves to the AuthenticationManager listener list
        InterAppAuthenticationManager.getInstance().addListener(this);
    }

    public static InterAppAuthenticationState getInstance() {
        if(mInstance == null) {
            mInstance = new InterAppAuthenticationState();
        }
        return mInstance;
    }

    public AuthenticationStatusCodes getCurrentState() { return mState; }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getAuthToken() {
        // Returns null whenever the token singleton holds no value.
        return InterAppAuthToken.getInstance().toString();
    }

    public String getState() {
        return mState.toString();
    }

    public Date getLastLoginAttempt() {
        return mLastLoginAttempt;
    }

    public Date getLastSuccessfulLogin() {
        return mLastSuccessfulLogin;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public interface AuthenticationStateListener {
    }
    
    @Override
    public void onLoginStart(LoginStartEventMessage e) {
        Log.i(TAG, "Processing Login Start event.");
        // The count grows only while attempts keep failing: fail, start gives 1; fail, start gives
        // 2; a start after success resets it to 0.
        if (mState.equals(AuthenticationStatusCodes.ERROR))
            mRetryCount++;
        else mRetryCount = 0;

        mState = AuthenticationStatusCodes.AUTHENTICATING;
        mLastLoginAttempt = new Date();
        mErrorMessage = "";
    }

    @Override
    public void onLoginSuccess(LoginSuccessEventMessage e) {
        Log.i(TAG, "Processing Login Success event.");

        // Compares against the display name "Identified"; any other account type, including
        // device, yields ANONYMOUS.
        if (e.getAccountType().equals(AccountTypes.IDENTIFIED.toString()))
             mState = AuthenticationStatusCodes.IDENTIFIED;
        else mState = AuthenticationStatusCodes.ANONYMOUS;

        mLastSuccessfulLogin = new Date();
        // On success the message field holds "Success" rather than staying empty.
        mErrorMessage = "Success";
    }

    @Override
    public void onLoginFailed(LoginFailedEventMessage e) {
        Log.i(TAG, "Processing Login Failed event.");

        // Failure leaves the retry count unchanged; the next start event increments it because the
        // state is ERROR.
        mState = AuthenticationStatusCodes.ERROR;
        mErrorMessage = e.getErrorMessage();
    }
}
