/*
 * Wires the login screens' dependencies from an AppComponent through Dagger. The Builder takes the
 * AppComponent, and build() returns LoginComponentImpl, which injects the activity and base
 * fragment and creates a child subcomponent for the entry-point and magic-link fragments. Nothing
 * is cached, so every provision method constructs new objects on each call. Every value read from
 * the AppComponent passes a null check that throws on null.
 */
package com.belvarex.login.regularlogin.di;

import com.belvarex.foundation.auth.login.ui.SignUpUtil;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.login.entrypoint.di.LoginEntryPointSubComponent;
import com.belvarex.login.entrypoint.domain.LoginEntryPointUseCase;
import com.belvarex.login.entrypoint.presentation.LoginEntryPointViewModel;
import com.belvarex.login.entrypoint.ui.LoginEntryPointFragment;
import com.belvarex.login.entrypoint.ui.LoginEntryPointFragment_MembersInjector;
import com.belvarex.login.entrypoint.ui.MagicLinkConfirmationFragment;
import com.belvarex.login.entrypoint.ui.MagicLinkConfirmationFragment_MembersInjector;
import com.belvarex.login.networking.LoginEntryPointApi;
import com.belvarex.login.regularlogin.domain.regularlogin.LoginUseCase;
import com.belvarex.login.regularlogin.ui.BaseLoginFragment;
import com.belvarex.login.regularlogin.ui.BaseLoginFragment_MembersInjector;
import com.belvarex.login.regularlogin.ui.LoginActivity;
import com.belvarex.login.regularlogin.ui.LoginActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent {
  /**
   * appComponent(...) must be called before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Child graph for the entry-point and magic-link fragments, reading the AppComponent and
   * LoginModule through its parent reference.
   */
  private static final class LoginEntryPointSubComponentImpl implements LoginEntryPointSubComponent {
    private final LoginComponentImpl loginComponentImpl;

    private final LoginEntryPointSubComponentImpl loginEntryPointSubComponentImpl = this;

    private LoginEntryPointSubComponentImpl(LoginComponentImpl loginComponentImpl) {
      this.loginComponentImpl = loginComponentImpl;
    }

    @Override
    public void inject(LoginEntryPointFragment themedFragment) {
      injectLoginEntryPointFragment(themedFragment);
    }

    @Override
    public void inject(MagicLinkConfirmationFragment magicLinkConfirmationFragment) {
      injectMagicLinkConfirmationFragment(magicLinkConfirmationFragment);
    }

    @Override
    public LoginEntryPointUseCase getLoginEntryPointUseCase() {
      // Builds a new use case on each call, pairing the region provider with a freshly provided
      // LoginEntryPointApi.
      return new LoginEntryPointUseCase(Preconditions.checkNotNullFromComponent(loginComponentImpl.appComponent.regionProvider()), loginComponentImpl.loginEntryPointApi());
    }

    @Override
    public LoginUseCase getLoginUseCase() {
      return loginComponentImpl.loginUseCase();
    }

    /**
     * Builds two separate use cases, and each one asks the module for its own LoginEntryPointApi,
     * so one view model causes two API provisions.
     */
    private LoginEntryPointViewModel loginEntryPointViewModel() {
      return new LoginEntryPointViewModel(getLoginEntryPointUseCase(), loginComponentImpl.loginUseCase());
    }

    /**
     * Sets the inherited BaseLoginFragment fields first, then the view model; inject ignores the
     * returned instance.
     */
    private LoginEntryPointFragment injectLoginEntryPointFragment(
        LoginEntryPointFragment instance) {
      BaseLoginFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(loginComponentImpl.appComponent.featureManager()));
      BaseLoginFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(loginComponentImpl.appComponent.analytics()));
      // The view model is new on every call, so this fragment and a MagicLinkConfirmationFragment
      // never receive the same instance from this component.
      LoginEntryPointFragment_MembersInjector.injectLoginEntryPointViewModel(instance, loginEntryPointViewModel());
      return instance;
    }

    private MagicLinkConfirmationFragment injectMagicLinkConfirmationFragment(
        MagicLinkConfirmationFragment instance) {
      BaseLoginFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(loginComponentImpl.appComponent.featureManager()));
      BaseLoginFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(loginComponentImpl.appComponent.analytics()));
      MagicLinkConfirmationFragment_MembersInjector.injectViewModel(instance, loginEntryPointViewModel());
      return instance;
    }
  }

  /**
   * Main graph that holds the Builder's AppComponent and LoginModule and builds everything else on
   * demand.
   */
  private static final class LoginComponentImpl implements LoginComponent {
    private final AppComponent appComponent;

    private final LoginModule loginModule;

    private final LoginComponentImpl loginComponentImpl = this;

    private LoginComponentImpl(LoginModule loginModuleParam, AppComponent appComponentParam) {
      this.loginModule = loginModuleParam;
      this.appComponent = appComponentParam;

    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(BaseLoginFragment baseLoginFragment) {
      injectBaseLoginFragment(baseLoginFragment);
    }

    @Override
    public LoginEntryPointSubComponent identityLoginSubComponent() {
      // Each call returns a new subcomponent, and all of them point back at this parent.
      return new LoginEntryPointSubComponentImpl(loginComponentImpl);
    }

    @Override
    public LoginUseCase loginUseCase() {
      // Six arguments are null-checked reads from the AppComponent, and the API is built fresh
      // from the module. A null from the AppComponent throws before the use case exists.
      return new LoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.application()), Preconditions.checkNotNullFromComponent(appComponent.authFacade()), Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.downtimeManager()), Preconditions.checkNotNullFromComponent(appComponent.appVersion()), Preconditions.checkNotNullFromComponent(appComponent.regionProvider()), loginEntryPointApi());
    }

    private SignUpUtil signUpUtil() {
      return new SignUpUtil(Preconditions.checkNotNullFromComponent(appComponent.analytics()));
    }

    private LoginEntryPointApi loginEntryPointApi() {
      // The retrofit factory is null-checked first, then the module's static factory rejects a
      // null API.
      return LoginModule_ProvideLoginEntryPointApi$_loginFactory.provideLoginEntryPointApi$_login(loginModule, Preconditions.checkNotNullFromComponent(appComponent.accountRetrofitFactory()));
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Only SignUpUtil is constructed here; the other five fields come from the AppComponent.
      LoginActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      LoginActivity_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      LoginActivity_MembersInjector.injectDowntimeManager(instance, Preconditions.checkNotNullFromComponent(appComponent.downtimeManager()));
      LoginActivity_MembersInjector.injectEnvProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.envProvider()));
      LoginActivity_MembersInjector.injectSignUpUtil(instance, signUpUtil());
      LoginActivity_MembersInjector.injectTempPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.tempPreferencesManager()));
      return instance;
    }

    private BaseLoginFragment injectBaseLoginFragment(BaseLoginFragment instance) {
      BaseLoginFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      BaseLoginFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }
  }

  /**
   * There is no loginModule setter, so build() always creates a default LoginModule.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private LoginModule loginModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      if (loginModule == null) {
        loginModule = new LoginModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(loginModule, appComponent);
    }
  }
}
