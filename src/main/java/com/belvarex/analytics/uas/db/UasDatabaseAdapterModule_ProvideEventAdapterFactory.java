/*
 * Supplies Event.Adapter values for Dagger by delegating to
 * UasDatabaseAdapterModule.provideEventAdapter().
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideEventAdapterFactory implements Factory<Event.Adapter> {
  @Override
  public Event.Adapter get() {
    return provideEventAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideEventAdapterFactory create() {
    // The factory holds no state, so create() returns one shared instance instead of allocating a
    // new factory each time.
    return InstanceHolder.INSTANCE;
  }

  public static Event.Adapter provideEventAdapter() {
    // If the module returns null, NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideEventAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideEventAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideEventAdapterFactory();
  }
}
