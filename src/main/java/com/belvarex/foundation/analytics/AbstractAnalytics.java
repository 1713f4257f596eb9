package com.belvarex.foundation.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.plugin.AnalyticsPluginManager;
import com.belvarex.foundation.plugin.Plugins;
import com.belvarex.foundation.plugin.UserAnalyticsPluginManager;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.util.MapBuilder;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base analytics implementation, providing the basic tracking methods to be used by all
 * analytics implementations.
 */
@SuppressWarnings("deprecation")
public abstract class AbstractAnalytics implements Application.ActivityLifecycleCallbacks {

    /**
     * Base for analytics backends: each public track call adds the standard parameters and then
     * hands an unmodifiable map to the matching *Internal method.
     */
    protected final BaseApplication application;
    protected final AppVersion version;

    public AbstractAnalytics(BaseApplication application) {
        this.application = application;
        version = application.getAppComponent().appVersion();
        // Registers for every activity lifecycle callback as soon as it is built; subclasses
        // override only the hooks they need.
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivityStarted(Activity activity) {
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivityResumed(Activity activity) {
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivityPaused(Activity activity) {
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivityStopped(Activity activity) {
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Override if you need to record activity/app lifecycle events.
     */
    @Override public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Helper method to build a Map
     *
     * @param key       the map key
     * @param value     the map value
     * @return A Map
     */
    protected final Map<String, Object> map(String key, Object value) {
        return MapBuilder.build(key, value);
    }

    /**
     * Tracks an <em>Action</em>.
     *
     * @param name the <em>Action</em> name
     */
    @Deprecated
    public final void trackAction(String name) {
        trackAction(name, (Map<String, Object>) null);
    }

    /**
     * Tracks an <em>Action</em>.
     *
     * @param name  the <em>Action</em> name
     * @param key   the custom parameter key
     * @param value the custom parameter value
     */
    @Deprecated
    public final void trackAction(String name, String key, Object value) {
        trackAction(name, map(key, value));
    }

    /**
     * Tracks an <em>Action</em>.
     *
     * @param name   the <em>Action</em> name
     * @param params the custom params
     */
    @Deprecated
    public final void trackAction(String name, Map<String, Object> params) {
        // A null params map is replaced so standard parameters can always be added.
        if (params == null) {
            params = new HashMap<>();
        }
        applyStandardParameters(params);
        // The map passed on is read-only, so implementations of trackActionInternal must copy it
        // before changing it.
        trackActionInternal(name, Collections.unmodifiableMap(params));
    }

    public abstract void trackAction(AnalyticsInfo info);
    protected abstract void trackActionInternal(String name, Map<String, Object> params);

    /**
     * Tracks a screen view.
     *
     * @param name the screen name
     */
    @Deprecated
    public final void trackPageName(String name) {
        trackPageName(name, (Map<String, Object>) null);
    }

    /**
     * Tracks a screen view.
     *
     * @param name  the screen name
     * @param key   the custom state key
     * @param value the custom state value
     */
    @Deprecated
    public final void trackPageName(String name, String key, Object value) {
        trackPageName(name, map(key, value));
    }

    /**
     * Tracks a screen view.
     *
     * @param name   the screen name
     * @param params custom params
     */
    @Deprecated
    public final void trackPageName(String name, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        applyStandardParameters(params);
        trackPageNameInternal(name, Collections.unmodifiableMap(params));
    }

    public abstract void trackPageName(AnalyticsInfo info);
    protected abstract void trackPageNameInternal(String name, Map<String, Object> params);

    /**
     * Track application state with non user interaction.
     *
     * @param name the state name / activity name
     */
    public final void trackState(String name) {
        trackState(name, (Map<String, Object>) null);
    }

    /**
     * Track application state with non user interaction.
     *
     * @param name  the state name / activity name
     * @param key   the custom state key
     * @param value the custom state value
     */
    public final void trackState(String name, String key, Object value) {
        trackState(name, map(key, value));
    }

    /**
     * Track application state with non user interaction.
     *
     * @param name   the state name / activity name
     * @param params custom params
     */
    public final void trackState(String name, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        applyStandardParameters(params);
        trackStateInternal(name, Collections.unmodifiableMap(params));
    }

    /**
     * Tracks application state with non user interaction.
     *
     * @param name   the state name / activity name
     * @param params custom params
     */
    protected abstract void trackStateInternal(String name, Map<String, Object> params);

    /**
     * Applies the standard and user defined params.
     *
     * @param params event params
     */
    protected void applyStandardParameters(Map<String, Object> params) {
        // One Calendar read, so timestamp, weekday and hour all describe the same moment.
        Calendar calendar = Calendar.getInstance();
        params.put("ww.TimeStamp", String.valueOf(calendar.getTimeInMillis()));
        // The weekday name is always English and lower case, such as "monday", whatever the device
        // locale.
        params.put("ww.TimeDayOfWeek",
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH).toLowerCase());
        params.put("ww.TimeHourOfDay", calendar.get(Calendar.HOUR_OF_DAY));
        // Country and language come from the default locale, so values such as "us" and "english"
        // change with device settings.
        params.put("ww.Locale", Locale.getDefault().getCountry().toLowerCase());
        params.put("ww.Language", Locale.getDefault().getDisplayLanguage().toLowerCase());
        params.put("ww.Channel", "Android");
        params.put("ww.Version", version.versionName);
        // Reports "prod" only when the environment is prod and the build is not a dev build.
        params.put("environment",
                application.getAppComponent().env().isProd() && !version.isDevBuild() ? "prod" : "non-prod");

        // Plugins add their parameters after the standard ones, so they can overwrite any of them.
        Plugins.get(AnalyticsPluginManager.class).handle(application, params);

        Map<String, Object> trackingParams = new HashMap<>();
        // User parameters go into a separate map; only ww.UUID is copied into the event directly,
        // and the rest is left to applyUserProperties.
        Plugins.get(UserAnalyticsPluginManager.class).handle(application, trackingParams);

        // Copy the UUID from the user params into the event params.
        params.put("ww.UUID", trackingParams.get("ww.UUID"));

        applyUserProperties(params, trackingParams);
    }

    /**
     * Applies user properties to the event params.
     *
     * @param params event params
     * @param props  user params
     */
    protected abstract void applyUserProperties(Map<String, Object> params, Map<String, Object> props);
}
