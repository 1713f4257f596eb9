/*
 * Creates the app's FirebaseAnalytics wrapper from a Firebase SDK instance and a
 * FirebaseAnalyticsParams, each drawn from its own provider. get resolves both providers and
 * forwards them to newInstance, which calls the constructor. create only stores the providers.
 */
package com.belvarex.analytics.firebase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalytics_Factory implements Factory<FirebaseAnalytics> {
  /**
   * The SDK type is written out in full to tell it apart from this package's FirebaseAnalytics,
   * which has the same simple name.
   */
  private final Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<FirebaseAnalyticsParams> firebaseAnalyticsParamsProvider;

  public FirebaseAnalytics_Factory(
      Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseAnalyticsParams> firebaseAnalyticsParamsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseAnalyticsParamsProvider = firebaseAnalyticsParamsProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Makes a new wrapper per call. A single shared wrapper comes from wrapping this factory in
    // DoubleCheck, as the component does.
    return newInstance(firebaseAnalyticsProvider.get(), firebaseAnalyticsParamsProvider.get());
  }

  public static FirebaseAnalytics_Factory create(
      Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<FirebaseAnalyticsParams> firebaseAnalyticsParamsProvider) {
    return new FirebaseAnalytics_Factory(firebaseAnalyticsProvider, firebaseAnalyticsParamsProvider);
  }

  public static FirebaseAnalytics newInstance(
      com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics,
      FirebaseAnalyticsParams firebaseAnalyticsParams) {
    return new FirebaseAnalytics(firebaseAnalytics, firebaseAnalyticsParams);
  }
}
