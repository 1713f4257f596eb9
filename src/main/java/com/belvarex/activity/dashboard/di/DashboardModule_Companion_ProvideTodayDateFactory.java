/*
 * Hands out the LocalDate from DashboardModule.Companion.provideTodayDate, calling it again on
 * every get and rejecting a null result with a NullPointerException.
 */
package com.belvarex.activity.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.LocalDate;

public final class DashboardModule_Companion_ProvideTodayDateFactory implements Factory<LocalDate> {
  @Override
  public LocalDate get() {
    return provideTodayDate();
  }

  public static LocalDate provideTodayDate() {
    return Preconditions.checkNotNullFromProvides(DashboardModule.Companion.provideTodayDate());
  }
}
