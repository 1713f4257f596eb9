/*
 * Decides whether the device is on a slow mobile link by combining the radio's network type with
 * the type of the active connection. Wi-Fi never counts as slow, whatever the radio reports.
 */
package com.belvarex.community.common.helpers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityUtil {

    public static boolean hasSlowConnection(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int netType = telephonyManager.getNetworkType();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the type becomes -1, which is not Wi-Fi, so the result then rests
        // only on the radio's network type.
        int cmType = (null == info) ? -1 : info.getType();
        // Slow means not on Wi-Fi and the radio reports one of the listed types; any other type,
        // including LTE or an unknown type, yields false.
        return  cmType != ConnectivityManager.TYPE_WIFI
                && (netType == TelephonyManager.NETWORK_TYPE_GPRS
                || netType == TelephonyManager.NETWORK_TYPE_EDGE
                || netType == TelephonyManager.NETWORK_TYPE_CDMA
                || netType == TelephonyManager.NETWORK_TYPE_1xRTT
                || netType == TelephonyManager.NETWORK_TYPE_HSDPA
                || netType == TelephonyManager.NETWORK_TYPE_HSUPA
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_0
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || netType == TelephonyManager.NETWORK_TYPE_HSPAP
                || netType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || netType == TelephonyManager.NETWORK_TYPE_EHRPD);
    }
}
