/*
 * Builds ClinicTabVisibilityPreferences from the UserPreferencesManager obtained through its
 * provider, using AppModule.providesClinicTabVisibilityPreferences. This factory supplies the
 * stored-preferences side of clinic tab visibility, while
 * AppModule_ProvidesClinicTabVisibilityServiceFactory supplies the network side through
 * AuthRetrofitFactory.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesClinicTabVisibilityPreferencesFactory
    implements Factory<ClinicTabVisibilityPreferences> {
  private final AppModule module;

  /**
   * Resolved through a provider so the UserPreferencesManager is looked up only when get runs, not
   * when this factory is built.
   */
  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public AppModule_ProvidesClinicTabVisibilityPreferencesFactory(AppModule module,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.module = module;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  @Override
  public ClinicTabVisibilityPreferences get() {
    // Each call asks for the preferences manager again; whether the result is shared depends on
    // that provider's scope.
    return providesClinicTabVisibilityPreferences(module, userPreferencesManagerProvider.get());
  }

  public static AppModule_ProvidesClinicTabVisibilityPreferencesFactory create(AppModule module,
      Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new AppModule_ProvidesClinicTabVisibilityPreferencesFactory(module, userPreferencesManagerProvider);
  }

  public static ClinicTabVisibilityPreferences providesClinicTabVisibilityPreferences(
      AppModule instance, UserPreferencesManager userPreferencesManager) {
    // Rejects a null preferences object with NullPointerException before injection.
    return Preconditions.checkNotNullFromProvides(instance.providesClinicTabVisibilityPreferences(userPreferencesManager));
  }
}
