/*
 * Supplies an Android Resources object to the dependency graph by passing the injected Application
 * to WaterSettingsModule.provideRegionResources and rejecting a null result.
 */
package com.belvarex.water.watersettings.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaterSettingsModule_ProvideRegionResourcesFactory implements Factory<Resources> {
  private final Provider<Application> applicationProvider;

  public WaterSettingsModule_ProvideRegionResourcesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    // The Application is fetched from its provider on every get call, and nothing is cached here.
    return provideRegionResources(applicationProvider.get());
  }

  public static Resources provideRegionResources(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null Resources.
    return Preconditions.checkNotNullFromProvides(WaterSettingsModule.provideRegionResources(application));
  }
}
