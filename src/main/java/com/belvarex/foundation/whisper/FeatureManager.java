/*
 * Keeps on/off feature flags fetched from a remote service for the app name, short version and
 * region. They are cached in one SharedPreferences file, and a second file of local overrides wins
 * wherever it has a key. The cache is refetched when a day has passed, the region changed or the
 * version code differs; otherwise the callback completes at once. WhisperSubscriber writes each
 * response into the config file on the main thread. getAllFeatures merges config, override and
 * plugin names into one case-insensitively sorted set.
 */
package com.belvarex.foundation.whisper;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.plugin.FeaturePluginManager;
import com.belvarex.foundation.plugin.Plugins;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class FeatureManager {

    public interface Callback {
        void onComplete();
        void onError(Throwable error);
    }

    protected final String applicationName;
    protected final AppVersion appVersion;
    protected final String versionName;
    protected final Context context = BaseApplication.getContext();

    private final RetrofitFactory retrofitFactory;
    private Callback callback;

    public FeatureManager() {
        this(null, true);
    }

    public FeatureManager(Callback callback, boolean fetchConfig) {
        this.callback = callback;
        applicationName = BaseApplication.getAppName();
        appVersion = new AppVersion(context);
        String[] versionParts = new AppVersion(context).versionName.split("\\.");
        versionName = StringUtil.join(Arrays.copyOfRange(versionParts, 0, Math.min(versionParts.length, 3)), '.');
        retrofitFactory = getRetrofitFactory();
        // With fetchConfig false, nothing is fetched until fetchConfig is called explicitly.
        if (fetchConfig) {
            fetchConfig();
        }
    }

    protected SharedPreferences getConfigPrefs() {
        return getSharedPrefs(FeatureManager.class.getName() + "-config");
    }

    private SharedPreferences getOverridePrefs() {
        return getSharedPrefs(FeatureManager.class.getName() + "-override");
    }

    protected final SharedPreferences getSharedPrefs(String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private boolean shouldUpdate() {
        // The checks short-circuit in order, so applicationUpgraded, which clears the cache, runs
        // only when the first two are false.
        return updateTimeOutPassed() || localeHasBeenChanged() || applicationUpgraded();
    }

    public void clearConfig() {

        // The current version code is written back after clearing so the upgrade check does not
        // fire again. Removing lastUpdate also makes the cache count as expired.
        getConfigPrefs().edit().clear().putInt("app_version", appVersion.versionCode).apply();
    }

    public void clearOverrideConfig() {
        getOverridePrefs().edit().clear().apply();
    }

    private boolean updateTimeOutPassed() {
        // A missing timestamp reads as 0 and so counts as expired.
        long lastUpdateTime = getConfigPrefs().getLong("lastUpdate", 0);
        // Compared against a 24-hour window of 86,400,000 ms. A saved time later than now gives a
        // negative difference, which does not count as expired.
        long now = System.currentTimeMillis();
        // one day
        return (now - lastUpdateTime >= 86400000L);
    }

    private boolean localeHasBeenChanged() {
        String oldLocale = getConfigPrefs().getString("currentLocale", "");
        String currentLocale = getCurrentWhisperRegionCode();
        return !currentLocale.equals(oldLocale);
    }

    private boolean applicationUpgraded() {
        // A missing version reads as -1. Any mismatch clears the cache and stamps the current
        // version, so this check reports true once per version change.
        if (getConfigPrefs().getInt("app_version", -1) != appVersion.versionCode) {
            clearConfig();
            return true;
        }
        return false;
    }
    public void fetchConfig() {
        fetchConfig(false);
    }

    public void fetchConfig(boolean forceUpdate) {
        // A forced fetch skips the staleness checks. Otherwise, when the cache is fresh, the
        // callback completes without any network call.
        if (forceUpdate || shouldUpdate()) {
            WhisperTalkApi api = retrofitFactory.getRetrofit(Host.CHASSIS.getUrl()).create(WhisperTalkApi.class);
            // Results are delivered on the main thread, where the subscriber writes preferences
            // and calls the callback.
            getFreshConfig(api).observeOn(AndroidSchedulers.mainThread()).subscribe(getWhisperSubscriber());
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    protected RetrofitFactory getRetrofitFactory() {
        return new RetrofitFactory();
    }

    protected WhisperSubscriber getWhisperSubscriber() {
        return new WhisperSubscriber();
    }

    protected Observable<WhisperTalkResponse> getFreshConfig(WhisperTalkApi api) {
        return api.getFeatures(applicationName, versionName, getCurrentWhisperRegionCode());
    }

    public final Region getCurrentWhisperRegion() {
        Region currentRegion = RegionUtil.getCurrentRegion();
        //Note: New Zealand uses the Australian region
        return currentRegion.equals(Region.NEW_ZEALAND) ? Region.AUSTRALIA : currentRegion;
    }

    private String getCurrentWhisperRegionCode() {
        return RegionUtil.getRegionCode(getCurrentWhisperRegion());
    }

    public Set<SimpleFeature> getAllFeatures() {
        // Ordered by name ignoring case, so a name already present in any casing counts as a
        // duplicate and the first entry added is kept.
        Set<SimpleFeature> features = new TreeSet<>(new Comparator<Feature>() {
            @Override
            public int compare(Feature lhs, Feature rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        Map<String, ?> configFeatures = getConfigPrefs().getAll();
        Map<String, ?> overrideFeatures = getOverridePrefs().getAll();

        for (Map.Entry<String, ?> entry : configFeatures.entrySet()) {
            // Only Boolean entries are flags; lastUpdate, currentLocale and app_version, stored in
            // the same file, are skipped this way.
            if (entry.getValue() instanceof Boolean) {
                String featureName = entry.getKey().toUpperCase();
                // State comes from isFeatureEnabled, so an override wins over the fetched value.
                features.add(new SimpleFeature(featureName, isFeatureEnabled(featureName)));
            }
        }

        // Adds flags that exist only as overrides; names already taken from config are ignored by
        // the set.
        for (Map.Entry<String, ?> entry : overrideFeatures.entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                String featureName = entry.getKey().toUpperCase();
                features.add(new SimpleFeature(featureName, isFeatureEnabled(featureName)));
            }
        }

        Set<Feature> pluginFeatures = new HashSet<>();
        Plugins.get(FeaturePluginManager.class).apply(context, pluginFeatures);
        // Plugin features not already listed in any casing are added in upper case, with their
        // state from the override or config file, or false when neither has them.
        for (Feature feature : pluginFeatures) {
            boolean found = false;
            for (Feature checkFeatures : features) {
                if (checkFeatures.getName().equalsIgnoreCase(feature.getName())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                features.add(new SimpleFeature(feature.getName().toUpperCase(), isFeatureEnabled(feature)));
            }
        }

        return features;
    }

    public void setEnabled(Feature feature, boolean isEnabled) {
        setEnabled(feature.getName(), isEnabled);
    }

    private void setEnabled(String featureName, boolean isEnabled) {
        // Stored in upper case to match the keys written from the service and read by
        // isFeatureEnabled. The override stays until clearOverrideConfig.
        getOverridePrefs().edit().putBoolean(featureName.toUpperCase(), isEnabled).apply();
    }

    public boolean isFeatureEnabled(Feature feature) {
        return isFeatureEnabled(feature.getName());
    }

    private boolean isFeatureEnabled(String featureName) {
        // Lookups ignore case because every key is written in upper case.
        featureName = featureName.toUpperCase();
        // An override key beats the fetched value even when it holds false; a name found in
        // neither file counts as disabled.
        return getOverridePrefs().contains(featureName) ?
               getOverridePrefs().getBoolean(featureName, false) :
               getConfigPrefs().getBoolean(featureName, false);
    }

    /**
     * Inner class, so each subscriber writes through its owning manager's preferences and reports
     * to that manager's callback.
     */
    public class WhisperSubscriber extends Subscriber<WhisperTalkResponse> {

        protected WhisperSubscriber() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
            Timber.e(error, "Whisper error");
            // Backdates lastUpdate to one day minus one minute ago, so a retry is allowed a minute
            // later. For example, an error at 10:00 makes the cache stale again at 10:01. The
            // current region is stored too, so the locale check alone does not trigger an earlier
            // refetch.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -1);
            c.add(Calendar.MINUTE, 1);

            getConfigPrefs().edit()
                            .putLong("lastUpdate", c.getTimeInMillis())
                            .putString("currentLocale", getCurrentWhisperRegionCode())
                            .apply();

            if (callback != null) {
                callback.onError(error);
            }
        }

        @Override
        public void onNext(WhisperTalkResponse response) {
            // All old flags are wiped first, keeping the version code, so features the service no
            // longer sends disappear.
            clearConfig();
            SharedPreferences.Editor configEdit = getConfigPrefs().edit();
            // A response without a features list leaves no flags but still records the fetch time.
            if (response.features != null) {
                for (SimpleFeature whisperFeature : response.features) {
                    configEdit.putBoolean(whisperFeature.getName().toUpperCase(), whisperFeature.isEnabled());
                }
            }
            configEdit.putLong("lastUpdate", System.currentTimeMillis())
                         .putString("currentLocale", response.locale).apply();
            if (callback != null) {
                callback.onComplete();
            }
        }

        protected SharedPreferences getConfigPrefs() {
            return FeatureManager.this.getConfigPrefs();
        }
    }
}
