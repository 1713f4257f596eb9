/*
 * Runs an identified-user login on a background thread, using a person profile in place of device
 * credentials. The constructor attaches the current device info JSON to the person and wraps it in
 * a LoginStateProfile. run wraps handleLogin between the authentication manager's pre and post
 * hooks. handleLogin serializes the person as a named JSON object, posts it through the inherited
 * postJsonRequest, and marks the state with the returned token or an error.
 */
package com.welvitix.interapp;

import android.os.Debug;
import android.util.Log;

import com.welvitix.utility.InterAppUtility;
import com.welvitix.utility.JsonParser;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

public class InterAppIdentifiedLoginRunnable extends InterAppLoginTask
		implements Runnable {
	private static final String TAG = "InterAppIdentifiedLoginRunnable";
	private static InterAppAuthenticationEnums.AccountTypes THIS_USER_TYPE = InterAppAuthenticationEnums.AccountTypes.IDENTIFIED;

    private InterAppUtility Logger = new InterAppUtility(InterAppIdentifiedLoginRunnable.class.getName());

	/**
	 * Carries the person, account type and environment, and collects the success or error outcome
	 * that handlePostExecute receives.
	 */
	private final LoginStateProfile mLoginState;

	public InterAppIdentifiedLoginRunnable(ENVIRONMENT env, IAPerson person) {
        super(TAG);
        InterAppDeviceInfo dInfo = InterAppDeviceInfo.getInstance();
        if (person != null) {
            // The device JSON is a snapshot taken at construction, so device info should be
            // initialized first; a null person is passed on unchanged.
            person.setDeviceInfo(dInfo.getJsonObject());
        }
		mLoginState = new LoginStateProfile(person, THIS_USER_TYPE, env);
		
		if (!InterAppDeviceInfo.getInstance().isInitialized()) {
            Log.d(TAG,
                    "**** WARNING ****: Device info has not been initialized. It must be initialized before attempting to call login.");
		}
	}
	
	@Override
	public void run() {
        InterAppAuthenticationManager sAuthManager = InterAppAuthenticationManager.getInstance();
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		sAuthManager.handlePreExecute(mLoginState);
		
		// Break for debugging.
		if (InterAppOverrideConfig.getInstance().GetDebugBreakOnBackgroundProcess()) {
			Debug.waitForDebugger();
		}
		Logger.ec(TAG, "Starting identified user login process");

		try {
            // Exceptions escaping handleLogin are only logged, so handlePostExecute always runs
            // with this state.
            handleLogin(mLoginState);
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		}

		Log.i(TAG, "Check login Result");
		sAuthManager.handlePostExecute(mLoginState);
	}
	
	private void handleLogin(LoginStateProfile state) {
      	Log.d(TAG, "Begin HandleLogin.");
      	String profileRequest = "";

      	try {
			// The object is wrapped under the name "UserDietPlan" and built from the fields that
			// introspectFields reports for the same person.
			profileRequest = state.getPerson().toJsonNamedObjectString("UserDietPlan", state.getPerson().introspectFields());
		} catch (IllegalAccessException e) {
            Logger.ec(TAG, "Internal error. Cannot access person object method toJsonNamedObjectString." + e.getMessage());
			e.printStackTrace();
			state.setErrorState(e.getMessage());
			return;
		} catch (IllegalArgumentException e) {
			Log.d(TAG, "Internal error. Bad parameters passed to person.toJsonNamedObjectString. " + e.getMessage());
			e.printStackTrace();
			state.setErrorState(e.getMessage());
			return;
		} catch (JSONException e) {
			Log.d(TAG, "Person class cannot be serialized. Check documentation. " + e.getMessage());
			e.printStackTrace();
			state.setErrorState(e.getMessage());
			return;
		} catch (InvocationTargetException e) {
			Log.d(TAG, "Person class cannot be serialized. Method invocation faild while retrieving base values. " + e.getMessage());
			e.printStackTrace();
			state.setErrorState(e.getMessage());
			return;
		}

      	// Each catch above returns early, so this check only
      	// triggers on a null return; the post is skipped in either case.
      	if (profileRequest == null) {
		  	state.setErrorState("Login request serialization failed.");
		  	return;
		}

      	Log.d(TAG, "Serialized IAPerson Object.");      	
		//%&%&%&%&%&%&%&%&%&%& Post the json data to core
      	final String mLoginResponse = postJsonRequest(profileRequest, state.getEnvironment());

      	// As in the device login, only a null response fails here; the token check then rejects a
      	// null or zero-GUID token.
      	if(validJsonResponse(mLoginResponse, state)){
			Log.d(TAG, "Profile Response received.");
			final String mAuth = JsonParser.getStringFromJSON(mLoginResponse, "APIResponse", "AuthToken"); // consume auth token
			if (mAuth == null) {
				state.setErrorState("AuthToken value is null.");
			} else if (mAuth.equals("00000000-0000-0000-0000-000000000000")) {
				state.setErrorState("AuthToken value is zero.");
			} else {
				// good to return state.
				state.setSuccessState(mAuth);
			}
		}		
	}
}
