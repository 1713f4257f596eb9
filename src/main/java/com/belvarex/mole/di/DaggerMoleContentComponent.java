/*
 * Assembles a MoleContentComponent whose one job is producing MoleContentViewModel instances. The
 * Builder collects the AppComponent and MoleNetworkComponent, creates default modules, and checks
 * its requirements before it constructs the implementation. createViewModel then walks the chain
 * of service, cache, repository and view model, taking the authenticated Retrofit factory from the
 * AppComponent.
 */
package com.belvarex.mole.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mole.api.MoleRepository;
import com.belvarex.mole.api.MoleService;
import com.belvarex.mole.content.MoleContentViewModel;

import dagger.internal.Preconditions;

public final class DaggerMoleContentComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class MoleContentComponentImpl implements MoleContentComponent {
    private final MoleContentComponentImpl moleContentComponentImpl = this;

    private final MoleNetworkModule moleNetworkModule;

    private final AppComponent appComponent;

    private final MoleContentModule moleContentModule;

    private MoleContentComponentImpl(MoleContentModule moleContentModuleParam,
        MoleNetworkModule moleNetworkModuleParam, AppComponent appComponentParam,
        MoleNetworkComponent moleNetworkComponentParam) {

      this.moleContentModule = moleContentModuleParam;
      this.moleNetworkModule = moleNetworkModuleParam;
      this.appComponent = appComponentParam;
    }

    private MoleService moleService() {
      // Throws NullPointerException if the AppComponent returns a null authRetrofitFactory, before
      // the module ever receives it.
      return MoleNetworkModule_ProvideMoleServiceFactory.provideMoleService(moleNetworkModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MoleRepository moleRepository() {
      // The AppComponent itself is passed to the repository, along with a service and a cache that
      // each come from a new module call.
      return MoleNetworkModule_ProvideMoleRepositoryFactory.provideMoleRepository(moleNetworkModule, moleService(), appComponent, MoleNetworkModule_ProvideMoleCacheFactory.provideMoleCache(moleNetworkModule));
    }

    @Override
    public MoleContentViewModel createViewModel() {
      return MoleContentModule_ProvideMoleContentViewModelFactory.provideMoleContentViewModel(moleContentModule, moleRepository());
    }
  }

  public static final class Builder {
    private MoleContentModule moleContentModule;

    private MoleNetworkModule moleNetworkModule;

    private AppComponent appComponent;

    private MoleNetworkComponent moleNetworkComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder moleNetworkComponent(MoleNetworkComponent moleNetworkComponent) {
      this.moleNetworkComponent = Preconditions.checkNotNull(moleNetworkComponent);
      return this;
    }

    /**
     * The module fields start null and have no setters, so build creates them itself. It throws
     * IllegalStateException if appComponent or moleNetworkComponent was never set.
     */
    public MoleContentComponent build() {
      if (moleContentModule == null) {
        this.moleContentModule = new MoleContentModule();
      }
      if (moleNetworkModule == null) {
        this.moleNetworkModule = new MoleNetworkModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(moleNetworkComponent, MoleNetworkComponent.class);
      return new MoleContentComponentImpl(moleContentModule, moleNetworkModule, appComponent, moleNetworkComponent);
    }
  }
}
