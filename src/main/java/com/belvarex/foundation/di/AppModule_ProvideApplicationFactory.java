/*
 * Exposes the BaseApplication from applicationProvider as an android.app.Application by routing it
 * through AppModule.provideApplication. Application is the type the app version, temp preferences
 * and persistent preferences factories take.
 */
package com.belvarex.foundation.di;

import android.app.Application;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<BaseApplication> applicationProvider;

  public AppModule_ProvideApplicationFactory(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    // The BaseApplication is looked up on each call, so this factory holds no reference to the
    // application.
    return provideApplication(module, applicationProvider.get());
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AppModule_ProvideApplicationFactory(module, applicationProvider);
  }

  public static Application provideApplication(AppModule instance, BaseApplication application) {
    // Rejects a null result with NullPointerException before it is handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication(application));
  }
}
