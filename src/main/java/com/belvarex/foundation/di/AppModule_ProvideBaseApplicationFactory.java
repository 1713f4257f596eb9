/*
 * Supplies BaseApplication from AppModule.provideBaseApplication with no other dependency. It is
 * the same type that the analytics and Application factories request through their providers.
 */
package com.belvarex.foundation.di;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseApplicationFactory implements Factory<BaseApplication> {
  private final AppModule module;

  public AppModule_ProvideBaseApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return provideBaseApplication(module);
  }

  public static AppModule_ProvideBaseApplicationFactory create(AppModule module) {
    return new AppModule_ProvideBaseApplicationFactory(module);
  }

  public static BaseApplication provideBaseApplication(AppModule instance) {
    // If the module returns null, NullPointerException is thrown here, which stops every binding
    // that needs the application.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApplication());
  }
}
