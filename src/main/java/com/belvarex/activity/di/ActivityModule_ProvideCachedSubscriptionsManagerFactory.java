package com.belvarex.activity.di;

import com.belvarex.activity.sync.samsunghealth.CachedSubscriptionsManager;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the cached subscriptions manager. The fields are not final and no constructor
 * or create method sets them, so get fails unless they are assigned elsewhere.
 */
public final class ActivityModule_ProvideCachedSubscriptionsManagerFactory implements Factory<CachedSubscriptionsManager> {
  private ActivityModule module;

  private Provider<UserPreferencesManager> userPreferencesManagerProvider;

  @Override
  public CachedSubscriptionsManager get() {
    return proxyProvideCachedSubscriptionsManager(module, userPreferencesManagerProvider.get());
  }

  /**
   * Calls the module method directly and rejects a null result, because the provides method is not
   * marked nullable.
   */
  public static CachedSubscriptionsManager proxyProvideCachedSubscriptionsManager(
      ActivityModule instance, UserPreferencesManager userPreferencesManager) {
    return Preconditions.checkNotNull(
        instance.provideCachedSubscriptionsManager(userPreferencesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
