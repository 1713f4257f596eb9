/*
 * Keeps one lazily created shared instance that stores the device's ANDROID_ID, which is read from
 * secure settings when Initialize is called.
 */
package com.welvitix.interapp;

import android.content.Context;
import android.provider.Settings;

public class InterAppDeviceIdentifier {
	static private InterAppDeviceIdentifier deviceIdInstance = null;
    /**
     * getValue returns this placeholder until Initialize has run.
     */
    private String mUuid = "[NOT_INITIALIZED]";

    private InterAppDeviceIdentifier() {
    }

    public static InterAppDeviceIdentifier getInstance() {
        if (deviceIdInstance == null) {
            deviceIdInstance = new InterAppDeviceIdentifier();
        }
        return deviceIdInstance;
    }
	
	public String getValue() {
        return mUuid;
	}
	
	public void Initialize(Context ctx) {
        mUuid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);		
	}
}
