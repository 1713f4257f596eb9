/*
 * Turns the Application supplied by the graph into the Context binding through
 * AppContextModule.appContext$_food. The static helper performs that call and refuses a null
 * result.
 */
package com.belvarex.food.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextModule_AppContext$_foodFactory implements Factory<Context> {
  private final AppContextModule module;

  private final Provider<Application> applicationProvider;

  public AppContextModule_AppContext$_foodFactory(AppContextModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is resolved from its provider on every call and passed straight to the
    // module method.
    return appContext$_food(module, applicationProvider.get());
  }

  public static Context appContext$_food(AppContextModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.appContext$_food(application));
  }
}
