/*
 * Builds a ConsolidatedTrackingFlowManager from a TempPreferencesManager and a Moshi instance
 * through FoodModule.provideConsolidatedTrackingFlowManager. The constructor and create() only
 * store the two providers. get() resolves both and passes them, with the module, to the static
 * helper, which does the module call and the null check.
 */
package com.belvarex.food.dagger;

import com.squareup.moshi.Moshi;
import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager;
import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideConsolidatedTrackingFlowManagerFactory implements Factory<ConsolidatedTrackingFlowManager> {
  private final FoodModule module;

  /**
   * The preferences-manager provider is resolved only when get() runs.
   */
  private final Provider<TempPreferencesManager> tempPreferencesManagerProvider;

  /**
   * The Moshi provider is resolved only when get() runs.
   */
  private final Provider<Moshi> moshiProvider;

  public FoodModule_ProvideConsolidatedTrackingFlowManagerFactory(FoodModule module,
      Provider<TempPreferencesManager> tempPreferencesManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.tempPreferencesManagerProvider = tempPreferencesManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ConsolidatedTrackingFlowManager get() {
    // Both providers are resolved on every call, preferences manager first and Moshi second. The
    // order matches the module method's parameter list.
    return provideConsolidatedTrackingFlowManager(module, tempPreferencesManagerProvider.get(), moshiProvider.get());
  }

  public static FoodModule_ProvideConsolidatedTrackingFlowManagerFactory create(FoodModule module,
      Provider<TempPreferencesManager> tempPreferencesManagerProvider,
      Provider<Moshi> moshiProvider) {
    // create() is the same as calling the constructor; it does not resolve either provider.
    return new FoodModule_ProvideConsolidatedTrackingFlowManagerFactory(module, tempPreferencesManagerProvider, moshiProvider);
  }

  public static ConsolidatedTrackingFlowManager provideConsolidatedTrackingFlowManager(
      FoodModule instance, TempPreferencesManager tempPreferencesManager, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConsolidatedTrackingFlowManager(tempPreferencesManager, moshi));
  }
}
