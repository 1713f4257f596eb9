/*
 * Hands out the ContentRating.Adapter made by UasDatabaseAdapterModule after a null check; the
 * factory has no fields, so one shared instance serves all callers.
 */
package com.belvarex.analytics.uas.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UasDatabaseAdapterModule_ProvideContentRatingAdapterFactory implements Factory<ContentRating.Adapter> {
  @Override
  public ContentRating.Adapter get() {
    return provideContentRatingAdapter();
  }

  public static UasDatabaseAdapterModule_ProvideContentRatingAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentRating.Adapter provideContentRatingAdapter() {
    return Preconditions.checkNotNullFromProvides(UasDatabaseAdapterModule.provideContentRatingAdapter());
  }

  private static final class InstanceHolder {
    /**
     * The JVM loads the holder class on the first create() call, which makes the single INSTANCE
     * lazily and only once.
     */
    private static final UasDatabaseAdapterModule_ProvideContentRatingAdapterFactory INSTANCE = new UasDatabaseAdapterModule_ProvideContentRatingAdapterFactory();
  }
}
