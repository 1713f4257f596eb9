/*
 * Gets the IResourceProvider from WeightModule's provideIResourceProvider$_weight, passing it the
 * Application.
 */
package com.belvarex.weight.di;

import android.app.Application;

import com.belvarex.weight.common.IResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WeightModule_ProvideIResourceProvider$_weightFactory implements Factory<IResourceProvider> {
  public static IResourceProvider provideIResourceProvider$_weight(WeightModule instance,
      Application app) {
    // A null result from the module becomes a NullPointerException here rather than being handed
    // to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideIResourceProvider$_weight(app));
  }
}
