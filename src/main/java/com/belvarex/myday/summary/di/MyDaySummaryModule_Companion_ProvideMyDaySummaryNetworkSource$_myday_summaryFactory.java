/*
 * Turns a MyDaySummaryService into a MyDaySummaryDataSource by handing it to the static companion
 * method on MyDaySummaryModule, so no module instance is stored or needed.
 */
package com.belvarex.myday.summary.di;

import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory implements Factory<MyDaySummaryDataSource> {
  private final Provider<MyDaySummaryService> serviceProvider;

  public MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory(Provider<MyDaySummaryService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyDaySummaryDataSource get() {
    // The service provider is asked on every get() and the companion method runs each time, so
    // this factory caches neither the service nor the data source.
    return provideMyDaySummaryNetworkSource$_myday_summary(serviceProvider.get());
  }

  public static MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory create(
      Provider<MyDaySummaryService> serviceProvider) {
    return new MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory(serviceProvider);
  }

  /**
   * A null data source from the companion method throws here instead of being injected.
   */
  public static MyDaySummaryDataSource provideMyDaySummaryNetworkSource$_myday_summary(
      MyDaySummaryService service) {
    return Preconditions.checkNotNullFromProvides(MyDaySummaryModule.Companion.provideMyDaySummaryNetworkSource$_myday_summary(service));
  }
}
