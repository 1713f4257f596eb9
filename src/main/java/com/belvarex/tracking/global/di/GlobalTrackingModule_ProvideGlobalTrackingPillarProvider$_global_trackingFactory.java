/*
 * Supplies a GlobalTrackingPillarsProvider that GlobalTrackingModule builds from an AppComponent.
 * The Factory form holds a Provider for the AppComponent and resolves it on each get. The static
 * method takes the component directly, which is how the component class uses it.
 */
package com.belvarex.tracking.global.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.tracking.global.domain.GlobalTrackingPillarsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory
    implements Factory<GlobalTrackingPillarsProvider> {
  private final GlobalTrackingModule module;

  private final Provider<AppComponent> appComponentProvider;

  public GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory(
      GlobalTrackingModule module,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public GlobalTrackingPillarsProvider get() {
    // The AppComponent provider is read at each get, not at construction. Every result is built
    // from whatever the provider returns at that moment.
    return provideGlobalTrackingPillarProvider$_global_tracking(module, appComponentProvider.get());
  }

  public static GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory create(
      GlobalTrackingModule module,
      Provider<AppComponent> appComponentProvider) {
    return new GlobalTrackingModule_ProvideGlobalTrackingPillarProvider$_global_trackingFactory(module, appComponentProvider);
  }

  public static GlobalTrackingPillarsProvider provideGlobalTrackingPillarProvider$_global_tracking(
      GlobalTrackingModule instance, AppComponent appComponent) {
    // A null from the module throws a NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalTrackingPillarProvider$_global_tracking(appComponent));
  }
}
