/*
 * Adapts the module's repository method to a Provider. Each get() first pulls a
 * MemberGuidanceService from the injected provider, then passes it to the module. The result is
 * null-checked. This factory caches nothing. The component wraps it in DoubleCheck, which is why
 * only one repository exists per graph.
 */
package com.belvarex.plugins_onboarding.di;

import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository;
import com.belvarex.plugins_onboarding.data.MemberGuidanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginsOnboardingComponent_Module_ProvidesGuidanceQueueRepository$_plugins_onboardingFactory implements Factory<GuidanceQueueRepository> {
    private final Provider<MemberGuidanceService> memberGuidanceServiceProvider;
    private final PluginsOnboardingComponent.Module module;

    public PluginsOnboardingComponent_Module_ProvidesGuidanceQueueRepository$_plugins_onboardingFactory(PluginsOnboardingComponent.Module module, Provider<MemberGuidanceService> provider) {
        this.module = module;
        this.memberGuidanceServiceProvider = provider;
    }

    @Override
    public GuidanceQueueRepository get() {
        // The service provider runs on every call here, so whether the service is new or shared
        // depends only on that provider.
        return providesGuidanceQueueRepository$_plugins_onboarding(this.module, this.memberGuidanceServiceProvider.get());
    }

    public static PluginsOnboardingComponent_Module_ProvidesGuidanceQueueRepository$_plugins_onboardingFactory create(PluginsOnboardingComponent.Module module, Provider<MemberGuidanceService> provider) {
        return new PluginsOnboardingComponent_Module_ProvidesGuidanceQueueRepository$_plugins_onboardingFactory(module, provider);
    }

    public static GuidanceQueueRepository providesGuidanceQueueRepository$_plugins_onboarding(PluginsOnboardingComponent.Module module, MemberGuidanceService memberGuidanceService) {
        // A null return from the module method throws NullPointerException instead of being handed
        // out.
        return Preconditions.checkNotNullFromProvides(module.providesGuidanceQueueRepository$_plugins_onboarding(memberGuidanceService));
    }
}
