/*
 * Static entry point that turns the module's TutorialApi method into a null-checked call.
 */
package com.belvarex.plugins_onboarding.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onboarding.tutorial.api.TutorialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PluginsOnboardingComponent_Module_ProvideTutorialApiFactory {
    public static TutorialApi provideTutorialApi(PluginsOnboardingComponent.Module module, AuthRetrofitFactory authRetrofitFactory) {
        // A null from the module throws NullPointerException here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(module.provideTutorialApi(authRetrofitFactory));
    }
}
