/*
 * Lets Dagger build a BrowsedItemJsonAdapter from a Moshi instance. get resolves the Moshi
 * provider and constructs a new adapter on every call, with no caching, while newInstance performs
 * the same construction for a caller that already holds Moshi.
 */
package com.belvarex.tracking.analytics.models;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowsedItemJsonAdapter_Factory implements Factory<BrowsedItemJsonAdapter> {
  private final Provider<Moshi> moshiProvider;

  public BrowsedItemJsonAdapter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BrowsedItemJsonAdapter get() {
    return newInstance(moshiProvider.get());
  }

  public static BrowsedItemJsonAdapter_Factory create(Provider<Moshi> moshiProvider) {
    return new BrowsedItemJsonAdapter_Factory(moshiProvider);
  }

  public static BrowsedItemJsonAdapter newInstance(Moshi moshi) {
    return new BrowsedItemJsonAdapter(moshi);
  }
}
