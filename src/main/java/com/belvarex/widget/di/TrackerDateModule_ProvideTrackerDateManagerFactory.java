/*
 * Exposes TrackerDateModule's provideTrackerDateManager as a Factory. get() and the widget
 * component both go through the static method, and a null result from the module throws.
 */
package com.belvarex.widget.di;

import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerDateModule_ProvideTrackerDateManagerFactory implements Factory<TrackerDateManager> {
  private final TrackerDateModule module;

  private TrackerDateModule_ProvideTrackerDateManagerFactory(TrackerDateModule module) {
    this.module = module;
  }

  @Override
  public TrackerDateManager get() {
    return provideTrackerDateManager(module);
  }

  public static TrackerDateModule_ProvideTrackerDateManagerFactory create(
      TrackerDateModule module) {
    return new TrackerDateModule_ProvideTrackerDateManagerFactory(module);
  }

  /**
   * Being static, it lets callers such as the widget component use it without creating a factory
   * instance.
   */
  public static TrackerDateManager provideTrackerDateManager(TrackerDateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerDateManager());
  }
}
