/*
 * Creates AmplitudeAnalyticsParams by calling its constructor with the Application, AppVersion,
 * Env.Provider and UserManager. get() resolves all four providers when it is called, in
 * constructor order. newInstance lets callers that already hold the values build the object
 * directly. Unlike the module factories, this one applies no null check to the result, because a
 * constructor cannot return null.
 */
package com.belvarex.analytics_amplitude;

import android.app.Application;

import com.belvarex.appinfo.AppVersion;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Env;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmplitudeAnalyticsParams_Factory implements Factory<AmplitudeAnalyticsParams> {
  private final Provider<Application> appProvider;

  private final Provider<AppVersion> appVersionProvider;

  private final Provider<Env.Provider> envProvider;

  private final Provider<UserManager> userManagerProvider;

  public AmplitudeAnalyticsParams_Factory(Provider<Application> appProvider,
      Provider<AppVersion> appVersionProvider, Provider<Env.Provider> envProvider,
      Provider<UserManager> userManagerProvider) {
    this.appProvider = appProvider;
    this.appVersionProvider = appVersionProvider;
    this.envProvider = envProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AmplitudeAnalyticsParams get() {
    // Java evaluates arguments left to right, so if appProvider throws, the other three providers
    // are never asked.
    return newInstance(appProvider.get(), appVersionProvider.get(), envProvider.get(), userManagerProvider.get());
  }

  public static AmplitudeAnalyticsParams_Factory create(Provider<Application> appProvider,
      Provider<AppVersion> appVersionProvider, Provider<Env.Provider> envProvider,
      Provider<UserManager> userManagerProvider) {
    return new AmplitudeAnalyticsParams_Factory(appProvider, appVersionProvider, envProvider, userManagerProvider);
  }

  public static AmplitudeAnalyticsParams newInstance(Application app, AppVersion appVersion,
      Env.Provider envProvider, UserManager userManager) {
    return new AmplitudeAnalyticsParams(app, appVersion, envProvider, userManager);
  }
}
