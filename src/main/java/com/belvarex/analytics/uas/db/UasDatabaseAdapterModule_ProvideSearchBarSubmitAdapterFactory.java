/*
 * Dagger factory for SearchBarSubmit.Adapter that keeps no state and calls
 * UasDatabaseAdapterModule each time an adapter is requested.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideSearchBarSubmitAdapterFactory implements Factory<SearchBarSubmit.Adapter> {
  @Override
  public SearchBarSubmit.Adapter get() {
    return provideSearchBarSubmitAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideSearchBarSubmitAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchBarSubmit.Adapter provideSearchBarSubmitAdapter() {
    // The module result passes through checkNotNullFromProvides, so a null return throws
    // NullPointerException and get() never yields null.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideSearchBarSubmitAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideSearchBarSubmitAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideSearchBarSubmitAdapterFactory();
  }
}
