/*
 * Passes the given UserManager to the module's provideUserDateUtil and returns the
 * CalendarUserDateUtil it builds. If the module yields null, Dagger's checkNotNullFromProvides
 * throws instead of returning it.
 */
package com.belvarex.calendar.di;

import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonCalendarModule_ProvideUserDateUtilFactory {
  public static CalendarUserDateUtil provideUserDateUtil(CommonCalendarModule instance,
      UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserDateUtil(userManager));
  }
}
