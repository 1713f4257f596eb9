/*
 * Builds a SearchRepository from the module with the same inputs the MoleRepository provider
 * takes: the service, the AppComponent and the project-response cache. A null result from the
 * module raises NullPointerException rather than being passed on.
 */
package com.belvarex.mole.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mole.api.Cache;
import com.belvarex.mole.api.MoleService;
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse;
import com.belvarex.mole.search.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoleNetworkModule_ProvideSearchRepositoryFactory {
  public static SearchRepository provideSearchRepository(MoleNetworkModule instance,
      MoleService moleService, AppComponent appComponent,
      Cache<CacheableMoleProjectResponse> moleResponseCache) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(moleService, appComponent, moleResponseCache));
  }
}
