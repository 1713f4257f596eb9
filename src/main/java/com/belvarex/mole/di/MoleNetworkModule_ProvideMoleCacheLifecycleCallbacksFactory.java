/*
 * Passes a response cache and the login event tracker to the module to build the cache lifecycle
 * callbacks, and throws NullPointerException if the module returns null. The network component
 * gives it a newly requested cache together with its shared tracker.
 */
package com.belvarex.mole.di;

import com.belvarex.mole.api.Cache;
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse;
import com.belvarex.mole.callbacks.MoleCacheLifecycleCallbacks;
import com.belvarex.mole.callbacks.MoleLoginEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideMoleCacheLifecycleCallbacksFactory {
  public static MoleCacheLifecycleCallbacks provideMoleCacheLifecycleCallbacks(
      MoleNetworkModule instance, Cache<CacheableMoleProjectResponse> cache,
      MoleLoginEventTracker moleLoginEventTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoleCacheLifecycleCallbacks(cache, moleLoginEventTracker));
  }
}
