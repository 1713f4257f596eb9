/*
 * Builds a SegmentedSearchPersonalizationService by giving an AuthRetrofitFactory, obtained
 * through its Provider, to ApiServiceModule.provideSegmentedSearchPersonalizationService. The
 * result is one of the four inputs of the search client factory. Each get() repeats the provider
 * lookup and the module call, with nothing stored between calls.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideSegmentedSearchPersonalizationServiceFactory implements Factory<SegmentedSearchPersonalizationService> {
  private final ApiServiceModule module;

  /**
   * Kept as a Provider so the AuthRetrofitFactory is only requested when a personalization service
   * is actually needed.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideSegmentedSearchPersonalizationServiceFactory(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public SegmentedSearchPersonalizationService get() {
    // The provider is resolved first, and only then is the module method reached through the
    // static helper.
    return provideSegmentedSearchPersonalizationService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideSegmentedSearchPersonalizationServiceFactory create(
      ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    // Stores the two references without checks. A null module or provider is only detected when
    // get() runs.
    return new ApiServiceModule_ProvideSegmentedSearchPersonalizationServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static SegmentedSearchPersonalizationService provideSegmentedSearchPersonalizationService(
      ApiServiceModule instance, AuthRetrofitFactory authRetrofitFactory) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSegmentedSearchPersonalizationService(authRetrofitFactory));
  }
}
