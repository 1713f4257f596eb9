/*
 * Creates TimelineUsecaseImpl objects by taking a TimelineManager from the stored provider on each
 * get call and passing it to the use case constructor; create is a static equivalent of the
 * constructor.
 */
package com.belvarex.growth.iaf.domain.timeline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineUsecaseImpl_Factory implements Factory<TimelineUsecaseImpl> {
  private final Provider<TimelineManager> managerProvider;

  public TimelineUsecaseImpl_Factory(Provider<TimelineManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public TimelineUsecaseImpl get() {
    return new TimelineUsecaseImpl(managerProvider.get());
  }

  public static TimelineUsecaseImpl_Factory create(Provider<TimelineManager> managerProvider) {
    return new TimelineUsecaseImpl_Factory(managerProvider);
  }
}
