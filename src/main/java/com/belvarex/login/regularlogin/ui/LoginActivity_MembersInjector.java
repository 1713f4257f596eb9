/*
 * Sets a LoginActivity's six injected fields by plain assignment, one static method each. The
 * login component calls them in a fixed order, and every value except SignUpUtil comes
 * null-checked from the AppComponent.
 */
package com.belvarex.login.regularlogin.ui;

import com.belvarex.analytics.Analytics;
import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.login.ui.SignUpUtil;
import com.belvarex.foundation.manager.TempPreferencesManager;
import com.belvarex.foundation.outages.DowntimeManager;
import com.belvarex.networking.Env;

public final class LoginActivity_MembersInjector {
  public static void injectAnalytics(LoginActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectFeatureManager(LoginActivity instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectDowntimeManager(LoginActivity instance, DowntimeManager downtimeManager) {
    instance.downtimeManager = downtimeManager;
  }

  public static void injectEnvProvider(LoginActivity instance, Env.Provider envProvider) {
    instance.envProvider = envProvider;
  }

  /**
   * SignUpUtil is the only value here that the login component constructs itself, new for each
   * activity injection.
   */
  public static void injectSignUpUtil(LoginActivity instance, SignUpUtil signUpUtil) {
    instance.signUpUtil = signUpUtil;
  }

  public static void injectTempPreferencesManager(LoginActivity instance,
      TempPreferencesManager tempPreferencesManager) {
    instance.tempPreferencesManager = tempPreferencesManager;
  }
}
