/*
 * Provides LeaveScreen.Adapter to Dagger; get() is a thin wrapper around the static
 * provideLeaveScreenAdapter(), which can also be called directly.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideLeaveScreenAdapterFactory implements Factory<LeaveScreen.Adapter> {
  @Override
  public LeaveScreen.Adapter get() {
    return provideLeaveScreenAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideLeaveScreenAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LeaveScreen.Adapter provideLeaveScreenAdapter() {
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideLeaveScreenAdapter());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when the JVM first initializes InstanceHolder through create(); the factory
     * has no fields, so one shared instance is enough.
     */
    private static final UasDatabaseAdapterModule_ProvideLeaveScreenAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideLeaveScreenAdapterFactory();
  }
}
