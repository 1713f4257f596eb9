// Stand-in for the InterApp build of Apache Cordova's device plugin (org.apache.cordovaIA.device):
// the device facts the platform reports.
package org.apache.cordovaIA.device;

import android.os.Build;

public class Device {

    public static String platform = "Android";
    public static String cordovaVersion = "3.6.3";

    public String getPlatform() { return platform; }

    public String getCordovaVersion() { return cordovaVersion; }

    public String getProductName() { return Build.PRODUCT; }

    public String getModel() { return Build.MODEL; }

    public String getOSVersion() { return Build.VERSION.RELEASE; }

    public String getSDKVersion() { return String.valueOf(Build.VERSION.SDK_INT); }
}
