/*
 * Fills two fields of a CalendarFragment, its TrackerDateManager and its CalendarViewModelFactory,
 * from Providers. injectMembers takes one value from each Provider and passes it to a static
 * setter for that field. The setters assign the fields directly, so both fields must be visible to
 * code in this package.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.view;

import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.mydaysummary.presentation.calendar.viewmodel.CalendarViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private Provider<TrackerDateManager> trackerDateManagerProvider;

  private Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  public CalendarFragment_MembersInjector(Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider) {
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // The date manager is set before the view-model factory. Each Provider is asked once per
    // injection, so a fragment that is injected again receives fresh values.
    injectTrackerDateManager(instance, trackerDateManagerProvider.get());
    injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
  }

  public static void injectTrackerDateManager(CalendarFragment instance,
      TrackerDateManager trackerDateManager) {
    // Direct assignment with no null check, so a null from the Provider is stored as is.
    instance.trackerDateManager = trackerDateManager;
  }

  public static void injectCalendarViewModelFactory(CalendarFragment instance,
      CalendarViewModelFactory calendarViewModelFactory) {
    instance.calendarViewModelFactory = calendarViewModelFactory;
  }
}
