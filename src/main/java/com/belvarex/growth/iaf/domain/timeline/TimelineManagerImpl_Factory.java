/*
 * Creates TimelineManagerImpl from a TimelineRepository provider: get asks the provider for a
 * repository and builds a new manager around it on each call.
 */
package com.belvarex.growth.iaf.domain.timeline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineManagerImpl_Factory implements Factory<TimelineManagerImpl> {
  private final Provider<TimelineRepository> repositoryProvider;

  public TimelineManagerImpl_Factory(Provider<TimelineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimelineManagerImpl get() {
    // The provider is queried on every call, so each manager gets whatever repository the binding
    // supplies at that moment.
    return new TimelineManagerImpl(repositoryProvider.get());
  }

  public static TimelineManagerImpl_Factory create(
      Provider<TimelineRepository> repositoryProvider) {
    return new TimelineManagerImpl_Factory(repositoryProvider);
  }
}
