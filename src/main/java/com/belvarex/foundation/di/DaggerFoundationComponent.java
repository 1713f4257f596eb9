/*
 * Builds a dependency graph on top of an AppComponent, which must be supplied before build(). The
 * component injects PointsCoin views and hands out splash, login and web-view subcomponents. Each
 * subcomponent keeps a reference to the parent and reads its dependencies from the same
 * AppComponent on every request. Nothing is cached here: use cases, view models and the coin
 * drawable use case are built fresh on each call, and the other values come from whatever the
 * AppComponent returns. If any AppComponent provision returns null, the call fails with an
 * exception instead of injecting null.
 */
package com.belvarex.foundation.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.foundation.auth.login.di.LoginSubcomponent;
import com.belvarex.foundation.auth.login.di.LoginSubcomponent_LoginModule_LoginViewModelFactory$android_foundation_releaseFactory;
import com.belvarex.foundation.auth.login.domain.LoginUseCase;
import com.belvarex.foundation.auth.login.presentation.LoginViewModel;
import com.belvarex.foundation.auth.login.ui.LoginActivity;
import com.belvarex.foundation.auth.login.ui.LoginActivity_MembersInjector;
import com.belvarex.foundation.auth.splash.di.SplashScreenSubcomponent;
import com.belvarex.foundation.auth.splash.domain.SplashScreenUseCase;
import com.belvarex.foundation.ui.activity.GXPWebViewActivity;
import com.belvarex.foundation.ui.activity.GXPWebViewActivity_MembersInjector;
import com.belvarex.foundation.ui.activity.GXPWebViewSubComponent;
import com.belvarex.foundation.ui.activity.GXPWebViewUseCase;
import com.belvarex.foundation.ui.view.PointsCoin;
import com.belvarex.foundation.ui.view.PointsCoin_MembersInjector;
import com.belvarex.foundation.usecase.FoodProgramBasedCoinDrawableUsecase;

import dagger.internal.Preconditions;

public final class DaggerFoundationComponent {
  /**
   * Each call returns a fresh builder, so separate components can be built from different
   * AppComponents.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so build() can only fail when the value
      // was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FoundationComponent build() {
      // Throws IllegalStateException when appComponent() was never called, before any component is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FoundationComponentImpl(appComponent);
    }
  }

  private static final class FoundationComponentImpl implements FoundationComponent {
    private final AppComponent appComponent;

    /**
     * Self reference handed to each subcomponent so that all of them reach the same AppComponent.
     */
    private final FoundationComponentImpl foundationComponentImpl = this;

    private FoundationComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(PointsCoin pointsCoin) {
      injectPointsCoin(pointsCoin);
    }

    @Override
    public SplashScreenSubcomponent splashComponent() {
      // A new subcomponent on every call; it holds nothing but the parent, so repeated calls
      // behave the same.
      return new SplashScreenSubcomponentImpl(foundationComponentImpl);
    }

    @Override
    public GXPWebViewSubComponent gxpSubComponent() {
      return new GXPWebViewSubComponentImpl(foundationComponentImpl);
    }

    @Override
    public LoginSubcomponent loginComponent() {
      return new LoginSubcomponentImpl(foundationComponentImpl);
    }

    private PointsCoin injectPointsCoin(PointsCoin instance) {
      // The drawable use case is created fresh for each coin, while the colour use case and
      // preferences manager come from AppComponent; a null from either aborts the injection.
      PointsCoin_MembersInjector.injectFoodProgramBasedCoinDrawableUsecase(instance, new FoodProgramBasedCoinDrawableUsecase());
      PointsCoin_MembersInjector.injectFoodProgramBasedColorUsecase(instance, Preconditions.checkNotNullFromComponent(appComponent.foodProgramBasedColorUseCase()));
      PointsCoin_MembersInjector.injectUserPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
      return instance;
    }
  }

  private static final class SplashScreenSubcomponentImpl implements SplashScreenSubcomponent {
    private final FoundationComponentImpl foundationComponentImpl;

    private final SplashScreenSubcomponentImpl splashScreenSubcomponentImpl = this;

    private SplashScreenSubcomponentImpl(FoundationComponentImpl foundationComponentImplParam) {
      this.foundationComponentImpl = foundationComponentImplParam;
    }

    @Override
    public SplashScreenUseCase splashScreenUseCase() {
      // All three AppComponent values are fetched on every call, so each caller gets its own use
      // case; the argument order matches the SplashScreenUseCase constructor.
      return new SplashScreenUseCase(Preconditions.checkNotNullFromComponent(foundationComponentImpl.appComponent.authFacade()), Preconditions.checkNotNullFromComponent(foundationComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(foundationComponentImpl.appComponent.regionProvider()));
    }
  }

  private static final class LoginSubcomponentImpl implements LoginSubcomponent {
    private final FoundationComponentImpl foundationComponentImpl;

    private LoginSubcomponentImpl(FoundationComponentImpl foundationComponentImplParam) {
      this.foundationComponentImpl = foundationComponentImplParam;
    }

    /**
     * Built anew for each factory, so every login screen gets its own view model and use case.
     */
    private LoginViewModel loginViewModel() {
      AppComponent appComponent = foundationComponentImpl.appComponent;
      return new LoginViewModel(new LoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.application()), Preconditions.checkNotNullFromComponent(appComponent.authFacade()), Preconditions.checkNotNullFromComponent(appComponent.persistentPreferencesManager()), Preconditions.checkNotNullFromComponent(appComponent.downtimeManager()), Preconditions.checkNotNullFromComponent(appComponent.appVersion())));
    }

    @Override
    public ViewModelProvider.Factory loginViewModelFactory() {
      // The module and the view model are both handed to the static helper, which builds the
      // ViewModelProvider.Factory from them.
      return LoginSubcomponent_LoginModule_LoginViewModelFactory$android_foundation_releaseFactory.proxyLoginViewModelFactory$android_foundation_release(new LoginSubcomponent.LoginModule(), loginViewModel());
    }

    /**
     * The activity's A/B testing helper is left unset: LoginActivity never reads it, and no
     * component here holds the A/B testing graph.
     */
    @Override
    public void inject(LoginActivity activity) {
      AppComponent appComponent = foundationComponentImpl.appComponent;
      // Fields are set in this order; a null from a later provision throws after earlier fields
      // are already assigned, which leaves the activity partly injected.
      LoginActivity_MembersInjector.injectFeatureManager(activity, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      LoginActivity_MembersInjector.injectDowntimeManager(activity, Preconditions.checkNotNullFromComponent(appComponent.downtimeManager()));
      LoginActivity_MembersInjector.injectEnvProvider(activity, Preconditions.checkNotNullFromComponent(appComponent.envProvider()));
    }
  }

  private static final class GXPWebViewSubComponentImpl implements GXPWebViewSubComponent {
    private final FoundationComponentImpl foundationComponentImpl;

    private final GXPWebViewSubComponentImpl gXPWebViewSubComponentImpl = this;

    private GXPWebViewSubComponentImpl(FoundationComponentImpl foundationComponentImplParam) {
      this.foundationComponentImpl = foundationComponentImplParam;
    }

    private GXPWebViewUseCase gXPWebViewUseCase() {
      // Built on each injection from the temporary preferences manager and the user manager.
      return new GXPWebViewUseCase(Preconditions.checkNotNullFromComponent(foundationComponentImpl.appComponent.tempPreferencesManager()), Preconditions.checkNotNullFromComponent(foundationComponentImpl.appComponent.userManager()));
    }

    @Override
    public void inject(GXPWebViewActivity activity) {
      injectGXPWebViewActivity(activity);
    }

    private GXPWebViewActivity injectGXPWebViewActivity(GXPWebViewActivity instance) {
      // The use case is created at injection time and assigned straight to the activity's field.
      GXPWebViewActivity_MembersInjector.injectGpxUseCase(instance, gXPWebViewUseCase());
      return instance;
    }
  }
}
