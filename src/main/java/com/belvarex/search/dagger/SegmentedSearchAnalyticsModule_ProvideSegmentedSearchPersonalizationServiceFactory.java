/*
 * Supplies SegmentedSearchPersonalizationService instances by handing the AuthRetrofitFactory from
 * its provider to the module's provide method. Nothing is cached: every get fetches the factory
 * and asks the module again, unless the caller wraps this factory in a memoizing provider.
 */
package com.belvarex.search.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory implements Factory<SegmentedSearchPersonalizationService> {
    private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;
    private final SegmentedSearchAnalyticsModule module;

    public SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory(SegmentedSearchAnalyticsModule module, Provider<AuthRetrofitFactory> provider) {
        this.module = module;
        this.authRetrofitFactoryProvider = provider;
    }

    public static SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory create(SegmentedSearchAnalyticsModule module, Provider<AuthRetrofitFactory> provider) {
        return new SegmentedSearchAnalyticsModule_ProvideSegmentedSearchPersonalizationServiceFactory(module, provider);
    }

    @Override
    public SegmentedSearchPersonalizationService get() {
        // The AuthRetrofitFactory is taken from the provider on each call, so any scoping of it is
        // decided by that provider.
        return provideSegmentedSearchPersonalizationService(this.module, this.authRetrofitFactoryProvider.get());
    }

    /**
     * Throws NullPointerException if the module method returns null, so get never yields null.
     */
    public static SegmentedSearchPersonalizationService provideSegmentedSearchPersonalizationService(SegmentedSearchAnalyticsModule instance, AuthRetrofitFactory authRetrofitFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideSegmentedSearchPersonalizationService(authRetrofitFactory));
    }
}
