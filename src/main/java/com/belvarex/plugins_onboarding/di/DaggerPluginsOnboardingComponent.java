/*
 * Builds the object graph for the onboarding plugin from a parent AppComponent. Builder takes the
 * required AppComponent, creates a default Module when none is set, and hands both to the
 * implementation. The implementation chains providers: the auth Retrofit factory comes from
 * AppComponent, the guidance service is made from it, and the queue repository is made from the
 * service. The repository is cached once per component. TutorialApi is built again on every call.
 */
package com.belvarex.plugins_onboarding.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.onboarding.tutorial.api.TutorialApi;
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository;
import com.belvarex.plugins_onboarding.data.MemberGuidanceService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPluginsOnboardingComponent {

    /**
     * Holds the module and parent component for the life of the graph; every object it hands out
     * is made through them.
     */
    private static final class PluginsOnboardingComponentImpl implements PluginsOnboardingComponent {

        private final PluginsOnboardingComponent.Module module;

        private final AppComponent appComponent;

        private final PluginsOnboardingComponentImpl pluginsOnboardingComponentImpl = this;

        private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

        private Provider<MemberGuidanceService> providesMemberGuidanceServiceProvider;

        private Provider<GuidanceQueueRepository> providesGuidanceQueueRepository$_plugins_onboardingProvider;

        /**
         * Defers the lookup to AppComponent until get() runs, so every call asks the parent again,
         * and a null result stops with an exception there.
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

        private PluginsOnboardingComponentImpl(PluginsOnboardingComponent.Module module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
            // initialize reads only its parameters, so setting the two fields first is not needed
            // by the wiring itself.
            initialize(module, appComponent);
        }

        private void initialize(PluginsOnboardingComponent.Module module, AppComponent appComponent) {
            AuthRetrofitFactoryProvider authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent);
            this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
            // This service provider is not cached, so each get() builds a new service; in this
            // class its only consumer is the cached repository below, so in practice it runs once.
            Provider<MemberGuidanceService> provider = PluginsOnboardingComponent_Module_ProvidesMemberGuidanceServiceFactory.create(module, authRetrofitFactoryProvider);
            this.providesMemberGuidanceServiceProvider = provider;
            // DoubleCheck keeps the first repository it builds and returns that same instance on
            // every later get(), even under concurrent calls, so all callers of this component
            // share one repository.
            this.providesGuidanceQueueRepository$_plugins_onboardingProvider = DoubleCheck.provider(PluginsOnboardingComponent_Module_ProvidesGuidanceQueueRepository$_plugins_onboardingFactory.create(module, provider));
        }

        @Override
        public TutorialApi tutorialApi() {
            // Nothing is cached here: each call fetches the auth factory from AppComponent and
            // asks the module for a fresh TutorialApi.
            return PluginsOnboardingComponent_Module_ProvideTutorialApiFactory.provideTutorialApi(this.module, Preconditions.checkNotNullFromComponent(this.appComponent.authRetrofitFactory()));
        }

        @Override
        public GuidanceQueueRepository getGuidanceQueueRepository() {
            return this.providesGuidanceQueueRepository$_plugins_onboardingProvider.get();
        }
    }

    public static final class Builder {

        private PluginsOnboardingComponent.Module module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is optional and defaults to a new instance. If appComponent() was never
         * called, the requirement check throws IllegalStateException and no component is built.
         */
        public PluginsOnboardingComponent build() {
            if (this.module == null) {
                this.module = new PluginsOnboardingComponent.Module();
            }
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new PluginsOnboardingComponentImpl(this.module, this.appComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException, so build() never sees a null that
            // was set on purpose.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
