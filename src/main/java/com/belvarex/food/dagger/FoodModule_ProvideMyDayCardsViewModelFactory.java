/*
 * Builds MyDayCardsViewModel instances for the dependency graph by delegating to
 * FoodModule.provideMyDayCardsViewModel. The constructor stores the module and five providers.
 * get() pulls one value from each provider and hands them to the static proxy in the module
 * method's parameter order. The proxy makes the call and rejects a null result, and it can also be
 * called directly by code that already holds the five dependencies. The factory keeps no view
 * model between calls.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.aaptiv.ModelManagerAaptiv;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.headspace.data.repository.HeadspaceRepository;
import com.belvarex.food.mydaysummary.presentation.cards.MyDayCardsViewModel;
import com.belvarex.search.FoodSearchClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideMyDayCardsViewModelFactory implements Factory<MyDayCardsViewModel> {

    /**
     * The module whose provide method is invoked; it is fixed at construction and shared by every
     * get() call.
     */
    private FoodModule module;

    /**
     * Each provider is asked again on every get(), so whether dependencies are shared between view
     * models depends on how these providers are scoped.
     */
    private Provider<TrackerDateManager> trackerDateManagerProvider;

    private Provider<ModelManagerTracking> modelManagerTrackingProvider;

    private Provider<HeadspaceRepository> headspaceRepositoryProvider;

    private Provider<ModelManagerAaptiv> modelManagerAaptivProvider;

    private Provider<FoodSearchClient> foodSearchClientProvider;

    public FoodModule_ProvideMyDayCardsViewModelFactory(FoodModule module,
                                                        Provider<TrackerDateManager> trackerDateManagerProvider,
                                                        Provider<ModelManagerTracking> modelManagerTrackingProvider,
                                                        Provider<HeadspaceRepository> headspaceRepositoryProvider,
                                                        Provider<ModelManagerAaptiv> modelManagerAaptivProvider,
                                                        Provider<FoodSearchClient> foodSearchClientProvider) {
        this.module = module;
        this.trackerDateManagerProvider = trackerDateManagerProvider;
        this.modelManagerTrackingProvider = modelManagerTrackingProvider;
        this.headspaceRepositoryProvider = headspaceRepositoryProvider;
        this.modelManagerAaptivProvider = modelManagerAaptivProvider;
        this.foodSearchClientProvider = foodSearchClientProvider;
    }

    /**
     * All five dependencies are resolved, in the listed order, before the module method runs; if
     * any provider throws, no view model is built.
     */
    @Override
    public MyDayCardsViewModel get() {
        return
                proxyProvideMyDayCardsViewModel(module,
                        trackerDateManagerProvider.get(),
                        modelManagerTrackingProvider.get(),
                        headspaceRepositoryProvider.get(),
                        modelManagerAaptivProvider.get(),
                        foodSearchClientProvider.get()
                );
    }

    public static MyDayCardsViewModel proxyProvideMyDayCardsViewModel(FoodModule instance,
                                                                      TrackerDateManager trackerDateManager,
                                                                      ModelManagerTracking modelManagerTracking,
                                                                      HeadspaceRepository headspaceRepository,
                                                                      ModelManagerAaptiv modelManagerAaptiv,
                                                                      FoodSearchClient foodSearchClient) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message when
        // the module method returns null, so callers never receive null.
        return Preconditions.checkNotNull(instance.provideMyDayCardsViewModel(trackerDateManager, modelManagerTracking, headspaceRepository, modelManagerAaptiv, foodSearchClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
