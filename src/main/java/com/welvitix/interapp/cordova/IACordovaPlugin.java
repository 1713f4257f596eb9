/*
 * Bridges JavaScript calls from a Cordova web view to native actions: storing an auth token,
 * reading the device's line-1 phone number, showing a blocking error dialog, and finishing the
 * hosting activity. execute dispatches on the action name, and each handler reports back through
 * the supplied CallbackContext. Token storage and phone lookup run on Cordova's thread pool, the
 * dialog is built on the UI thread, and finishing runs on the thread that called execute. The two
 * InterAppUtility fields refer to one object, whose Ctx is set to the activity before resource ids
 * are looked up through it.
 */
package com.welvitix.interapp.cordova;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.welvitix.interapp.InterAppAuthToken;
import com.welvitix.utility.InterAppUtility;

import org.apache.cordovaIA.CallbackContext;
import org.apache.cordovaIA.CordovaPlugin;
import org.apache.cordovaIA.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin handling auth token updates, phone number lookup,
 * the contact info message and finishing the current activity.
 */
public class IACordovaPlugin extends CordovaPlugin {

	private static final String TAG = "IACordovaPlugin";

	private InterAppUtility Logger = new InterAppUtility(
			IACordovaPlugin.class.getName());
	/**
	 * _R aliases Logger rather than creating a second instance, so setting _R.Ctx also sets
	 * Logger.Ctx.
	 */
	private InterAppUtility _R = this.Logger;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		// True means the action was recognised and handed off; the handlers answer later through
		// callbackContext.
		boolean result = true;

		if (action.equals("newAuth")) {
			// args.getString(0) throws JSONException when args is empty, which propagates out of
			// execute before any handler runs.
			this.updateAuthToken(args.getString(0), callbackContext);
		} else if (action.equals("phoneNumber")) {
			this.RetrieveDevicePhoneNum(callbackContext);
		} else if (action.equals("addContactInfoMsg")) {
			this.DisplayContactInfoMsg(callbackContext);
		} else if (action.equals("finishActivity")) {
			this.FinishActivity(callbackContext);
		} else {
			result = false;
		}

		return result;
	}

	private void updateAuthToken(final String authToken,
			final CallbackContext callbackContext) {
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				// Null or empty tokens are rejected and the stored token is left unchanged.
				if (authToken != null && authToken.length() > 0) {
					// Gives the shared utility instance the current activity as its Ctx, which sID
					// and dID resolve resources against.
					_R.Ctx = cordova.getActivity();
					InterAppAuthToken.getInstance().setValue(authToken);

					callbackContext.success();
					Logger.d(TAG,
							"AuthToken Updated in InterAppStartup.");
				} else {
					callbackContext
							.error("Unable to update auth token.  Please check params!");
					Logger.d(
							TAG,
							"AuthToken Was NOT Updated, Passed ARG was Null or empty string.");
				}
			}
		});
	}

	private void FinishActivity(final CallbackContext callbackContext) {
		// Success is reported right after requesting the finish, without waiting for the activity
		// to close.
		cordova.getActivity().finish();

		callbackContext.success();
		this.Logger
				.d(TAG,
						"Finished Activity: Triggered by WebNav PhoneGapAPI Request.");
	}

	private void RetrieveDevicePhoneNum(final CallbackContext callbackContext) {
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				// The activity's base context serves both the telephony feature check and the
				// TelephonyManager lookup.
				Context mAppContext = cordova.getActivity().getBaseContext();

				try {
					// Devices without telephony get an error result instead of querying
					// TelephonyManager.
					if (mAppContext.getPackageManager().hasSystemFeature(
							PackageManager.FEATURE_TELEPHONY)) {
						TelephonyManager tMgr = (TelephonyManager) mAppContext
								.getSystemService(Context.TELEPHONY_SERVICE);
						String mPhoneNumber = tMgr.getLine1Number();

						Logger.d(
								TAG,
								"Phone Number Requested.  Retrieved from TelephonyManager: "
										+ mPhoneNumber);

						// getLine1Number returns null when the number is unavailable, and that
						// case is reported as an error.
						if (mPhoneNumber != null) {
							PluginResult result = new PluginResult(
									PluginResult.Status.OK, mPhoneNumber);
							callbackContext.sendPluginResult(result);
						} else {
							PluginResult result = new PluginResult(
									PluginResult.Status.ERROR,
									"Problem Retrieving the Phone Number!");
							callbackContext.sendPluginResult(result);
							Logger.d(TAG,
									"Problem Retrieving the Phone Number!");
						}
					} else {
						PluginResult result = new PluginResult(
								PluginResult.Status.ERROR,
								"Device does not support telephony!");
						callbackContext.sendPluginResult(result);
						Logger.d(TAG,
								"Device does not support telephony!");
					}
				} catch (Exception e) {
					// Any exception from the lookup, such as a missing permission, becomes the
					// same generic error result.
					callbackContext
							.sendPluginResult(new PluginResult(
									PluginResult.Status.ERROR,
									"Problem Retrieving the Phone Number!"));
				}
			}
		});
	}

	private void DisplayContactInfoMsg(final CallbackContext callbackContext) {
		try {
			final Context mAppContext = cordova.getActivity().getBaseContext();
			// Sets Ctx so the _R.dID and _R.sID calls below resolve against this activity's
			// package.
			this._R.Ctx = cordova.getActivity();

			final Activity currentActivity = cordova.getActivity();
			// The dialog is built and shown on the UI thread, and the callback stays pending until
			// the user presses OK.
			currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog alertDialog = InterAppUtility.CreateDialog(
							cordova.getActivity(), "Error",
							_R.dID("interapp_dialog_warning"),
							mAppContext.getString(_R
									.sID("interapp_req_failure_msg")),
							false);
					// Pressing OK sends an OK result and then finishes the activity. The dialog
					// was created non-cancelable, so back presses and outside touches do not
					// dismiss it.
					alertDialog.setButton(
							DialogInterface.BUTTON_POSITIVE,
							mAppContext.getString(_R
									.sID("interapp_ok_btn")),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									PluginResult result = new PluginResult(
											PluginResult.Status.OK);
									callbackContext.sendPluginResult(result);
									cordova.getActivity().finish();
								}
							});
					alertDialog.show();

				}
			}); // END currentActivity.runOnUiThread(new Runnable()
		} catch (Exception e) {
			// An ERROR result is sent only if setup before posting to the UI thread throws;
			// failures inside the posted Runnable are not caught here.
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
		}
	}
}
