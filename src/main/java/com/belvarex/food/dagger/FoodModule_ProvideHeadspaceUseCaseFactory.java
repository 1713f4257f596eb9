/*
 * Supplies a HeadspaceUseCase by passing a HeadspaceRepository to
 * FoodModule.provideHeadspaceUseCase. get asks the repository provider at call time and forwards
 * the result through the static proxy, which refuses a null use case.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.headspace.data.repository.HeadspaceRepository;
import com.belvarex.food.headspace.domain.usecase.HeadspaceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideHeadspaceUseCaseFactory implements Factory<HeadspaceUseCase> {
  private FoodModule module;

  /**
   * Repository source; it is consulted on every get, so this factory holds no repository of its
   * own.
   */
  private Provider<HeadspaceRepository> headspaceRepositoryProvider;

  public FoodModule_ProvideHeadspaceUseCaseFactory(
      FoodModule module, Provider<HeadspaceRepository> headspaceRepositoryProvider) {
    this.module = module;
    this.headspaceRepositoryProvider = headspaceRepositoryProvider;
  }

  public static FoodModule_ProvideHeadspaceUseCaseFactory create(
      FoodModule module, Provider<HeadspaceRepository> headspaceRepositoryProvider) {
    return new FoodModule_ProvideHeadspaceUseCaseFactory(module, headspaceRepositoryProvider);
  }

  @Override
  public HeadspaceUseCase get() {
    return proxyProvideHeadspaceUseCase(module, headspaceRepositoryProvider.get());
  }

  /**
   * Direct route to the module for callers that already have a repository; a null return raises
   * NullPointerException with the message below.
   */
  public static HeadspaceUseCase proxyProvideHeadspaceUseCase(
      FoodModule instance, HeadspaceRepository headspaceRepository) {
    return Preconditions.checkNotNull(
        instance.provideHeadspaceUseCase(headspaceRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
