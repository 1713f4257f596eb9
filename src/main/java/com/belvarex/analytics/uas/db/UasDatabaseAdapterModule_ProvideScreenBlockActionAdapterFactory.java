/*
 * Stateless factory through which Dagger obtains the ScreenBlockAction.Adapter built by
 * UasDatabaseAdapterModule.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideScreenBlockActionAdapterFactory implements Factory<ScreenBlockAction.Adapter> {
  @Override
  public ScreenBlockAction.Adapter get() {
    // Delegates to the static method, so injected callers and direct callers get the same
    // null-checked result.
    return provideScreenBlockActionAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideScreenBlockActionAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenBlockAction.Adapter provideScreenBlockActionAdapter() {
    // Throws NullPointerException if the module hands back null; nothing is cached.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideScreenBlockActionAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideScreenBlockActionAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideScreenBlockActionAdapterFactory();
  }
}
