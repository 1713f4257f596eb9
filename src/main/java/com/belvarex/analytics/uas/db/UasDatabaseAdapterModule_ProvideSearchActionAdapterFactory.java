/*
 * Stateless Dagger factory that wraps UasDatabaseAdapterModule.provideSearchActionAdapter() for
 * SearchAction.Adapter.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideSearchActionAdapterFactory implements Factory<SearchAction.Adapter> {
  @Override
  public SearchAction.Adapter get() {
    // Takes the same path as the static method below, so the null check happens in one place.
    return provideSearchActionAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideSearchActionAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchAction.Adapter provideSearchActionAdapter() {
    // checkNotNullFromProvides throws NullPointerException on a null adapter instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideSearchActionAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideSearchActionAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideSearchActionAdapterFactory();
  }
}
