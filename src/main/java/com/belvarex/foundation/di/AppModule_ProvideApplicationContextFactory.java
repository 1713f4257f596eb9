/*
 * Supplies the application Context to the Dagger graph. get() takes a BaseApplication from its
 * provider on each call and passes it to AppModule.provideApplicationContext, caching nothing
 * here. The static methods run the same steps without needing a factory instance.
 */
package com.belvarex.foundation.di;

import android.content.Context;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds Context by handing the BaseApplication binding to the module.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<BaseApplication> applicationProvider;

  public AppModule_ProvideApplicationContextFactory(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AppModule_ProvideApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideApplicationContext(AppModule instance, BaseApplication application) {
    // Throws if the module method returns null, since the Context binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext(application));
  }
}
