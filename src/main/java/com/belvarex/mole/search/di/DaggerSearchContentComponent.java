/*
 * Assembles the search screen's view model from two required parent components and two modules.
 * The builder collects an AppComponent and a MoleNetworkComponent, fills in any missing modules,
 * and hands all four to the component. The component's createViewModel wires a MoleService, a
 * cache and a SearchRepository into the view model, together with three filter use cases from
 * SearchContentModule. Nothing is kept between calls, so each view model gets its own repository
 * chain.
 */
package com.belvarex.mole.search.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mole.api.MoleService;
import com.belvarex.mole.di.MoleNetworkComponent;
import com.belvarex.mole.di.MoleNetworkModule;
import com.belvarex.mole.di.MoleNetworkModule_ProvideMoleCacheFactory;
import com.belvarex.mole.di.MoleNetworkModule_ProvideMoleServiceFactory;
import com.belvarex.mole.di.MoleNetworkModule_ProvideSearchRepositoryFactory;
import com.belvarex.mole.search.data.repository.SearchRepository;
import com.belvarex.mole.search.ui.SearchScreenViewModel;

import dagger.internal.Preconditions;

public final class DaggerSearchContentComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SearchContentModule searchContentModule;

    private MoleNetworkModule moleNetworkModule;

    private MoleNetworkComponent moleNetworkComponent;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing dependency shows up when it
     * is set rather than at build.
     */
    public Builder moleNetworkComponent(MoleNetworkComponent moleNetworkComponent) {
      this.moleNetworkComponent = Preconditions.checkNotNull(moleNetworkComponent);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both parent components must be set before this call, or the requirement checks fail with an
     * IllegalStateException naming the missing type.
     */
    public SearchContentComponent build() {
      // Neither module has a setter in this builder, so each build creates fresh module instances.
      if (searchContentModule == null) {
        this.searchContentModule = new SearchContentModule();
      }
      if (moleNetworkModule == null) {
        this.moleNetworkModule = new MoleNetworkModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(moleNetworkComponent, MoleNetworkComponent.class);
      return new SearchContentComponentImpl(searchContentModule, moleNetworkModule, moleNetworkComponent, appComponent);
    }
  }

  private static final class SearchContentComponentImpl implements SearchContentComponent {
    private final SearchContentModule searchContentModule;

    private final MoleNetworkModule moleNetworkModule;

    private final AppComponent appComponent;

    private final SearchContentComponentImpl searchContentComponentImpl = this;

    private SearchContentComponentImpl(SearchContentModule searchContentModule, MoleNetworkModule moleNetworkModule, MoleNetworkComponent moleNetworkComponentParam, AppComponent appComponentParam) {

      this.searchContentModule = searchContentModule;
      this.moleNetworkModule = moleNetworkModule;
      this.appComponent = appComponentParam;
    }


    private MoleService moleService() {
      // Throws a NullPointerException if the app component returns no auth Retrofit factory; a new
      // service is built on every call.
      return MoleNetworkModule_ProvideMoleServiceFactory.provideMoleService(moleNetworkModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private SearchRepository searchRepository() {
      // Each call makes a new service and a new cache, so repositories are never shared between
      // view models.
      return MoleNetworkModule_ProvideSearchRepositoryFactory.provideSearchRepository(moleNetworkModule, moleService(), appComponent, MoleNetworkModule_ProvideMoleCacheFactory.provideMoleCache(moleNetworkModule));
    }

    @Override
    public SearchScreenViewModel createViewModel() {
      // Arguments are evaluated left to right: the repository chain first, then the state, update
      // and param use cases, each taken straight from the module.
      return SearchContentModule_ProvideSearchViewModelFactory.provideSearchViewModel(searchContentModule, searchRepository(), SearchContentModule_ProvideFilterStateUseCaseFactory.provideFilterStateUseCase(searchContentModule), SearchContentModule_ProvideFilterUpdateUseCaseFactory.provideFilterUpdateUseCase(searchContentModule), SearchContentModule_ProvideFilterParamUseCaseFactory.provideFilterParamUseCase(searchContentModule));
    }
  }
}
