/*
 * Supplies an AllExercisesClient to Dagger by asking ApiClientModule to build one from an
 * AllExercisesService. Each get() call fetches the service from its provider and hands the module
 * and the service to the static proxy method. Callers that already hold both objects can call that
 * proxy directly.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.exercises.network.AllExercisesClient;
import com.belvarex.activity.exercises.network.AllExercisesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideAllExercisesClientFactory implements Factory<AllExercisesClient> {
  private final ApiClientModule module;

  private final Provider<AllExercisesService> allExercisesServiceProvider;

  public ApiClientModule_ProvideAllExercisesClientFactory(
      ApiClientModule module,
      Provider<AllExercisesService> allExercisesServiceProvider) {
    this.module = module;
    this.allExercisesServiceProvider = allExercisesServiceProvider;
  }

  @Override
  public AllExercisesClient get() {
    return proxyProvideAllExercisesClient(module, allExercisesServiceProvider.get());
  }

  public static ApiClientModule_ProvideAllExercisesClientFactory create(
      ApiClientModule module,
      Provider<AllExercisesService> allExercisesServiceProvider) {
    // Static counterpart to the constructor, taking the same two arguments.
    return new ApiClientModule_ProvideAllExercisesClientFactory(module, allExercisesServiceProvider);
  }

  public static AllExercisesClient proxyProvideAllExercisesClient(
      ApiClientModule instance, AllExercisesService allExercisesService) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideAllExercisesClient(allExercisesService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
