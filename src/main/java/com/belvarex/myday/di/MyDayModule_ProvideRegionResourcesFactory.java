/*
 * Supplies Resources from the Application, which is resolved through its provider on each get().
 * The call goes to a method on MyDayModule directly rather than on MyDayModule.Companion, and a
 * null result throws.
 */
package com.belvarex.myday.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDayModule_ProvideRegionResourcesFactory implements Factory<Resources> {
  private final Provider<Application> contextProvider;

  public MyDayModule_ProvideRegionResourcesFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideRegionResources(contextProvider.get());
  }

  public static Resources provideRegionResources(Application context) {
    return Preconditions.checkNotNullFromProvides(MyDayModule.provideRegionResources(context));
  }
}
