/*
 * Builds strings that describe the device from android.os.Build fields: a user-agent that ends
 * with the app's version name from the application component, and a readable device name.
 */
package com.belvarex.foundation.util;

import android.content.Context;
import android.os.Build;

import com.belvarex.foundation.BaseApplicationKt;

public class DeviceUtil {

    public static String getUserAgent(Context context) {
        return  "Mozilla/5.0 "
                + "(Android; "
                + "(OS " + Build.VERSION.RELEASE + ") "
                + "(Build " + Build.DISPLAY + ") "
                + "(Model " + Build.MODEL + ") "
                + "(Brand " + Build.BRAND + ")) "
                + "WW_Mobile_Android/" + BaseApplicationKt.appComponent(context).appVersion().versionName;
    }

    /**
     * Get the device name formatted to work nicely with a sentence.
     */
    public static String getDeviceName() {
        String device;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. When the model already begins with the manufacturer, only
        // the model is capitalized, so the manufacturer is not repeated in the name.
        if (model.startsWith(manufacturer)) {
            device = StringUtil.capitalize(model);
        } else {
            device = StringUtil.capitalize(manufacturer) + " " + model;
        }
        return device;
    }
}
