/*
 * Builds a WeekGeneratorUseCase by handing the module a UserManager, a CalendarUserDateUtil, a
 * TrackerDateManager and a Locale. The other three CommonCalendarModule factories shown here
 * return exactly the date util, date manager and locale this method takes as inputs. A null from
 * the module becomes an exception through checkNotNullFromProvides.
 */
package com.belvarex.calendar.di;

import com.belvarex.calendar.domain.WeekGeneratorUseCase;
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.manager.TrackerDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class CommonCalendarModule_ProvideWeekGeneratorUseCaseFactory {
  public static WeekGeneratorUseCase provideWeekGeneratorUseCase(CommonCalendarModule instance,
      UserManager userManager, CalendarUserDateUtil userDateUtil,
      TrackerDateManager trackerDateManager, Locale userLocale) {
    return Preconditions.checkNotNullFromProvides(instance.provideWeekGeneratorUseCase(userManager, userDateUtil, trackerDateManager, userLocale));
  }
}
