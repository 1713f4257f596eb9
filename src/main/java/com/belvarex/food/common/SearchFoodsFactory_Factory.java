/*
 * Supplies SearchFoodsFactory instances to Dagger through a lazily created, shared factory with no
 * state of its own.
 */
package com.belvarex.food.common;

import dagger.internal.Factory;

public final class SearchFoodsFactory_Factory implements Factory<SearchFoodsFactory> {
  @Override
  public SearchFoodsFactory get() {
    return newInstance();
  }

  /**
   * create() always returns the same factory set up by the holder, while get() and newInstance()
   * build a new SearchFoodsFactory on every call.
   */
  public static SearchFoodsFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchFoodsFactory newInstance() {
    return new SearchFoodsFactory();
  }

  private static final class InstanceHolder {
    private static final SearchFoodsFactory_Factory INSTANCE = new SearchFoodsFactory_Factory();
  }
}
