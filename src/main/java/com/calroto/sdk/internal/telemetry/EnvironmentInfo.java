/*
 * Describes the software environment around the SDK for telemetry: the OS release, the three
 * version strings passed in by the caller, the app label and version, the locale, the UTC offset
 * and the enabled accessibility services. All values are computed once in the constructor from the
 * given Context and stored in fields whose JSON keys come from SerializedName. When the app name
 * or version lookup fails, the matching field is left null instead of throwing. The no-arg
 * constructor leaves everything null, so Gson can fill the fields when reading JSON.
 */
package com.calroto.sdk.internal.telemetry;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class EnvironmentInfo {

    private static final String KEY_ACCESSIBILITY_ENABLED_SERVICES = "enabled_services";
    private static final String PLATFORM_ANDROID = "android";

    private static final long HOUR_IN_MILLISECONDS = TimeUnit.HOURS.toMillis(1);

    @SerializedName("platform")
    private String mPlatform;
    @SerializedName("os")
    private String mOs;
    @SerializedName("layer_sdk_version")
    private String mLayerSdkVersion;
    @SerializedName("ui_sdk_version")
    private String mUiSdkVersion;
    @SerializedName("layer_messenger_version")
    private String mLayerMessengerVersion;
    @SerializedName("app_name")
    private String mAppName;
    @SerializedName("app_version")
    private String mAppVersion;
    @SerializedName("locale")
    private String mLocale;
    @SerializedName("time_zone")
    private String mTimeZone;
    @SerializedName("accessibility")
    private Map<String, Set<String>> mAccessibility;

    EnvironmentInfo() {
    }

    EnvironmentInfo(Context context, String layerSdkVersion, String uiSdkVersion, String messengerVersion) {
        mPlatform = PLATFORM_ANDROID;
        mOs = Build.VERSION.RELEASE;
        mLayerSdkVersion = layerSdkVersion;
        mUiSdkVersion = uiSdkVersion;
        mLayerMessengerVersion = messengerVersion;

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String appName;
        try {
            // A labelRes of 0 means there is no string resource, so the raw nonLocalizedLabel is
            // used. Otherwise the resource is resolved through the context, and a missing resource
            // yields a null name.
            CharSequence appNameSeq = applicationInfo.labelRes == 0 ? applicationInfo.nonLocalizedLabel : context.getString(applicationInfo.labelRes);
            appName = appNameSeq == null ? null : appNameSeq.toString();
        } catch (Resources.NotFoundException e) {
            appName = null;
        }
        mAppName = appName;

        StringBuilder appVersion = new StringBuilder();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The result joins versionName and versionCode with a plus sign, so "2.1.0" and 42
            // give "2.1.0+42". An empty or null versionName, or a package the manager can't find,
            // leaves the version null rather than an empty string.
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                appVersion.append(packageInfo.versionName);
                appVersion.append("+");
                appVersion.append(packageInfo.versionCode);
            } else {
                appVersion = null;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            appVersion = null;
        }
        mAppVersion = appVersion != null ? appVersion.toString() : null;


        Locale locale;
        // Only on API level 24 exactly is the first entry of the locale list read; every other
        // level uses the configuration's single locale field.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Language and country are joined with an underscore, as in "en_US"; a locale without a
        // country gives "en_".
        mLocale = locale.getLanguage() + "_" + locale.getCountry();

        // getRawOffset excludes daylight saving time, so the value is the zone's standard offset
        // even during summer time.
        long offset = TimeZone.getDefault().getRawOffset();
        long hours = offset / HOUR_IN_MILLISECONDS;
        // The remainder is converted to whole minutes and only the hours carry the sign; both parts
        // are printed unpadded: +5:30 gives "530", -3:30 gives "-330", UTC gives "00".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(offset % HOUR_IN_MILLISECONDS));
        mTimeZone = String.format(Locale.US, "%d%d", hours, minutes);

        mAccessibility = new HashMap<>();
        mAccessibility.put(KEY_ACCESSIBILITY_ENABLED_SERVICES, getEnabledAccessibilityTypes(context));
    }

    /**
     * Builds the value stored under "enabled_services". Each enabled service's label has its
     * spaces turned into underscores and is then passed through
     * AndroidFieldNamingStrategy.handleWords. Because the result is a set, identical names
     * collapse to one entry. When the manager is unavailable or no service is enabled, the result
     * is null, not an empty set.
     */
    private static Set<String> getEnabledAccessibilityTypes(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        Set<String> enabledServices = null;
        if (am != null) {
            enabledServices = new HashSet<>();
            PackageManager packageManager = context.getPackageManager();
            for (AccessibilityServiceInfo info : am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                String s = info.getResolveInfo().loadLabel(packageManager).toString();
                String appendedAccessibilityType = AndroidFieldNamingStrategy.handleWords(s.replace(' ', '_'));
                enabledServices.add(appendedAccessibilityType);
            }
            if (enabledServices.isEmpty()) enabledServices = null;
        }
        return enabledServices;
    }

    String getPlatform() {
        return mPlatform;
    }

    String getOs() {
        return mOs;
    }

    String getAppVersion() {
        return mAppVersion;
    }

    String getLayerSdkVersion() {
        return mLayerSdkVersion;
    }

    String getAppName() {
        return mAppName;
    }

    String getLocale() {
        return mLocale;
    }

    Map<String, Set<String>> getAccessibility() {
        return mAccessibility;
    }

    String getTimeZone() {
        return mTimeZone;
    }

    String getUiSdkVersion() {
        return mUiSdkVersion;
    }

    public String getLayerMessengerVersion() {
        return mLayerMessengerVersion;
    }
}
