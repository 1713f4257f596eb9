/*
 * Stateless Dagger factory for the Session.Adapter built by
 * UasDatabaseAdapterModule.provideSessionAdapter().
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideSessionAdapterFactory implements Factory<Session.Adapter> {
  @Override
  public Session.Adapter get() {
    return provideSessionAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideSessionAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Session.Adapter provideSessionAdapter() {
    // The module is called again on every request and nothing is cached; a null return fails fast
    // with NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideSessionAdapter());
  }

  private static final class InstanceHolder {
    /**
     * Made once, lazily, when create() first loads the holder class.
     */
    private static final UasDatabaseAdapterModule_ProvideSessionAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideSessionAdapterFactory();
  }
}
