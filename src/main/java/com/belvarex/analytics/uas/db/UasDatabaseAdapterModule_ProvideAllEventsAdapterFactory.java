/*
 * Stateless Dagger factory for AllEvents.Adapter; get() and the static provideAllEventsAdapter()
 * lead to the same module call.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideAllEventsAdapterFactory implements Factory<AllEvents.Adapter> {
  @Override
  public AllEvents.Adapter get() {
    return provideAllEventsAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideAllEventsAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AllEvents.Adapter provideAllEventsAdapter() {
    // Runs the module method on every call and caches nothing; checkNotNullFromProvides throws
    // NullPointerException if the method returns null.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideAllEventsAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideAllEventsAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideAllEventsAdapterFactory();
  }
}
