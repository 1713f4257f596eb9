/*
 * Creates FirebaseAnalyticsParams from four providers. get pulls one value from each, in the order
 * application, app version, environment provider and user manager, and passes them to newInstance.
 * create just calls the constructor, and newInstance lets callers build params directly from
 * values they already have.
 */
package com.belvarex.analytics.firebase;

import android.app.Application;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Env;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsParams_Factory implements Factory<FirebaseAnalyticsParams> {
  /**
   * Stored as given. Whether each get makes a new value or reuses one depends on the provider
   * passed in.
   */
  private final Provider<Application> appProvider;

  private final Provider<AppVersion> appVersionProvider;

  private final Provider<Env.Provider> envProvider;

  private final Provider<UserManager> userManagerProvider;

  public FirebaseAnalyticsParams_Factory(Provider<Application> appProvider,
      Provider<AppVersion> appVersionProvider, Provider<Env.Provider> envProvider,
      Provider<UserManager> userManagerProvider) {
    this.appProvider = appProvider;
    this.appVersionProvider = appVersionProvider;
    this.envProvider = envProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public FirebaseAnalyticsParams get() {
    // Makes a new params object on every call; any sharing comes from a caching wrapper such as
    // DoubleCheck around this factory.
    return newInstance(appProvider.get(), appVersionProvider.get(), envProvider.get(), userManagerProvider.get());
  }

  public static FirebaseAnalyticsParams_Factory create(Provider<Application> appProvider,
      Provider<AppVersion> appVersionProvider, Provider<Env.Provider> envProvider,
      Provider<UserManager> userManagerProvider) {
    return new FirebaseAnalyticsParams_Factory(appProvider, appVersionProvider, envProvider, userManagerProvider);
  }

  public static FirebaseAnalyticsParams newInstance(Application app, AppVersion appVersion,
      Env.Provider envProvider, UserManager userManager) {
    return new FirebaseAnalyticsParams(app, appVersion, envProvider, userManager);
  }
}
