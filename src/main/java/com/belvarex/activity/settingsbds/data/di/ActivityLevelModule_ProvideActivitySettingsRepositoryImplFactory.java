/*
 * Supplies ActivitySettingsRepositoryImpl. get() pulls an ActivitySettingsApi from its provider
 * and hands it to ActivityLevelModule.INSTANCE, which builds the repository, and a null result is
 * rejected.
 */
package com.belvarex.activity.settingsbds.data.di;

import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsApi;
import com.belvarex.activity.settingsbds.domain.network.ActivitySettingsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityLevelModule_ProvideActivitySettingsRepositoryImplFactory implements Factory<ActivitySettingsRepositoryImpl> {
  /**
   * Asked for a value on each get() because this class caches nothing. Whether repositories share
   * one api depends on this provider.
   */
  private final Provider<ActivitySettingsApi> activitySettingsApiProvider;

  public ActivityLevelModule_ProvideActivitySettingsRepositoryImplFactory(
      Provider<ActivitySettingsApi> activitySettingsApiProvider) {
    this.activitySettingsApiProvider = activitySettingsApiProvider;
  }

  @Override
  public ActivitySettingsRepositoryImpl get() {
    return provideActivitySettingsRepositoryImpl(activitySettingsApiProvider.get());
  }

  /**
   * Wraps the provider in a new factory without reading it, so no api is requested until get()
   * runs.
   */
  public static ActivityLevelModule_ProvideActivitySettingsRepositoryImplFactory create(
      Provider<ActivitySettingsApi> activitySettingsApiProvider) {
    return new ActivityLevelModule_ProvideActivitySettingsRepositoryImplFactory(activitySettingsApiProvider);
  }

  public static ActivitySettingsRepositoryImpl provideActivitySettingsRepositoryImpl(
      ActivitySettingsApi activitySettingsApi) {
    // Throws NullPointerException when the module returns null, which keeps get() from ever
    // returning null.
    return Preconditions.checkNotNullFromProvides(ActivityLevelModule.INSTANCE.provideActivitySettingsRepositoryImpl(activitySettingsApi));
  }
}
