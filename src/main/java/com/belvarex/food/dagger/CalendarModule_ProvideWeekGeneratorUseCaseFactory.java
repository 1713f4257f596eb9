/*
 * Produces a WeekGeneratorUseCase from four inputs: a UserManager, a CalendarUserDateUtil, a
 * TrackerDateManager and a Locale, joined by CalendarModule.provideWeekGeneratorUseCase. get
 * fetches them from their providers in exactly that order and passes them to the static proxy,
 * which rejects a null result. Two of the inputs match other suppliers in this package, the user
 * date util factory and the user locale factory, both also backed by CalendarModule.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.common.manager.TrackerDateManager;
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil;
import com.belvarex.food.mydaysummary.presentation.calendar.domain.WeekGeneratorUseCase;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class CalendarModule_ProvideWeekGeneratorUseCaseFactory
    implements Factory<WeekGeneratorUseCase> {
  private CalendarModule module;

  private Provider<UserManager> userManagerProvider;

  private Provider<CalendarUserDateUtil> calendarUserDateUtilProvider;

  private Provider<TrackerDateManager> trackerDateManagerProvider;

  /**
   * Supplies the Locale passed last to the module; it is resolved on each get and never cached by
   * this factory.
   */
  private Provider<Locale> localeProvider;

  public CalendarModule_ProvideWeekGeneratorUseCaseFactory(
      CalendarModule module,
      Provider<UserManager> userManagerProvider,
      Provider<CalendarUserDateUtil> calendarUserDateUtilProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.calendarUserDateUtilProvider = calendarUserDateUtilProvider;
    this.trackerDateManagerProvider = trackerDateManagerProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Same as the constructor; no provider is called here, so none of the four dependencies needs to
   * be ready until get runs.
   */
  public static CalendarModule_ProvideWeekGeneratorUseCaseFactory create(
      CalendarModule module,
      Provider<UserManager> userManagerProvider,
      Provider<CalendarUserDateUtil> calendarUserDateUtilProvider,
      Provider<TrackerDateManager> trackerDateManagerProvider,
      Provider<Locale> localeProvider) {
    return new CalendarModule_ProvideWeekGeneratorUseCaseFactory(
        module,
        userManagerProvider,
        calendarUserDateUtilProvider,
        trackerDateManagerProvider,
        localeProvider);
  }

  @Override
  public WeekGeneratorUseCase get() {
    return proxyProvideWeekGeneratorUseCase(
        module,
        userManagerProvider.get(),
        calendarUserDateUtilProvider.get(),
        trackerDateManagerProvider.get(),
        localeProvider.get());
  }

  /**
   * Lets callers that already hold all four dependencies skip the providers; the null check still
   * throws NullPointerException with the message below if the module returns null.
   */
  public static WeekGeneratorUseCase proxyProvideWeekGeneratorUseCase(
      CalendarModule instance,
      UserManager userManager,
      CalendarUserDateUtil calendarUserDateUtil,
      TrackerDateManager trackerDateManager,
      Locale locale) {
    return Preconditions.checkNotNull(
        instance.provideWeekGeneratorUseCase(
            userManager, calendarUserDateUtil, trackerDateManager, locale),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
