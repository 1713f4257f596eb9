/*
 * Supplies a ViewModelProvider.Factory to the dependency graph. Each get call asks the injected
 * provider for a WeeklyChartViewModel and passes it to
 * WeeklyChartModule.provideWeeklyChartViewModelFactory.
 */
package com.belvarex.activity.chart.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.activity.chart.presentation.WeeklyChartViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyChartModule_ProvideWeeklyChartViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<WeeklyChartViewModel> modelProvider;

  public WeeklyChartModule_ProvideWeeklyChartViewModelFactoryFactory(Provider<WeeklyChartViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideWeeklyChartViewModelFactory(modelProvider.get());
  }

  public static ViewModelProvider.Factory provideWeeklyChartViewModelFactory(WeeklyChartViewModel model) {
    // If the module method returns null, it fails here with a NullPointerException rather than
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(WeeklyChartModule.provideWeeklyChartViewModelFactory(model));
  }
}
