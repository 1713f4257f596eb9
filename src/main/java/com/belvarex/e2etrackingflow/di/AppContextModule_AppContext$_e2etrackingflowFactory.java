/*
 * Exposes a Context by passing the Application from its Provider to
 * AppContextModule.appContext$_e2etrackingflow and null-checking the result. Unlike the other
 * factories here, it has no static create method, so it is built directly through its public
 * constructor.
 */
package com.belvarex.e2etrackingflow.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextModule_AppContext$_e2etrackingflowFactory implements Factory<Context> {
  private final AppContextModule module;

  private final Provider<Application> applicationProvider;

  public AppContextModule_AppContext$_e2etrackingflowFactory(AppContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is fetched on each get(), and the module decides which Context to derive
    // from it.
    return appContext$_e2etrackingflow(module, applicationProvider.get());
  }

  public static Context appContext$_e2etrackingflow(AppContextModule instance,
      Application application) {
    // Returning null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.appContext$_e2etrackingflow(application));
  }
}
