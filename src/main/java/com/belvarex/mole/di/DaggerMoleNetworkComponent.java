/*
 * Assembles a MoleNetworkComponent that hands out two lifecycle callback objects, one for the
 * response cache and one for the SSE heartbeat connection. Both receive a login event tracker that
 * is created lazily once and then shared. The cache, and the SSE chain of service, repository and
 * connector, are requested from the module anew on each call. The AppComponent supplies the
 * authenticated Retrofit factory, and the Builder defaults the module and requires the
 * AppComponent.
 */
package com.belvarex.mole.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.mole.api.sse.SseConnector;
import com.belvarex.mole.api.sse.SseHeartbeatData;
import com.belvarex.mole.api.sse.SseRepository;
import com.belvarex.mole.api.sse.SseService;
import com.belvarex.mole.callbacks.MoleCacheLifecycleCallbacks;
import com.belvarex.mole.callbacks.MoleLoginEventTracker;
import com.belvarex.mole.callbacks.MoleSseLifecycleCallbacks;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoleNetworkComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class MoleNetworkComponentImpl implements MoleNetworkComponent {
    private final MoleNetworkComponentImpl moleNetworkComponentImpl = this;

    /**
     * This field is not final because initialize assigns it. It stays null until the constructor
     * calls initialize, and both overridden methods depend on that having happened.
     */
    private Provider<MoleLoginEventTracker> providesMoleLoginEventTrackerProvider;

    private final AppComponent appComponent;

    private final MoleNetworkModule moleNetworkModule;

    private MoleNetworkComponentImpl(MoleNetworkModule moleNetworkModuleParam,
        AppComponent appComponentParam) {

      this.moleNetworkModule = moleNetworkModuleParam;
      this.appComponent = appComponentParam;
      // This must run after the fields are assigned and before any callback method is used,
      // because both methods dereference the tracker provider.
      initialize(moleNetworkModuleParam, appComponentParam);

    }

    private SseService sseService() {
      return MoleNetworkModule_ProvideSseServiceFactory.provideSseService(moleNetworkModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private SseRepository<SseHeartbeatData> sseRepositoryOfSseHeartbeatData(
        ) {

      return MoleNetworkModule_ProvideSseRepositoryFactory.provideSseRepository(moleNetworkModule, sseService());
    }

    /**
     * Builds the chain from the bottom up: a service from the auth Retrofit factory, then a
     * repository over the service, then a connector over the repository.
     */
    private SseConnector<SseHeartbeatData> sseConnectorOfSseHeartbeatData() {

      return MoleNetworkModule_ProvidesMoleSseHeartbeatConnectorFactory.providesMoleSseHeartbeatConnector(moleNetworkModule, sseRepositoryOfSseHeartbeatData());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MoleNetworkModule moleNetworkModuleParam,
        final AppComponent appComponentParam) {

      // DoubleCheck wraps the factory so the module's tracker method runs at most once per
      // component, with locking for concurrent first calls. Every later get() returns that same
      // instance.
      this.providesMoleLoginEventTrackerProvider = DoubleCheck.provider(MoleNetworkModule_ProvidesMoleLoginEventTrackerFactory.create(moleNetworkModuleParam));

    }

    @Override
    public MoleCacheLifecycleCallbacks moleCacheLifecycleCallbacks() {
      return MoleNetworkModule_ProvideMoleCacheLifecycleCallbacksFactory.provideMoleCacheLifecycleCallbacks(moleNetworkModule, MoleNetworkModule_ProvideMoleCacheFactory.provideMoleCache(moleNetworkModule), providesMoleLoginEventTrackerProvider.get());
    }

    @Override
    public MoleSseLifecycleCallbacks moleSseLifecycleCallbacks() {
      return MoleNetworkModule_ProvideMoleSseLifecycleCallbacksFactory.provideMoleSseLifecycleCallbacks(moleNetworkModule, providesMoleLoginEventTrackerProvider.get(), sseConnectorOfSseHeartbeatData());
    }
  }

  public static final class Builder {
    private MoleNetworkModule moleNetworkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if appComponent was not set.
     */
    public MoleNetworkComponent build() {
      if (moleNetworkModule == null) {
        this.moleNetworkModule = new MoleNetworkModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MoleNetworkComponentImpl(moleNetworkModule, appComponent);
    }
  }
}
