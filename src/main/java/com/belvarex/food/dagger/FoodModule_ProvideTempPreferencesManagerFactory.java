/*
 * Hands Dagger a TempPreferencesManager built by the module's provideTempPreferencesManager from a
 * Context that the context provider supplies on each get call. A null from the module makes
 * Preconditions.checkNotNull throw a NullPointerException carrying the message shown.
 */
package com.belvarex.food.dagger;

import android.content.Context;

import com.belvarex.foundation.manager.TempPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodModule_ProvideTempPreferencesManagerFactory implements Factory<TempPreferencesManager> {
  private final FoodModule module;
  private final Provider<Context> contextProvider;
  
  public FoodModule_ProvideTempPreferencesManagerFactory(FoodModule module, Provider<Context> contextProvider) {  
    // These guards are Java asserts and only apply when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TempPreferencesManager get() {  
    return Preconditions.checkNotNull(
        module.provideTempPreferencesManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TempPreferencesManager> create(FoodModule module, Provider<Context> contextProvider) {  
    return new FoodModule_ProvideTempPreferencesManagerFactory(module, contextProvider);
  }
}
