/*
 * Builds an object graph that hands out one shared click analytics helper. The builder takes a
 * required AppComponent and creates the module itself. The component then chains providers: the
 * AuthRetrofitFactory comes from the AppComponent, the click analytics service is made from it,
 * and the helper is made from the service. The service and the helper are both created lazily on
 * first request and then reused for the life of the component.
 */
package com.belvarex.search.dagger;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.search.analytics.algoliasearch.AlgoliaSearchClickAnalyticsHelper;
import com.belvarex.search.analytics.algoliasearch.ClickAnalyticsService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSegmentedSearchPersonalizationAnalyticsComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects inputs before build; appComponent must be set, and the module has no setter here,
     * so build always creates a fresh one.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModule;

        private Builder() {
        }

        /**
         * Rejects null at once with Dagger's null check, rather than failing later in build.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SegmentedSearchPersonalizationAnalyticsComponent build() {
            if (this.segmentedSearchAnalyticsModule == null) {
                this.segmentedSearchAnalyticsModule = new SegmentedSearchAnalyticsModule();
            }
            // Throws if appComponent was never set, so build cannot yield a component without its
            // parent.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new SegmentedSearchPersonalizationAnalyticsComponentImpl(this.segmentedSearchAnalyticsModule, this.appComponent);
        }
    }

    private static final class SegmentedSearchPersonalizationAnalyticsComponentImpl implements SegmentedSearchPersonalizationAnalyticsComponent {
        private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;
        private Provider<AlgoliaSearchClickAnalyticsHelper> provideClickAnalyticsHelperProvider;
        private Provider<ClickAnalyticsService> provideClickAnalyticsServiceProvider;
        private final SegmentedSearchPersonalizationAnalyticsComponentImpl segmentedSearchPersonalizationAnalyticsComponentImpl;

        /**
         * Not memoized: each get asks the AppComponent again and throws if it returns null.
         */
        private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
            private final AppComponent appComponent;

            AuthRetrofitFactoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthRetrofitFactory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.authRetrofitFactory());
            }
        }

        private SegmentedSearchPersonalizationAnalyticsComponentImpl(SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModule, AppComponent appComponent) {
            this.segmentedSearchPersonalizationAnalyticsComponentImpl = this;
            initialize(segmentedSearchAnalyticsModule, appComponent);
        }

        private void initialize(SegmentedSearchAnalyticsModule segmentedSearchAnalyticsModule, AppComponent appComponent) {
            this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent);
            // DoubleCheck wraps the factory so the service is created once, on first get, and then
            // shared; it must be set up before the helper provider, which takes it as input.
            this.provideClickAnalyticsServiceProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideClickAnalyticsServiceFactory.create(segmentedSearchAnalyticsModule, this.authRetrofitFactoryProvider));
            this.provideClickAnalyticsHelperProvider = DoubleCheck.provider(SegmentedSearchAnalyticsModule_ProvideClickAnalyticsHelperFactory.create(segmentedSearchAnalyticsModule, this.provideClickAnalyticsServiceProvider));
        }

        /**
         * The first call builds the service and then the helper, and later calls return that same
         * helper.
         */
        @Override
        public AlgoliaSearchClickAnalyticsHelper getClickAnalyticsHelper() {
            return this.provideClickAnalyticsHelperProvider.get();
        }
    }
}
