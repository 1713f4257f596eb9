/*
 * Supplies SessionFactory objects to Dagger from three providers: the app version, the base
 * application and the Region.Provider. Each get() call resolves all three in that order and passes
 * them positionally to newInstance, which calls the SessionFactory constructor in the same order.
 */
package com.belvarex.analytics.uas.factory;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.networking.Region;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory_Factory implements Factory<SessionFactory> {
  private final Provider<AppVersion> appVersionProvider;

  private final Provider<BaseApplication> baseApplicationProvider;

  private final Provider<Region.Provider> regionProvider;

  public SessionFactory_Factory(Provider<AppVersion> appVersionProvider,
      Provider<BaseApplication> baseApplicationProvider,
      Provider<Region.Provider> regionProvider) {
    this.appVersionProvider = appVersionProvider;
    this.baseApplicationProvider = baseApplicationProvider;
    this.regionProvider = regionProvider;
  }

  @Override
  public SessionFactory get() {
    // The three values are fetched when get() is called, not when this object is made, so a later
    // call may see different values if the providers return new ones.
    return newInstance(appVersionProvider.get(), baseApplicationProvider.get(), regionProvider.get());
  }

  public static SessionFactory_Factory create(Provider<AppVersion> appVersionProvider,
      Provider<BaseApplication> baseApplicationProvider,
      Provider<Region.Provider> regionProvider) {
    return new SessionFactory_Factory(appVersionProvider, baseApplicationProvider, regionProvider);
  }

  public static SessionFactory newInstance(AppVersion appVersion,
      BaseApplication baseApplication, Region.Provider regionProvider) {
    return new SessionFactory(appVersion, baseApplication, regionProvider);
  }
}
