/*
 * Dagger factory for ScreenBlockImpression.Adapter; the class has no fields and forwards each
 * request to UasDatabaseAdapterModule.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideScreenBlockImpressionAdapterFactory implements Factory<ScreenBlockImpression.Adapter> {
  @Override
  public ScreenBlockImpression.Adapter get() {
    return provideScreenBlockImpressionAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideScreenBlockImpressionAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenBlockImpression.Adapter provideScreenBlockImpressionAdapter() {
    // The module method runs once per call, so whether callers share an adapter depends on what
    // that method returns; a null result ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideScreenBlockImpressionAdapter());
  }

  private static final class InstanceHolder {
    private static final UasDatabaseAdapterModule_ProvideScreenBlockImpressionAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideScreenBlockImpressionAdapterFactory();
  }
}
