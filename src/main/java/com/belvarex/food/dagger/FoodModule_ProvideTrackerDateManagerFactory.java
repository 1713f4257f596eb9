/*
 * Supplies a TrackerDateManager to Dagger by taking a TempPreferencesManager from its provider and
 * passing it to FoodModule.provideTrackerDateManager. A null result is rejected. The class keeps
 * no instance of its own, so every get() call asks the module again.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
    private final FoodModule module;
    private final Provider<TempPreferencesManager> tempPreferencesManagerProvider;

    public FoodModule_ProvideTrackerDateManagerFactory(FoodModule module,
                                                       Provider<TempPreferencesManager> tempPreferencesManagerProvider) {
        this.module = module;
        this.tempPreferencesManagerProvider = tempPreferencesManagerProvider;
    }

    @Override
    public TrackerDateManager get() {
        // The preferences dependency is resolved here, at get() time, not when the factory is
        // built.
        return proxyProvideTrackerDateManager(module, tempPreferencesManagerProvider.get());
    }

    public static FoodModule_ProvideTrackerDateManagerFactory create(FoodModule module,
                                                                     Provider<TempPreferencesManager> tempPreferencesManagerProvider) {
        return new FoodModule_ProvideTrackerDateManagerFactory(module, tempPreferencesManagerProvider);
    }

    /**
     * Static so a caller already holding a TempPreferencesManager can reach the module method with
     * the same null check and skip the provider.
     */
    public static TrackerDateManager proxyProvideTrackerDateManager(FoodModule instance,
                                                                    TempPreferencesManager tempPreferencesManager) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null. A non-null value comes back unchanged.
        return Preconditions.checkNotNull(instance.provideTrackerDateManager(tempPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}
