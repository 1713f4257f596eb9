/*
 * Hands Dagger the SearchBarFocus.Adapter from UasDatabaseAdapterModule, through a single
 * stateless factory instance.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideSearchBarFocusAdapterFactory implements Factory<SearchBarFocus.Adapter> {
  @Override
  public SearchBarFocus.Adapter get() {
    return provideSearchBarFocusAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideSearchBarFocusAdapterFactory create() {
    // No factory is allocated here; the one INSTANCE is made when the holder class is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static SearchBarFocus.Adapter provideSearchBarFocusAdapter() {
    // A null return from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideSearchBarFocusAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideSearchBarFocusAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideSearchBarFocusAdapterFactory();
  }
}
