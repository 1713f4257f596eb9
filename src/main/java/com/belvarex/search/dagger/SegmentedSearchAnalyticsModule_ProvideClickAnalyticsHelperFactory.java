/*
 * Supplies AlgoliaSearchClickAnalyticsHelper instances by asking the module to build one from a
 * ClickAnalyticsService. The service is taken from the injected provider on each get, and this
 * class caches nothing. Sharing comes only from a wrapper, such as the DoubleCheck that
 * DaggerSegmentedSearchPersonalizationAnalyticsComponent puts around it.
 */
package com.belvarex.search.dagger;

import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory implements Factory<AlgoliaSearchClickAnalyticsHelper> {
    private final Provider<ClickAnalyticsService> clickAnalyticsServiceProvider;
    private final SegmentedSearchAnalyticsModule module;

    public SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory(SegmentedSearchAnalyticsModule module, Provider<ClickAnalyticsService> provider) {
        this.module = module;
        this.clickAnalyticsServiceProvider = provider;
    }

    public static SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory create(SegmentedSearchAnalyticsModule module, Provider<ClickAnalyticsService> provider) {
        return new SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory(module, provider);
    }

    @Override
    public AlgoliaSearchClickAnalyticsHelper get() {
        // Fetches the service only at this point, so a service not yet built is created lazily on
        // first get.
        return provideClickAnalyticsHelper(this.module, this.clickAnalyticsServiceProvider.get());
    }

    /**
     * Throws NullPointerException if the module method returns null, so callers never receive
     * null.
     */
    public static AlgoliaSearchClickAnalyticsHelper provideClickAnalyticsHelper(SegmentedSearchAnalyticsModule instance, ClickAnalyticsService clickAnalyticsService) {
        return Preconditions.checkNotNullFromProvides(instance.provideClickAnalyticsHelper(clickAnalyticsService));
    }
}
