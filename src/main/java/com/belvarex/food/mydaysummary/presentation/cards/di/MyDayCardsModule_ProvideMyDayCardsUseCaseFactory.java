/*
 * Builds a MyDayCardsUseCase by calling MyDayCardsModule.provideMyDayCardsUseCase with six
 * dependencies: a UserManager, a TrackerDateManager, a ModelManagerTracking, a FoodSearchClient, a
 * HeadspaceRepository and a ModelManagerAaptiv. The constructor only stores the module and the six
 * Providers, and nothing is resolved until get() runs. get() resolves every Provider and passes
 * the values to the static proxy, which calls the module and rejects a null result.
 */
package com.belvarex.food.mydaysummary.presentation.cards.di;

import com.belvarex.food.aaptiv.ModelManagerAaptiv;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.headspace.data.repository.HeadspaceRepository;
import com.belvarex.food.mydaysummary.presentation.cards.domain.MyDayCardsUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.search.FoodSearchClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayCardsModule_ProvideMyDayCardsUseCaseFactory implements Factory<MyDayCardsUseCase> {
  /**
   * The module does the actual construction; apart from it and the Providers, this factory holds
   * no state.
   */
  private MyDayCardsModule module;

  private Provider<UserManager> userManagerProvider;

  private Provider<TrackerDateManager> trackerDateManagerProvider;

  private Provider<ModelManagerTracking> modelManagerTrackingProvider;

  private Provider<FoodSearchClient> foodSearchClientProvider;

  private Provider<HeadspaceRepository> headspaceRepositoryProvider;

  private Provider<ModelManagerAaptiv> modelManagerAaptivProvider;

  public MyDayCardsModule_ProvideMyDayCardsUseCaseFactory(MyDayCardsModule module,
      Provider<UserManager> userManagerProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<ModelManagerTracking> modelManagerTrackingProvider,
      Provider<FoodSearchClient> foodSearchClientProvider,
      Provider<HeadspaceRepository> headspaceRepositoryProvider,
      Provider<ModelManagerAaptiv> modelManagerAaptivProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    this.foodSearchClientProvider = foodSearchClientProvider;
    this.headspaceRepositoryProvider = headspaceRepositoryProvider;
    this.modelManagerAaptivProvider = modelManagerAaptivProvider;
  }

  @Override
  public MyDayCardsUseCase get() {
    // All six Providers are asked on each call, in parameter order. If any of them throws, the
    // module method is never reached and no use case is produced.
    return proxyProvideMyDayCardsUseCase(module, userManagerProvider.get(), trackerDateManagerProvider.get(), modelManagerTrackingProvider.get(), foodSearchClientProvider.get(), headspaceRepositoryProvider.get(), modelManagerAaptivProvider.get());
  }

  public static MyDayCardsUseCase proxyProvideMyDayCardsUseCase(MyDayCardsModule instance,
      UserManager userManager, TrackerDateManager trackerDateManager,
      ModelManagerTracking modelManagerTracking, FoodSearchClient foodSearchClient,
      HeadspaceRepository headspaceRepository, ModelManagerAaptiv modelManagerAaptiv) {
    // The argument order must match the module method's parameter list. A null return raises a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMyDayCardsUseCase(userManager, trackerDateManager, modelManagerTracking, foodSearchClient, headspaceRepository, modelManagerAaptiv), "Cannot return null from a non-@Nullable @Provides method");
  }
}
