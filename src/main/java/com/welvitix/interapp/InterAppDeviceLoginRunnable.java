/*
 * Runs the device-account login on a background thread. The constructor copies the organization
 * and device UUID into a LoginState. run wraps handleLogin between the authentication manager's
 * pre and post hooks. handleLogin posts the device JSON through the inherited postJsonRequest,
 * then records either success with a token or an error on that same state.
 */
package com.welvitix.interapp;

import android.os.Debug;
import android.util.Log;

import com.welvitix.utility.InterAppUtility;
import com.welvitix.utility.JsonParser;

public class InterAppDeviceLoginRunnable extends InterAppLoginTask implements Runnable {
	private static final String TAG = "InterAppDeviceLoginRunnable";	
	private static InterAppAuthenticationEnums.AccountTypes THIS_USER_TYPE = InterAppAuthenticationEnums.AccountTypes.DEVICE;
	
    private InterAppUtility Logger = new InterAppUtility(InterAppDeviceLoginRunnable.class.getName());

	private final LoginState mLoginState;

	public InterAppDeviceLoginRunnable(ENVIRONMENT env) {
		super(TAG);

		InterAppOverrideConfig gInterAppConfig = InterAppOverrideConfig.getInstance();
		InterAppDeviceInfo dInfo = InterAppDeviceInfo.getInstance();
		
		// Organization and UUID are captured now, so device info must be initialized before
		// construction or the UUID stays null.
		mLoginState = new LoginState(gInterAppConfig.GetOrganizationName(), dInfo.getUuid(), THIS_USER_TYPE, env);		
		
		if (!InterAppDeviceInfo.getInstance().isInitialized()) {
            Log.d(TAG, "**** WARNING ****: Device info has not been initialized. It must be initialized before attempting to call login.");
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
		final LoginState parentObj = mLoginState;
		Logger.ec(TAG, "Starting device login process");

		try {
            // Exceptions escaping handleLogin are only logged, so control always reaches
            // handlePostExecute with the same state object.
            handleLogin(mLoginState);
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		}

		Log.i(TAG, "Check login Result");
		sAuthManager.handlePostExecute(parentObj);	
	}
	
	private void handleLogin(LoginState state) {
		Log.d(TAG, "Begin HandleLogin.");
		InterAppDeviceInfo dInfo = InterAppDeviceInfo.getInstance();
		Log.d(TAG, "DeviceInfo: " + dInfo.toString());
    	JsonParser parser = new JsonParser();
		final String mLoginResponse;
		final String loginJson = parser.GenerateDeviceLoginJSON(
				dInfo, 
				state.getOrganization(), 
				"ClientAppServiceUser", 
				"YOUR_SERVICE_PASSWORD", 
				state.getUserId());
		// The login stops after setting the error, so no request is posted without a body.
		if (loginJson == null) {
		  	state.setErrorState("Login request serialization failed.");
		  	return;
		}

		Log.d(TAG, "Trying to login.");
		Log.d(TAG, "Runtime Environment: " + state.toString());

		//%&%&%&%&%&%&%&%&%&%& Post the json data to core
		mLoginResponse = postJsonRequest(loginJson, state.getEnvironment());

		// validJsonResponse rejects only a null response, and sets the error itself; an "ERROR:/"
		// body from a non-2xx reply still goes on to token extraction.
		if(validJsonResponse(mLoginResponse, state)){
			Log.d(TAG, "Core responded to login.");
			final String mToken = JsonParser.getStringFromJSON(mLoginResponse, "APIResponse", "AuthToken"); // consume auth token
			// Only a non-null token that differs from the zero GUID reaches setSuccessState; the
			// other two cases record an error message instead.
			if (mToken == null) {
				state.setErrorState("AuthToken value is null.");
			} else if (mToken.equals("00000000-0000-0000-0000-000000000000")) {
				state.setErrorState("AuthToken value is zero.");
			} else {
				// good to return state.
				state.setSuccessState(mToken);
			}
		}
	}
}
