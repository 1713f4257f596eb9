/*
 * Builds a MyDaySummaryService from an AuthRetrofitFactory through the MyDaySummaryModule
 * companion method; the only thing this class holds is the provider for that factory.
 */
package com.belvarex.myday.summary.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.myday.summary.data.MyDaySummaryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory implements Factory<MyDaySummaryService> {
  private final Provider<AuthRetrofitFactory> authRetrofitProvider;

  public MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    this.authRetrofitProvider = authRetrofitProvider;
  }

  @Override
  public MyDaySummaryService get() {
    // Each call pulls the AuthRetrofitFactory from its provider and builds a service again, and
    // this class stores no instance.
    return provideMyDaySummaryService(authRetrofitProvider.get());
  }

  public static MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory create(
      Provider<AuthRetrofitFactory> authRetrofitProvider) {
    return new MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory(authRetrofitProvider);
  }

  /**
   * Callers may use this directly with an AuthRetrofitFactory; a null service from the module
   * throws a NullPointerException.
   */
  public static MyDaySummaryService provideMyDaySummaryService(
      AuthRetrofitFactory authRetrofit) {
    return Preconditions.checkNotNullFromProvides(MyDaySummaryModule.Companion.provideMyDaySummaryService(authRetrofit));
  }
}
