/*
 * Produces a RefreshCalendarUseCase from a ModelManagerTracking and a TrackerDateManager through
 * CalendarModule.provideFetchHealthyEatingZoneWeekUseCase, whose name differs from the type it
 * returns. get pulls the tracking manager before the date manager and passes both to the static
 * proxy, whose null check turns a null module result into a NullPointerException.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.mydaysummary.presentation.calendar.domain.RefreshCalendarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideFetchHealthyEatingZoneWeekUseCaseFactory
    implements Factory<RefreshCalendarUseCase> {
  private CalendarModule module;

  /**
   * Source of the tracking manager; read on each get, so whatever this provider returns at that
   * moment goes into the use case.
   */
  private Provider<ModelManagerTracking> modelManagerTrackingProvider;

  private Provider<TrackerDateManager> trackerDateManagerProvider;

  public CalendarModule_ProvideFetchHealthyEatingZoneWeekUseCaseFactory(
      CalendarModule module,
      Provider<ModelManagerTracking> modelManagerTrackingProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider) {
    this.module = module;
    this.modelManagerTrackingProvider = modelManagerTrackingProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
  }

  /**
   * Static equivalent of the constructor; storing providers defers all work until get.
   */
  public static CalendarModule_ProvideFetchHealthyEatingZoneWeekUseCaseFactory create(
      CalendarModule module,
      Provider<ModelManagerTracking> modelManagerTrackingProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider) {
    return new CalendarModule_ProvideFetchHealthyEatingZoneWeekUseCaseFactory(
        module, modelManagerTrackingProvider, trackerDateManagerProvider);
  }

  @Override
  public RefreshCalendarUseCase get() {
    return proxyProvideFetchHealthyEatingZoneWeekUseCase(
        module,
        modelManagerTrackingProvider.get(),
        trackerDateManagerProvider.get());
  }

  /**
   * Callable directly with ready dependencies, bypassing the providers; it still rejects a null
   * return from the module.
   */
  public static RefreshCalendarUseCase proxyProvideFetchHealthyEatingZoneWeekUseCase(
      CalendarModule instance,
      ModelManagerTracking modelManagerTracking,
      TrackerDateManager trackerDateManager) {
    return Preconditions.checkNotNull(
        instance.provideFetchHealthyEatingZoneWeekUseCase(modelManagerTracking, trackerDateManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
