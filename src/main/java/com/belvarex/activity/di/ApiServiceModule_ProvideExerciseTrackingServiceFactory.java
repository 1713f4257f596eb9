/*
 * Supplies ExerciseTrackingService instances. get fetches an AuthRetrofitFactory from its provider
 * and lets the ApiServiceModule build the service from it. The static provide method rejects a
 * null result, and nothing is cached between calls, so each get runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.track.network.ExerciseTrackingService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideExerciseTrackingServiceFactory implements Factory<ExerciseTrackingService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideExerciseTrackingServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ExerciseTrackingService get() {
    // The provider is asked on every call, so the factory holds no AuthRetrofitFactory of its own.
    return provideExerciseTrackingService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideExerciseTrackingServiceFactory create(
      ApiServiceModule module, Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideExerciseTrackingServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static ExerciseTrackingService provideExerciseTrackingService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // A null service from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideExerciseTrackingService(authRetrofitFactory));
  }
}
