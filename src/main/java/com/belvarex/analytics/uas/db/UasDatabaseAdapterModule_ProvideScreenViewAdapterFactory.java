/*
 * Provides ScreenView.Adapter by calling UasDatabaseAdapterModule on demand, through one shared,
 * stateless factory instance.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideScreenViewAdapterFactory implements Factory<ScreenView.Adapter> {
  @Override
  public ScreenView.Adapter get() {
    return provideScreenViewAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideScreenViewAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenView.Adapter provideScreenViewAdapter() {
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideScreenViewAdapter());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when create() first touches InstanceHolder; the JVM runs that initializer only
     * once, even when create() is called concurrently.
     */
    private static final UasDatabaseAdapterModule_ProvideScreenViewAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideScreenViewAdapterFactory();
  }
}
