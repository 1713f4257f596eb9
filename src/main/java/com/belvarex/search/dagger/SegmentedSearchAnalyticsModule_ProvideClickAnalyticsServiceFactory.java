/*
 * Supplies ClickAnalyticsService instances by passing the AuthRetrofitFactory from its provider to
 * the module. Each get calls the module again. Repeat calls yield one shared instance only when
 * the factory is wrapped, as DaggerSegmentedSearchPersonalizationAnalyticsComponent does with
 * DoubleCheck.
 */
package com.belvarex.search.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory implements Factory<ClickAnalyticsService> {
    private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;
    private final SegmentedSearchAnalyticsModule module;

    public SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory(SegmentedSearchAnalyticsModule module, Provider<AuthRetrofitFactory> provider) {
        this.module = module;
        this.authRetrofitFactoryProvider = provider;
    }

    public static SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory create(SegmentedSearchAnalyticsModule module, Provider<AuthRetrofitFactory> provider) {
        return new SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory(module, provider);
    }

    @Override
    public ClickAnalyticsService get() {
        // Both this method and the static method below go through the same null check, so direct
        // static use behaves like get.
        return provideClickAnalyticsService(this.module, this.authRetrofitFactoryProvider.get());
    }

    /**
     * Throws NullPointerException if the module returns null, rather than handing null on to the
     * helper factory.
     */
    public static ClickAnalyticsService provideClickAnalyticsService(SegmentedSearchAnalyticsModule instance, AuthRetrofitFactory authRetrofitFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideClickAnalyticsService(authRetrofitFactory));
    }
}
