/*
 * Creates the WelcomeApi from ProfileComponent.Module, using an AuthRetrofitFactory drawn from its
 * provider. get() fetches the AuthRetrofitFactory only when it is invoked, then delegates to
 * provideWelcomeApi. That method calls the module and throws NullPointerException if the module
 * yields null.
 */
package com.belvarex.onboarding.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onboarding.welcome.data.api.WelcomeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileComponent_Module_ProvideWelcomeApiFactory implements Factory<WelcomeApi> {
  private final ProfileComponent.Module module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ProfileComponent_Module_ProvideWelcomeApiFactory(ProfileComponent.Module module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  /**
   * Nothing is cached: each call takes a fresh provider value and makes a new module call.
   */
  @Override
  public WelcomeApi get() {
    return provideWelcomeApi(module, authRetrofitFactoryProvider.get());
  }

  public static ProfileComponent_Module_ProvideWelcomeApiFactory create(
      ProfileComponent.Module module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ProfileComponent_Module_ProvideWelcomeApiFactory(module, authRetrofitFactoryProvider);
  }

  /**
   * The static form lets callers that already hold the arguments skip creating a factory.
   */
  public static WelcomeApi provideWelcomeApi(ProfileComponent.Module instance,
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeApi(authRetrofitFactory));
  }
}
