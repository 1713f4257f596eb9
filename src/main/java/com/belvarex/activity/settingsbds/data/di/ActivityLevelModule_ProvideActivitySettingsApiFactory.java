/*
 * Supplies ActivitySettingsApi instances. get() takes an AuthRetrofitFactory from the stored
 * provider and passes it to the ActivityLevelModule instance, then null-checks what that instance
 * returns.
 */
package com.belvarex.activity.settingsbds.data.di;

import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsApi;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityLevelModule_ProvideActivitySettingsApiFactory implements Factory<ActivitySettingsApi> {
  /**
   * Queried on every get(), so this provider decides whether the same AuthRetrofitFactory is
   * reused.
   */
  private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

  public ActivityLevelModule_ProvideActivitySettingsApiFactory(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
  }

  @Override
  public ActivitySettingsApi get() {
    return provideActivitySettingsApi(authRetrofitFactoryProvider.get());
  }

  /**
   * Static shortcut for the constructor that stores the provider unchanged.
   */
  public static ActivityLevelModule_ProvideActivitySettingsApiFactory create(
      Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {
    return new ActivityLevelModule_ProvideActivitySettingsApiFactory(authRetrofitFactoryProvider);
  }

  public static ActivitySettingsApi provideActivitySettingsApi(
      AuthRetrofitFactory authRetrofitFactory) {
    // The module is reached through its INSTANCE field, and a null return raises
    // NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(ActivityLevelModule.INSTANCE.provideActivitySettingsApi(authRetrofitFactory));
  }
}
