/*
 * Builds RequestJsonAdapter objects for Dagger, each wrapping the Moshi instance that the injected
 * provider returns at the moment get() runs.
 */
package com.belvarex.food.common.requests;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestJsonAdapter_Factory implements Factory<RequestJsonAdapter> {
  private final Provider<Moshi> moshiProvider;

  public RequestJsonAdapter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RequestJsonAdapter get() {
    return newInstance(moshiProvider.get());
  }

  /**
   * create() is equivalent to calling the constructor. newInstance() skips the provider for
   * callers that already hold a Moshi.
   */
  public static RequestJsonAdapter_Factory create(Provider<Moshi> moshiProvider) {
    return new RequestJsonAdapter_Factory(moshiProvider);
  }

  public static RequestJsonAdapter newInstance(Moshi moshi) {
    return new RequestJsonAdapter(moshi);
  }
}
