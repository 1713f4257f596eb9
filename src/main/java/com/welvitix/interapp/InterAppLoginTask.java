/*
 * Base class for the login runnables. It supplies a logging tag, a post helper that retries once
 * with a fresh HTTPS client after an I/O failure, and a null check that marks the login state as
 * failed.
 */
package com.welvitix.interapp;

import android.util.Log;

import java.util.Vector;

public class InterAppLoginTask {
	private String TAG;
    private Vector<AuthenticationListener> mListeners;

	public InterAppLoginTask(String loggingTag) {
		TAG = loggingTag;					        
	}

    /**
     * Declares callbacks for the user id, auth token, login thread, status code and account type.
     */
    interface InterAppLoginInterface {
        public void setUserId(String userId);
        public void setAuthToken(String authToken);
        public void setLoginThread(Thread aThread);
        public void handleLoginState(InterAppAuthenticationEnums.LoginStatusCodes state);
        public void setAccountType(InterAppAuthenticationEnums.AccountTypes type);
    }


    protected String postJsonRequest(String json, ENVIRONMENT e) {    	
        InterAppHttpsClient httpsClient = new InterAppHttpsClient();
        String response = httpsClient.processPostRequest(json, e);
        // check for reset and run again
		if (httpsClient.getFailedWithReset()) {
			Log.i(TAG, "Handling HTTP Reset error.");
            InterAppHttpsClient httpsClient1 = new InterAppHttpsClient();
			response = httpsClient1.processPostRequest(json, e);
		}
		
		return response;
    }

    protected boolean validJsonResponse(String response, LoginState state) {
    	boolean result = true;
    	// Only null counts as invalid here; a non-2xx body prefixed with "ERROR:/" returns true.
    	if (response == null) {
    		result = false;
			Log.e(TAG, "API Error: Null response from authentication server.");
	    	state.setErrorState("Invalid (null) response from authentication server.");
    	}

    	return result;
    }
}
