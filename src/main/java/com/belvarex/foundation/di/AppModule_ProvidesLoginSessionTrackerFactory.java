/*
 * Supplies a LoginSessionTracker from AppModule.providesLoginSessionTracker, which needs no
 * dependency besides the module. Any sharing of the tracker is left to the module method or the
 * scope applied around this factory.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.auth.login.session.LoginSessionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLoginSessionTrackerFactory
    implements Factory<LoginSessionTracker> {
  private final AppModule module;

  public AppModule_ProvidesLoginSessionTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoginSessionTracker get() {
    return providesLoginSessionTracker(module);
  }

  public static AppModule_ProvidesLoginSessionTrackerFactory create(AppModule module) {
    return new AppModule_ProvidesLoginSessionTrackerFactory(module);
  }

  public static LoginSessionTracker providesLoginSessionTracker(AppModule instance) {
    // If the module returns null, NullPointerException is thrown here, so no caller gets a missing
    // tracker.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginSessionTracker());
  }
}
