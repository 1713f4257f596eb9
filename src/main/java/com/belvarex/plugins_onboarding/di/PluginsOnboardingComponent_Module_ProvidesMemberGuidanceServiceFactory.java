/*
 * Adapts the module's service method to a Provider. get() fetches an AuthRetrofitFactory from its
 * provider and passes it to the module. Each call builds a new service and caches nothing. A null
 * from the module fails at once.
 */
package com.belvarex.plugins_onboarding.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.plugins_onboarding.data.MemberGuidanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginsOnboardingComponent_Module_ProvidesMemberGuidanceServiceFactory implements Factory<MemberGuidanceService> {
    private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;
    private final PluginsOnboardingComponent.Module module;

    public PluginsOnboardingComponent_Module_ProvidesMemberGuidanceServiceFactory(PluginsOnboardingComponent.Module module, Provider<AuthRetrofitFactory> provider) {
        this.module = module;
        this.authRetrofitFactoryProvider = provider;
    }

    @Override
    public MemberGuidanceService get() {
        // The auth factory is fetched again on every call, so a parent that returns null fails at
        // this point.
        return providesMemberGuidanceService(this.module, this.authRetrofitFactoryProvider.get());
    }

    public static PluginsOnboardingComponent_Module_ProvidesMemberGuidanceServiceFactory create(PluginsOnboardingComponent.Module module, Provider<AuthRetrofitFactory> provider) {
        return new PluginsOnboardingComponent_Module_ProvidesMemberGuidanceServiceFactory(module, provider);
    }

    public static MemberGuidanceService providesMemberGuidanceService(PluginsOnboardingComponent.Module module, AuthRetrofitFactory authRetrofitFactory) {
        // A null service from the module throws NullPointerException instead of reaching the
        // repository that depends on it.
        return Preconditions.checkNotNullFromProvides(module.providesMemberGuidanceService(authRetrofitFactory));
    }
}
