/*
 * Supplies the TutorialApi through Dagger's Factory interface. get() resolves an
 * AuthRetrofitFactory from its provider and passes it, with the module, to the static proxy. The
 * proxy calls provideTutorialApi and rejects a null result.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onboarding.tutorial.api.TutorialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingComponent_Module_ProvideTutorialApiFactory implements Factory<TutorialApi> {
  private OnboardingComponent.Module module;

  private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  @Override
  public TutorialApi get() {
    // The AuthRetrofitFactory is requested anew on each call, and the module method runs again
    // each time.
    return proxyProvideTutorialApi(module, authRetrofitFactoryProvider.get());
  }

  public static TutorialApi proxyProvideTutorialApi(OnboardingComponent.Module instance, AuthRetrofitFactory authRetrofitFactory) {
    // A null TutorialApi throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTutorialApi(authRetrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
