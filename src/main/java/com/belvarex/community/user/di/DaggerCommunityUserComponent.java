/*
 * Builds the community user component, which needs an AppComponent set on its Builder before build
 * is called. On construction the component wires a provider chain once, from the AppComponent's
 * AuthRetrofitFactory to a CommunityUserService provider. After that, every
 * getCommunityUserRepository call creates a new SharedPrefCommunityUserRepository. Each repository
 * is handed a lazy service, the app's user preferences manager, the JSON factory and the JSON
 * merger.
 */
package com.belvarex.community.user.di;

import com.belvarex.community.user.data.CommunityUserRepository;
import com.belvarex.community.user.data.SharedPrefCommunityUserRepository;
import com.belvarex.community.user.network.CommunityUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommunityUserComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null AppComponent here in the setter, so the failure points at the caller that
      // passed it rather than at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CommunityUserComponent build() {
      // Throws IllegalStateException if appComponent was never set, so a component is never built
      // without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CommunityUserComponentImpl(appComponent);
    }
  }

  private static final class CommunityUserComponentImpl implements CommunityUserComponent {
    private final CommunityUserComponentImpl communityUserComponentImpl = this;

    private final AppComponent appComponent;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<CommunityUserService> provideCommunityUserServiceProvider;

    private CommunityUserComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    private void initialize(final AppComponent appComponentParam) {
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.provideCommunityUserServiceProvider = CommunityUserModule_ProvideCommunityUserServiceFactory.create(authRetrofitFactoryProvider);
    }

    @Override
    public CommunityUserRepository getCommunityUserRepository() {
      return sharedPrefCommunityUserRepository();
    }

    private SharedPrefCommunityUserRepository sharedPrefCommunityUserRepository() {
      // DoubleCheck.lazy delays creating the service until the repository first calls get on the
      // Lazy, and reuses it after that; each repository gets its own Lazy, so two repositories do
      // not share a service instance.
      return new SharedPrefCommunityUserRepository(DoubleCheck.lazy(provideCommunityUserServiceProvider), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), CommunityUserModule_JsonFactoryFactory.jsonFactory(), CommunityUserModule_UserJsonMergerFactory.userJsonMerger());
    }

    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        // Reads the factory from the AppComponent on each get and throws if the app component
        // returns null.
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }
  }
}
