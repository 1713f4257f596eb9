/*
 * Collects device, network and host-app details into one lazily created shared instance and
 * serializes them as JSON for login requests. initialize(Context) fills the identity and override
 * values, then calls the Device and NetworkInfo overloads, which build the name field in that
 * order, and finally marks the instance initialized. The login runnables read getUuid and
 * getJsonObject when they are constructed, so initialize must run before that. The class also
 * holds three URL settings that are only stored and returned.
 */
package com.welvitix.interapp;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.welvitix.utility.Connectivity;

import org.apache.cordovaIA.device.Device;
import org.json.JSONException;
import org.json.JSONObject;

public class InterAppDeviceInfo {
	private static final String TAG = "InterAppDeviceInfo";

    static private InterAppDeviceInfo deviceInfoInstance = null;
	/**
	 * The three URL fields are only written and read through their setter and getter pairs below,
	 * and each stays null until it is set.
	 */
	private String loggingurl = null;
	private String cacheurl = null;
	private String versionurl = null;

    public String failMessage = null;
	
	public String navigator = null;
	public String organization = null;
	public String username = null;
	public String password = null;

	public String name = null; // Device.java
	public String api_version = null; // based on cordova version

	public String platform = null;
	public String version = null; // Not used.
	public String os_version = null;
	public String model = null;

	private String uuid = null;
	public String connection = null;

	public String major_version = null;
	public String minor_version = null;
	public String manufacturer = null;

    public String host_app_name = null;

    public String host_app_version = null;

    public String host_app_description = null;

    /**
     * Set only at the end of initialize(Context); isInitialized reports it, and both login
     * runnables log a warning while it is false.
     */
    private boolean initialized = false;

    private InterAppDeviceInfo() {
    }

    public static InterAppDeviceInfo getInstance() {
        if (deviceInfoInstance == null) {
        	deviceInfoInstance = new InterAppDeviceInfo();
        }
        return deviceInfoInstance;
    }
	


	public String getUuid() {
		return(uuid);
	}

	public void initialize(Context appContext) {
		String uuid = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Resetting name first stops a repeated initialize from appending to the old value,
		// because both overloads below append with +=.
		name = "";
		// Secure settings return null when ANDROID_ID is absent; the placeholder keeps the UUID
		// key non-null in the JSON.
		if (uuid == null) {
			uuid = "[NOT_SPECIFIED]";
		}
		this.uuid = uuid;
		this.username = "ClientAppServiceUser";
		this.password = "YOUR_SERVICE_PASSWORD";
		
		// Navigator, organization and host-app fields are copied from the override config at this
		// moment, so later override changes show only after initialize runs again.
		InterAppOverrideConfig _overrides = InterAppOverrideConfig.getInstance();

		this.navigator = _overrides.GetNavigatorName();
		this.organization = _overrides.GetOrganizationName();
		
		this.host_app_name = _overrides.GetAppName();
		this.host_app_version = _overrides.GetAppVersion();
		this.host_app_description = _overrides.GetAppDescription();
		
		Log.d(TAG, "Application info initialized.");
		
		Device thisDevice = new Device();
		NetworkInfo nInfo = Connectivity.GetNetworkInfo(appContext);

		if (thisDevice != null) {
			// The Device overload runs before the NetworkInfo one, so name ends up as
			// "[5554:Galaxy] <product> <connection>".
			initialize(thisDevice);
			Log.d(TAG, "Network info initialized.");
		}
		
		if (thisDevice != null) {
			initialize(nInfo);			
			Log.d(TAG, "Device info initialized.");
		}

        initialized = true;
	}
	
	private void initialize(NetworkInfo nInfo) {
	    connection = Connectivity.GetConnectionInfo(nInfo, true);
	    name += " " + connection;
	}

	private void initialize(Device thisDevice) {
		Device.cordovaVersion = "[3.6.3]";
	    name += "[5554:Galaxy] " + thisDevice.getProductName();
	    api_version = thisDevice.getCordovaVersion();
	    platform = thisDevice.getPlatform();
	    version = "[Not Used]";
	    model = thisDevice.getModel();
	    os_version = thisDevice.getOSVersion();
	    major_version = thisDevice.getSDKVersion();
	    // For example, when Build.DISPLAY is "ABC.123", this stores "0.000009d:ABC.123".
	    minor_version = "0.000009d:" + Build.DISPLAY;
	    manufacturer = Build.MANUFACTURER;				
	}

    public Boolean isInitialized()
    {
        return initialized;
    }

    public JSONObject getJsonObject() {
		// Builds a new object on each call with eleven keys; WebNAVRuntime is read from the
		// override config at call time rather than stored. Any JSONException makes the method
		// return null.
		JSONObject retVal = new JSONObject();
		try {				
		    retVal.put("Name", name);
		    retVal.put("APIVersion", api_version);
		    retVal.put("Platform", platform);
		    retVal.put("OSVersion", os_version);
		    retVal.put("Model", model);
		    retVal.put("UUID", uuid);
		    retVal.put("Connection", connection);
		    retVal.put("WebNAVRuntime", InterAppOverrideConfig.getInstance().GetRuntimeEnvironment().toString());
			retVal.put("MajorVersion", major_version);
		    retVal.put("MinorVersion", minor_version);
		    retVal.put("Manufacturer", manufacturer);
	   } catch (JSONException e) {
		   Log.d(TAG, e.getMessage());
		   retVal = null;
	   }
		
		return(retVal);
	}

    @Override
    public String toString() {
        JSONObject objToString = getJsonObject();
        // Every backslash is removed, so an escaped slash such as "a\/b" becomes "a/b"; the
        // instanceof branch routes the conversion through the New Relic instrumentation helper.
        String deviceInfoJson = ((objToString instanceof JSONObject) ? JSONObjectInstrumentation.toString(objToString) : objToString.toString()).replace("\\", "");
        return deviceInfoJson;
    }

    public void setDebugLoggingUrl(String url)
    {
        loggingurl = url;
    }

    public String getDebugLoggingUrl()
    {
        return loggingurl;
    }

    public void setFileCachingUrl(String url)
    {
        cacheurl = url;
    }

    public String getFileCachingUrl()
    {
        return cacheurl;
    }

    public void setRuntimeVersionUrl(String url)
    {
        versionurl = url;
    }

    public String getRuntimeVersionUrl()
    {
        return versionurl;
    }
    
    public String getFailMessage()
    {
    	return failMessage;
    }
}
