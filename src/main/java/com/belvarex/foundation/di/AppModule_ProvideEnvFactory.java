/*
 * Holds only the static provideEnv, which turns an Env.Provider into an Env through AppModule and
 * rejects null; the class is abstract, so it cannot be instantiated.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.Env;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppModule_ProvideEnvFactory implements Factory<Env> {
  public static Env provideEnv(AppModule instance, Env.Provider envProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnv(envProvider));
  }
}
