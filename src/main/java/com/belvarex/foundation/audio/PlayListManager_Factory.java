/*
 * Creates a PlayListManager from the BaseApplication supplied by a provider, asking that provider
 * again for each new instance.
 */
package com.belvarex.foundation.audio;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayListManager_Factory implements Factory<PlayListManager> {
  private final Provider<BaseApplication> applicationProvider;

  public PlayListManager_Factory(Provider<BaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlayListManager get() {
    // Nothing is cached here; each get builds a new manager unless a caching wrapper sits around
    // this factory.
    return new PlayListManager(applicationProvider.get());
  }

  public static PlayListManager_Factory create(Provider<BaseApplication> applicationProvider) {
    return new PlayListManager_Factory(applicationProvider);
  }
}
