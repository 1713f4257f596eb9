/*
 * Builds RolloverCardsViewModel instances for the dependency graph by delegating to
 * FoodModule.provideRolloverCardsViewModel. The constructor keeps the module and five providers.
 * get() draws one value from each provider and passes them to the static proxy, which calls the
 * module and refuses a null result. Nothing is cached, so each get() yields whatever the module
 * method returns for that call.
 */
package com.belvarex.food.dagger;

import android.app.Application;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.mydaysummary.presentation.cards.viewmodel.RolloverCardsViewModel;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideRolloverCardsViewModelFactory implements Factory<RolloverCardsViewModel> {

    /**
     * Module whose provide method builds the view model; it is set once in the constructor and
     * used by every get().
     */
    private FoodModule module;

    private Provider<Application> applicationProvider;

    private Provider<TrackerDateManager> trackerDateManagerProvider;

    private Provider<ModelManagerTracking> modelManagerTrackingProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    /**
     * Providers are stored here in one order, but get() reads them in the order of the module
     * method's parameters, where the tracking manager comes before the date manager.
     */
    public FoodModule_ProvideRolloverCardsViewModelFactory(FoodModule module,
                                                           Provider<Application> applicationProvider,
                                                           Provider<TrackerDateManager> trackerDateManagerProvider,
                                                           Provider<ModelManagerTracking> modelManagerTrackingProvider,
                                                           Provider<UserManager> userManagerProvider,
                                                           Provider<UserPreferencesManager> userPreferencesManagerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.trackerDateManagerProvider = trackerDateManagerProvider;
        this.modelManagerTrackingProvider = modelManagerTrackingProvider;
        this.userManagerProvider = userManagerProvider;
        this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    }

    @Override
    public RolloverCardsViewModel get() {
        // Example of that ordering: modelManagerTrackingProvider fills the second proxy argument
        // and trackerDateManagerProvider the third. The two types differ, so swapping them here
        // would not compile, and the order is therefore checked by the types.
        return
                proxyProvideRolloverCardsViewModel(module,
                        applicationProvider.get(),
                        modelManagerTrackingProvider.get(),
                        trackerDateManagerProvider.get(),
                        userManagerProvider.get(),
                        userPreferencesManagerProvider.get());
    }

    public static RolloverCardsViewModel proxyProvideRolloverCardsViewModel(FoodModule instance,
                                                                            Application application,
                                                                            ModelManagerTracking modelManagerTracking,
                                                                            TrackerDateManager trackerDateManager,
                                                                            UserManager userManager,
                                                                            UserPreferencesManager userPreferencesManager) {
        // Throws a NullPointerException with the message below if the module method returns null;
        // otherwise the module's result is returned as is.
        return Preconditions.checkNotNull(
                instance.provideRolloverCardsViewModel(application, modelManagerTracking, trackerDateManager, userManager, userPreferencesManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
