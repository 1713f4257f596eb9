/*
 * Supplies SearchPerformed.Adapter to Dagger by forwarding to UasDatabaseAdapterModule; get() and
 * the static provider share one code path.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideSearchPerformedAdapterFactory implements Factory<SearchPerformed.Adapter> {
  @Override
  public SearchPerformed.Adapter get() {
    return provideSearchPerformedAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideSearchPerformedAdapterFactory create() {
    // Returns the holder's shared INSTANCE, which the JVM creates once on first access; the
    // factory has no fields that would need separate copies.
    return InstanceHolder.INSTANCE;
  }

  public static SearchPerformed.Adapter provideSearchPerformedAdapter() {
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideSearchPerformedAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideSearchPerformedAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideSearchPerformedAdapterFactory();
  }
}
