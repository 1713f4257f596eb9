/*
 * Supplies the MyDayDataSource by resolving a MyDayService and passing it to the module's network
 * source method on each get(). The static method can also be called directly with a ready service.
 */
package com.belvarex.myday.di;

import com.belvarex.myday.data.MyDayDataSource;
import com.belvarex.myday.data.MyDayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_Companion_ProvideMyDayNetworkSource$_mydayFactory implements Factory<MyDayDataSource> {
  private final Provider<MyDayService> myDayServiceProvider;

  public MyDayModule_Companion_ProvideMyDayNetworkSource$_mydayFactory(
      Provider<MyDayService> myDayServiceProvider) {
    this.myDayServiceProvider = myDayServiceProvider;
  }

  @Override
  public MyDayDataSource get() {
    return provideMyDayNetworkSource$_myday(myDayServiceProvider.get());
  }

  public static MyDayDataSource provideMyDayNetworkSource$_myday(MyDayService myDayService) {
    // A null from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(MyDayModule.Companion.provideMyDayNetworkSource$_myday(myDayService));
  }
}
