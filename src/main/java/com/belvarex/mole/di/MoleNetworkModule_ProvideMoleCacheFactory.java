/*
 * Obtains the project-response cache from the module and turns a null result into a
 * NullPointerException. It keeps no instance, so each caller gets whatever the module returns on
 * that call.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.api.Cache;
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideMoleCacheFactory {
  public static Cache<CacheableMoleProjectResponse> provideMoleCache(MoleNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoleCache());
  }
}
