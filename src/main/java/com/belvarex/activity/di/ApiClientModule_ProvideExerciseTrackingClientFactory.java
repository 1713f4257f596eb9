/*
 * Dagger factory for ExerciseTrackingClient: get reads an ExerciseTrackingService from its
 * provider and passes it to ApiClientModule's provide method through the static proxy. Both fields
 * are final and set once, and no result is cached, so every get calls the provider and the module
 * again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.track.network.ExerciseTrackingClient;
import com.belvarex.activity.track.network.ExerciseTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideExerciseTrackingClientFactory implements Factory<ExerciseTrackingClient> {
  private final ApiClientModule module;

  private final Provider<ExerciseTrackingService> exerciseTrackingServiceProvider;

  public ApiClientModule_ProvideExerciseTrackingClientFactory(ApiClientModule module, Provider<ExerciseTrackingService> exerciseTrackingServiceProvider) {
    this.module = module;
    this.exerciseTrackingServiceProvider = exerciseTrackingServiceProvider;
  }

  @Override
  public ExerciseTrackingClient get() {
    return proxyProvideExerciseTrackingClient(module, exerciseTrackingServiceProvider.get());
  }

  public static ApiClientModule_ProvideExerciseTrackingClientFactory create(ApiClientModule module, Provider<ExerciseTrackingService> exerciseTrackingServiceProvider) {
    return new ApiClientModule_ProvideExerciseTrackingClientFactory(module, exerciseTrackingServiceProvider);
  }

  /**
   * Static form of get that takes the service directly; a null from the module's provide method
   * becomes a NullPointerException with the message shown.
   */
  public static ExerciseTrackingClient proxyProvideExerciseTrackingClient(ApiClientModule instance, ExerciseTrackingService exerciseTrackingService) {
    return Preconditions.checkNotNull(instance.provideExerciseTrackingClient(exerciseTrackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
