/*
 * Lets Dagger construct a TrackedItemJsonAdapter around a Moshi instance. Each get pulls Moshi
 * from the provider and returns a fresh adapter, and newInstance does the same without a provider.
 */
package com.belvarex.tracking.analytics.models;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackedItemJsonAdapter_Factory implements Factory<TrackedItemJsonAdapter> {
  private final Provider<Moshi> moshiProvider;

  public TrackedItemJsonAdapter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TrackedItemJsonAdapter get() {
    return newInstance(moshiProvider.get());
  }

  public static TrackedItemJsonAdapter_Factory create(Provider<Moshi> moshiProvider) {
    return new TrackedItemJsonAdapter_Factory(moshiProvider);
  }

  public static TrackedItemJsonAdapter newInstance(Moshi moshi) {
    return new TrackedItemJsonAdapter(moshi);
  }
}
