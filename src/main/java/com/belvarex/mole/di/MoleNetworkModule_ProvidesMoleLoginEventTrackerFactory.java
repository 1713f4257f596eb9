/*
 * Produces the login event tracker from the module in two ways: as a Factory instance for
 * provider-based wiring, and through a static method. The network component wraps create() in
 * DoubleCheck, so there get() runs once per component. Called directly, each get() asks the module
 * again.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.callbacks.MoleLoginEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory implements Factory<MoleLoginEventTracker> {
  private final MoleNetworkModule module;

  public MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory(MoleNetworkModule module) {
    this.module = module;
  }

  @Override
  public MoleLoginEventTracker get() {
    return providesMoleLoginEventTracker(module);
  }

  public static MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory create(
      MoleNetworkModule module) {
    return new MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory(module);
  }

  public static MoleLoginEventTracker providesMoleLoginEventTracker(MoleNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMoleLoginEventTracker());
  }
}
