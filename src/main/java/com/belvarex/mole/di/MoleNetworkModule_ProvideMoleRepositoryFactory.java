/*
 * Builds a MoleRepository from the module using the service, the AppComponent and the
 * project-response cache, and rejects a null result with NullPointerException. The content
 * component supplies all three on each view model request, so the repository is requested anew
 * each time.
 */
package com.belvarex.mole.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mole.api.Cache;
import com.belvarex.mole.api.MoleRepository;
import com.belvarex.mole.api.MoleService;
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideMoleRepositoryFactory {
  public static MoleRepository provideMoleRepository(MoleNetworkModule instance,
      MoleService moleService, AppComponent appComponent,
      Cache<CacheableMoleProjectResponse> moleResponseCache) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoleRepository(moleService, appComponent, moleResponseCache));
  }
}
