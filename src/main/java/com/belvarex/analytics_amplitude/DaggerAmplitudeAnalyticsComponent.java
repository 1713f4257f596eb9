/*
 * Wires the analytics graph from an AppComponent and exposes a single AmplitudeAnalytics. The
 * Builder requires an AppComponent before build(). The component then creates all providers once
 * in initialize: it adapts four AppComponent accessors into providers and wraps each module and
 * constructor factory in DoubleCheck, so each of those objects is created at most once per
 * component. Nothing is built until getAmplitudeAnalytics() is called, which pulls the chain
 * through the params, scope, key, client and device-id providers.
 */
package com.belvarex.analytics_amplitude;

import android.app.Application;

import com.amplitude.android.Amplitude;
import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.networking.Env;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAmplitudeAnalyticsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is refused here with a NullPointerException, so build() never receives an
      // explicitly passed null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AmplitudeAnalyticsComponent build() {
      // Throws IllegalStateException naming AppComponent when appComponent() was never called on
      // this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AmplitudeAnalyticsComponentImpl(appComponent);
    }
  }

  private static final class AmplitudeAnalyticsComponentImpl implements AmplitudeAnalyticsComponent {
    private final AmplitudeAnalyticsComponentImpl amplitudeAnalyticsComponentImpl = this;

    private Provider<AmplitudeDeviceIdProvider> provideAmplitudeDeviceIdProvider;

    private Provider<Application> applicationProvider;

    private Provider<AppVersion> appVersionProvider;

    private Provider<Env.Provider> envProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<AmplitudeAnalyticsParams> amplitudeAnalyticsParamsProvider;

    private Provider<CoroutineScope> provideScopeProvider;

    private Provider<AmplitudeKey> provideAmplitudeKeyProvider;

    private Provider<Amplitude> provideAmplitudeProvider;

    private Provider<AmplitudeAnalytics> amplitudeAnalyticsProvider;

    private AmplitudeAnalyticsComponentImpl(AppComponent appComponentParam) {
      initialize(appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      // Order matters because create() stores each field's current value. Every provider must be
      // assigned before a later factory captures it. For example, moving the
      // provideAmplitudeKeyProvider line below provideAmplitudeProvider would leave the Amplitude
      // factory holding null.
      this.provideAmplitudeDeviceIdProvider = DoubleCheck.provider(AmplitudeAnalyticsModule_ProvideAmplitudeDeviceIdProviderFactory.create());
      // These four adapters are not wrapped in DoubleCheck, so every get() goes back to the
      // matching AppComponent accessor.
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.appVersionProvider = new AppVersionProvider(appComponentParam);
      this.envProvider = new EnvProviderProvider(appComponentParam);
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      // DoubleCheck keeps the first result in a thread-safe way, so the params, scope, key, client
      // and analytics are each shared by every consumer of this component.
      this.amplitudeAnalyticsParamsProvider = DoubleCheck.provider(AmplitudeAnalyticsParams_Factory.create(applicationProvider, appVersionProvider, envProvider, userManagerProvider));
      this.provideScopeProvider = DoubleCheck.provider(AmplitudeAnalyticsModule_ProvideScopeFactory.create(applicationProvider));
      this.provideAmplitudeKeyProvider = DoubleCheck.provider(AmplitudeAnalyticsModule_ProvideAmplitudeKeyFactory.create(envProvider));
      this.provideAmplitudeProvider = DoubleCheck.provider(AmplitudeAnalyticsModule_ProvideAmplitudeFactory.create(applicationProvider, provideAmplitudeKeyProvider));
      // userManagerProvider is passed unwrapped, so AmplitudeAnalytics receives whatever
      // AppComponent returns at the moment this factory first runs.
      this.amplitudeAnalyticsProvider = DoubleCheck.provider(AmplitudeAnalytics_Factory.create(provideAmplitudeDeviceIdProvider, amplitudeAnalyticsParamsProvider, provideScopeProvider, provideAmplitudeProvider, userManagerProvider));
    }

    @Override
    public AmplitudeAnalytics getAmplitudeAnalytics() {
      // The first call builds the whole chain, and later calls return the same cached instance.
      return amplitudeAnalyticsProvider.get();
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // AppComponent must return non-null. A null raises a NullPointerException that points at
        // the component method, instead of a failure later inside a factory.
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
