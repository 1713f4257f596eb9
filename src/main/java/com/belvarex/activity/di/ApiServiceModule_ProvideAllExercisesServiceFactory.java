/*
 * Supplies AllExercisesService instances. get pulls an AuthRetrofitFactory from its provider and
 * lets the ApiServiceModule build the service from it. The static provide method rejects a null
 * result. Because the factory keeps no result, every get call runs the module method again.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.exercises.network.AllExercisesService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceModule_ProvideAllExercisesServiceFactory implements Factory<AllExercisesService> {
  private final ApiServiceModule module;

  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ApiServiceModule_ProvideAllExercisesServiceFactory(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.module = module;
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public AllExercisesService get() {
    // The Retrofit factory is fetched afresh on each call, not stored at construction.
    return provideAllExercisesService(module, authRetrofitFactoryProvider.get());
  }

  public static ApiServiceModule_ProvideAllExercisesServiceFactory create(ApiServiceModule module,
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ApiServiceModule_ProvideAllExercisesServiceFactory(module, authRetrofitFactoryProvider);
  }

  public static AllExercisesService provideAllExercisesService(ApiServiceModule instance,
      AuthRetrofitFactory authRetrofitFactory) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAllExercisesService(authRetrofitFactory));
  }
}
