/*
 * Builds the IafComponent: the Builder takes a required AppComponent, and build() returns an
 * implementation that creates objects on demand. Each tokenUseCase() call builds a new
 * TokenRepository from the AppComponent's TempPreferencesManager and passes it through the
 * module's provider method, so no instance is cached.
 */
package com.belvarex.datamanager.iaf.di;

import com.belvarex.datamanager.iaf.TokenRepository;
import com.belvarex.datamanager.iaf.TokenUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerIafComponent {
  public static Builder builder() {
    return new Builder();
  }

  private static final class IafComponentImpl implements IafComponent {
    private final IafComponentImpl iafComponentImpl = this;

    private final IafComponent.IafModule iafModule;

    private final AppComponent appComponent;

    private IafComponentImpl(IafComponent.IafModule iafModuleParam,
        AppComponent appComponentParam) {
      this.iafModule = iafModuleParam;
      this.appComponent = appComponentParam;
    }

    @Override
    public TokenUseCase tokenUseCase() {
      return IafComponent_IafModule_ProvideTokenUseCaseFactory.provideTokenUseCase(iafModule, tokenRepository());
    }

    @Override
    public UserManager userManager() {
      // A null from the AppComponent fails here instead of being handed to the caller.
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    private TokenRepository tokenRepository() {
      // The preferences manager is checked for null before the module turns it into a repository.
      return IafComponent_IafModule_ProvideTokenRepositoryFactory.provideTokenRepository(iafModule, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
    }
  }

  public static final class Builder {
    private IafComponent.IafModule iafModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public IafComponent build() {
      // With no module given, a new default module instance is used.
      if (iafModule == null) {
        this.iafModule = new IafComponent.IafModule();
      }
      // Fails the build if appComponent() was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new IafComponentImpl(iafModule, appComponent);
    }
  }
}
