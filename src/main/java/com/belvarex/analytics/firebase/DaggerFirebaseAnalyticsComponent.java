/*
 * Builds the analytics graph. The Builder requires an AppComponent, and initialize wires providers
 * so that getFirebaseAnalytics returns one shared FirebaseAnalytics wrapper. That wrapper combines
 * the Firebase SDK instance from the module with a FirebaseAnalyticsParams. The params object is
 * built from the application, app version, environment provider and user manager, all read from
 * AppComponent. The SDK instance, params and wrapper are each held in DoubleCheck, so the first
 * get builds the chain and later calls reuse it.
 */
package com.belvarex.analytics.firebase;

import android.app.Application;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.networking.Env;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFirebaseAnalyticsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, and a value never set is caught in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FirebaseAnalyticsComponent build() {
      // Throws if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FirebaseAnalyticsComponentImpl(appComponent);
    }
  }

  private static final class FirebaseAnalyticsComponentImpl implements FirebaseAnalyticsComponent {
    private final FirebaseAnalyticsComponentImpl firebaseAnalyticsComponentImpl = this;

    private Provider<com.google.firebase.analytics.FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<Application> applicationProvider;

    private Provider<AppVersion> appVersionProvider;

    private Provider<Env.Provider> envProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<FirebaseAnalyticsParams> firebaseAnalyticsParamsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private FirebaseAnalyticsComponentImpl(AppComponent appComponentParam) {

      initialize(appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      // Has no dependencies. The module's static method supplies the SDK instance, which is cached
      // after its first use.
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory.create());
      // These four pass-through providers read AppComponent lazily, so nothing is fetched until
      // the params object is first built.
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.appVersionProvider = new AppVersionProvider(appComponentParam);
      this.envProvider = new EnvProviderProvider(appComponentParam);
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      // Cached, so every wrapper request shares one params object whose four inputs are read only
      // on the first get.
      this.firebaseAnalyticsParamsProvider = DoubleCheck.provider(FirebaseAnalyticsParams_Factory.create(applicationProvider, appVersionProvider, envProvider, userManagerProvider));
      // Captures both cached providers above, so they must be assigned before this line.
      this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalytics_Factory.create(provideFirebaseAnalyticsProvider, firebaseAnalyticsParamsProvider));
    }

    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
      // Returns the same instance on every call for this component.
      return firebaseAnalyticsProvider.get();
    }

    /**
     * Each pass-through provider here calls AppComponent on get and throws if the result is null.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }

    private static final class AppVersionProvider implements Provider<AppVersion> {
      private final AppComponent appComponent;

      AppVersionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppVersion get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appVersion());
      }
    }

    private static final class EnvProviderProvider implements Provider<Env.Provider> {
      private final AppComponent appComponent;

      EnvProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Env.Provider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.envProvider());
      }
    }

    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }
  }
}
