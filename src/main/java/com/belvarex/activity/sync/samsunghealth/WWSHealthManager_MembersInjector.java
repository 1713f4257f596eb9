/*
 * Dagger member injector for WWSHealthManager. It holds four providers, and injectMembers pulls
 * one value from each and writes it straight into the matching field of the instance. Each static
 * inject method sets a single field, so it can also be called on its own. The fields must not be
 * private for these assignments to compile. Nothing is kept between calls, so each injectMembers
 * call asks every provider again through get().
 */
package com.belvarex.activity.sync.samsunghealth;

import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthClient;
import com.belvarex.foundation.auth.FeatureManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WWSHealthManager_MembersInjector implements MembersInjector<WWSHealthManager> {

    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<CachedSubscriptionsManager> subscriptionsManagerProvider;
    private final Provider<SamsungHealthClient> samsungHealthClientProvider;
    private final Provider<ActivitySettingsClient> settingsClientProvider;

    public WWSHealthManager_MembersInjector(Provider<FeatureManager> featureManagerProvider,
            Provider<CachedSubscriptionsManager> subscriptionsManagerProvider,
            Provider<SamsungHealthClient> samsungHealthClientProvider,
            Provider<ActivitySettingsClient> settingsClientProvider) {
        this.featureManagerProvider = featureManagerProvider;
        this.subscriptionsManagerProvider = subscriptionsManagerProvider;
        this.samsungHealthClientProvider = samsungHealthClientProvider;
        this.settingsClientProvider = settingsClientProvider;
    }

    @Override
    public void injectMembers(WWSHealthManager instance) {
        injectFeatureManager(instance, featureManagerProvider.get());
        injectSubscriptionsManager(instance, subscriptionsManagerProvider.get());
        injectSamsungHealthClient(instance, samsungHealthClientProvider.get());
        injectSettingsClient(instance, settingsClientProvider.get());
    }

    public static void injectFeatureManager(WWSHealthManager instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void injectSubscriptionsManager(WWSHealthManager instance, CachedSubscriptionsManager subscriptionManager) {
        instance.subscriptionsManager = subscriptionManager;
    }

    public static void injectSamsungHealthClient(WWSHealthManager instance, SamsungHealthClient samsungHealthClient) {
        instance.samsungHealthClient = samsungHealthClient;
    }

    public static void injectSettingsClient(WWSHealthManager instance, ActivitySettingsClient settingsClient) {
        instance.settingsClient = settingsClient;
    }
}
