/*
 * Produces the CalendarViewModelFactory by combining a RefreshCalendarUseCase and a
 * WeekGeneratorUseCase through CalendarModule.provideCalendarViewModelFactory. get resolves the
 * refresh use case before the week generator and routes both through the static proxy, which
 * refuses a null result. Both inputs have matching suppliers in this package: the factory named
 * for fetching the healthy eating zone week returns a RefreshCalendarUseCase, and the week
 * generator factory returns a WeekGeneratorUseCase.
 */
package com.belvarex.food.dagger;

import com.belvarex.food.mydaysummary.presentation.calendar.domain.RefreshCalendarUseCase;
import com.belvarex.food.mydaysummary.presentation.calendar.domain.WeekGeneratorUseCase;
import com.belvarex.food.mydaysummary.presentation.calendar.viewmodel.CalendarViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideCalendarViewModelFactoryFactory
    implements Factory<CalendarViewModelFactory> {
  private CalendarModule module;

  private Provider<RefreshCalendarUseCase> refreshCalendarUseCaseProvider;

  private Provider<WeekGeneratorUseCase> weekGeneratorUseCaseProvider;

  public CalendarModule_ProvideCalendarViewModelFactoryFactory(
      CalendarModule module,
      Provider<RefreshCalendarUseCase> refreshCalendarUseCaseProvider,
      Provider<WeekGeneratorUseCase> weekGeneratorUseCaseProvider) {
    this.module = module;
    this.refreshCalendarUseCaseProvider = refreshCalendarUseCaseProvider;
    this.weekGeneratorUseCaseProvider = weekGeneratorUseCaseProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored, not called, so nothing is built until
   * get.
   */
  public static CalendarModule_ProvideCalendarViewModelFactoryFactory create(
      CalendarModule module,
      Provider<RefreshCalendarUseCase> refreshCalendarUseCaseProvider,
      Provider<WeekGeneratorUseCase> weekGeneratorUseCaseProvider) {
    return new CalendarModule_ProvideCalendarViewModelFactoryFactory(
        module, refreshCalendarUseCaseProvider, weekGeneratorUseCaseProvider);
  }

  @Override
  public CalendarViewModelFactory get() {
    return proxyProvideCalendarViewModelFactory(
        module,
        refreshCalendarUseCaseProvider.get(),
        weekGeneratorUseCaseProvider.get());
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static CalendarViewModelFactory proxyProvideCalendarViewModelFactory(
      CalendarModule instance,
      RefreshCalendarUseCase refreshCalendarUseCase,
      WeekGeneratorUseCase weekGeneratorUseCase) {
    return Preconditions.checkNotNull(
        instance.provideCalendarViewModelFactory(refreshCalendarUseCase, weekGeneratorUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
