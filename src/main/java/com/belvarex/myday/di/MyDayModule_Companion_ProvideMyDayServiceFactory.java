/*
 * Supplies MyDayService instances. Each get() resolves an AuthRetrofitFactory from its provider
 * and hands it to the module's service method, whose non-null result is returned.
 */
package com.belvarex.myday.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.myday.data.MyDayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideMyDayServiceFactory implements Factory<MyDayService> {
  private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

  public MyDayModule_Companion_ProvideMyDayServiceFactory(
      Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public MyDayService get() {
    return provideMyDayService(retrofitFactoryProvider.get());
  }

  public static MyDayService provideMyDayService(AuthRetrofitFactory retrofitFactory) {
    // A null from the module method raises a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideMyDayService(retrofitFactory));
  }
}
