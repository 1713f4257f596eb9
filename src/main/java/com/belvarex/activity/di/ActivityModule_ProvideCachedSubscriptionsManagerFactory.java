/*
 * Dagger factory that makes a CachedSubscriptionsManager by reading a UserPreferencesManager from
 * its provider and passing it to ActivityModule's provide method. get hands the work to the static
 * proxy, which throws a NullPointerException with the message shown if the module returns null,
 * because the provide method is not marked nullable.
 */
package com.belvarex.activity.di;

import com.belvarex.activity.sync.samsunghealth.CachedSubscriptionsManager;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the cached subscriptions manager. The fields are set by the constructor or the
 * create method.
 */
public final class ActivityModule_ProvideCachedSubscriptionsManagerFactory implements Factory<CachedSubscriptionsManager> {
  private ActivityModule module;

  private Provider<UserPreferencesManager> userPreferencesManagerProvider;

  public ActivityModule_ProvideCachedSubscriptionsManagerFactory(
      ActivityModule module, Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    this.module = module;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
  }

  public static ActivityModule_ProvideCachedSubscriptionsManagerFactory create(
      ActivityModule module, Provider<UserPreferencesManager> userPreferencesManagerProvider) {
    return new ActivityModule_ProvideCachedSubscriptionsManagerFactory(
        module, userPreferencesManagerProvider);
  }

  @Override
  public CachedSubscriptionsManager get() {
    // Nothing is cached: each get asks the provider again and calls the module again.
    return proxyProvideCachedSubscriptionsManager(module, userPreferencesManagerProvider.get());
  }

  /**
   * Static form of get that takes the module and the preferences manager directly, so callers can
   * skip the provider and still keep the null check.
   */
  public static CachedSubscriptionsManager proxyProvideCachedSubscriptionsManager(
      ActivityModule instance, UserPreferencesManager userPreferencesManager) {
    return Preconditions.checkNotNull(
        instance.provideCachedSubscriptionsManager(userPreferencesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
