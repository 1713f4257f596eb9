/*
 * Supplies a RecentFoodsUseCase by resolving a RecentFoodsRepository and passing it to
 * RecentFoodsModule.provideRecentFoodsUseCase. create() only stores the module and the repository
 * provider, and the repository is fetched again on each get() call.
 */
package com.belvarex.e2etrackingflow.di;

import com.belvarex.e2etrackingflow.data.RecentFoodsRepository;
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentFoodsModule_ProvideRecentFoodsUseCaseFactory implements Factory<RecentFoodsUseCase> {
  private final RecentFoodsModule module;

  private final Provider<RecentFoodsRepository> recentFoodsRepositoryProvider;

  public RecentFoodsModule_ProvideRecentFoodsUseCaseFactory(RecentFoodsModule module,
      Provider<RecentFoodsRepository> recentFoodsRepositoryProvider) {
    this.module = module;
    this.recentFoodsRepositoryProvider = recentFoodsRepositoryProvider;
  }

  /**
   * Looks up the repository at call time and keeps no result, so the use case is rebuilt by the
   * module on every call.
   */
  @Override
  public RecentFoodsUseCase get() {
    return provideRecentFoodsUseCase(module, recentFoodsRepositoryProvider.get());
  }

  public static RecentFoodsModule_ProvideRecentFoodsUseCaseFactory create(RecentFoodsModule module,
      Provider<RecentFoodsRepository> recentFoodsRepositoryProvider) {
    return new RecentFoodsModule_ProvideRecentFoodsUseCaseFactory(module, recentFoodsRepositoryProvider);
  }

  /**
   * A null from the module becomes a NullPointerException through checkNotNullFromProvides, so a
   * missing use case is reported here.
   */
  public static RecentFoodsUseCase provideRecentFoodsUseCase(RecentFoodsModule module,
      RecentFoodsRepository recentFoodsRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideRecentFoodsUseCase(recentFoodsRepository));
  }
}
