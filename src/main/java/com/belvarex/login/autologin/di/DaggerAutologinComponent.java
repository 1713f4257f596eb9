/*
 * Wires the autologin screens to objects taken from an AppComponent. builder() returns a Builder
 * that must receive a non-null AppComponent before build() creates the component. The component
 * fills DeeplinkAutologinFragment with a view model and region provider, fills QRScannerFragment
 * with a region provider, and hands out a subcomponent exposing the use case. Nothing is cached:
 * each request builds a fresh AutoLoginUseCase.
 */
package com.belvarex.login.autologin.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.login.autologin.domain.AutoLoginUseCase;
import com.belvarex.login.autologin.presentation.AutoLoginViewModel;
import com.belvarex.login.autologin.ui.AutoLoginActivity;
import com.belvarex.login.autologin.ui.DeeplinkAutologinFragment;
import com.belvarex.login.autologin.ui.DeeplinkAutologinFragment_MembersInjector;
import com.belvarex.login.autologin.ui.QRScannerFragment;
import com.belvarex.login.autologin.ui.QRScannerFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAutologinComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AutoLoginModule autoLoginModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
        // A null argument fails here with a NullPointerException instead of later at build time.
        Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public AutologinComponent build() {
      // The Builder has no setter for the module, so this default instance is always the one used.
      if (autoLoginModule == null) {
        this.autoLoginModule = new AutoLoginModule();
      }
        // Throws IllegalStateException if appComponent(...) was never called, so that call must
        // come before build().
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AutologinComponentImpl(autoLoginModule, appComponent);
    }
  }

  private static final class AutologinComponentImpl implements AutologinComponent {
    /**
     * Self reference passed to each subcomponent so it can reach this component's factory methods.
     */
    private final AutologinComponentImpl autologinComponentImpl = this;

    private final AutoLoginModule autoLoginModule;

    private final AppComponent appComponent;

    private AutologinComponentImpl(
        AutoLoginModule autoLoginModuleParam,
        AppComponent appComponentParam) {
      this.autoLoginModule = autoLoginModuleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Asks appComponent for the auth facade and both preferences managers on every call;
     * checkNotNullFromComponent throws NullPointerException if any comes back null, so no use case
     * is built with a missing dependency.
     */
    private AutoLoginUseCase autoLoginUseCase() {
      return new AutoLoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.authFacade()), Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    private AutoLoginViewModel autoLoginViewModel() {
      return new AutoLoginViewModel(autoLoginUseCase());
    }

    /**
     * Injects nothing into the activity; calling it has no effect.
     */
    @Override
    public void inject(AutoLoginActivity activity) {
    }

    @Override
    public void inject(DeeplinkAutologinFragment fragment) {
      injectDeeplinkAutologinFragment(fragment);
    }

    @Override
    public void inject(QRScannerFragment qrScannerFragment) {
      injectQRScannerFragment(qrScannerFragment);
    }

    @Override
    public AutologinSubcomponent autologinSubcomponent() {
      // Each call returns a new subcomponent backed by this same parent.
      return new AutologinSubcomponentImpl(autologinComponentImpl);
    }

    private QRScannerFragment injectQRScannerFragment(QRScannerFragment instance) {
      QRScannerFragment_MembersInjector.injectRegionProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.regionProvider()));
      return instance;
    }

    private DeeplinkAutologinFragment injectDeeplinkAutologinFragment(
        DeeplinkAutologinFragment instance) {
      // Each injected fragment gets its own view model wrapping a newly built use case.
      DeeplinkAutologinFragment_MembersInjector.injectAutologinViewModel(instance, autoLoginViewModel());
      DeeplinkAutologinFragment_MembersInjector.injectRegionProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.regionProvider()));
      return instance;
    }

    private static final class AutologinSubcomponentImpl implements AutologinSubcomponent {
      private final AutologinSubcomponentImpl autologinSubcomponentImpl = this;

      private final AutologinComponentImpl autologinComponentImpl;

      private AutologinSubcomponentImpl(AutologinComponentImpl autologinComponentImpl) {
        this.autologinComponentImpl = autologinComponentImpl;
      }

      @Override
      public AutoLoginUseCase autoLoginUseCase() {
        // Delegates to the parent, so every call also yields a new AutoLoginUseCase instance.
        return autologinComponentImpl.autoLoginUseCase();
      }
    }
  }
}
