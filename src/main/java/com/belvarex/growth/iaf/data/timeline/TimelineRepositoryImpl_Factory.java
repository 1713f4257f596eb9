/*
 * Builds TimelineRepositoryImpl instances: both providers are held from construction, and each get
 * call asks both for a value and passes them to the repository constructor.
 */
package com.belvarex.growth.iaf.data.timeline;

import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineRepositoryImpl_Factory implements Factory<TimelineRepositoryImpl> {
  private final Provider<TimelineApi> apiProvider;

  private final Provider<AppComponent> componentProvider;

  public TimelineRepositoryImpl_Factory(Provider<TimelineApi> apiProvider,
      Provider<AppComponent> componentProvider) {
    this.apiProvider = apiProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public TimelineRepositoryImpl get() {
    // A new repository is built on every call; Java evaluates arguments left to right, so
    // apiProvider is queried before componentProvider.
    return new TimelineRepositoryImpl(apiProvider.get(), componentProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the providers and does not call them.
   */
  public static TimelineRepositoryImpl_Factory create(Provider<TimelineApi> apiProvider,
      Provider<AppComponent> componentProvider) {
    return new TimelineRepositoryImpl_Factory(apiProvider, componentProvider);
  }
}
