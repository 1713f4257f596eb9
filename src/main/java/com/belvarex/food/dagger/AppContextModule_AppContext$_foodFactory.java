package com.belvarex.food.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_AppContext$_foodFactory implements Factory<Context> {
  @Override
  public Context get() {
    return appContext$_food(null, null);
  }

  /**
   * The module instance and the Application are passed in explicitly. A null context from the
   * module throws instead of being returned.
   */
  public static Context appContext$_food(AppContextModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.appContext$_food(application));
  }
}
