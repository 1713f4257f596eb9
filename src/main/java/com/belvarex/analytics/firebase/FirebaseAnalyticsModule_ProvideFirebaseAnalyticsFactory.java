/*
 * Factory for the Firebase SDK analytics instance. Both get and the static
 * provideFirebaseAnalytics delegate to the module's static method and reject a null result. The
 * factory holds no state, so create returns one shared instance, created lazily by InstanceHolder.
 */
package com.belvarex.analytics.firebase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory<com.google.firebase.analytics.FirebaseAnalytics> {
  @Override
  public com.google.firebase.analytics.FirebaseAnalytics get() {
    return provideFirebaseAnalytics();
  }

  public static FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static com.google.firebase.analytics.FirebaseAnalytics provideFirebaseAnalytics() {
    return Preconditions.checkNotNullFromProvides(FirebaseAnalyticsModule.provideFirebaseAnalytics());
  }

  private static final class InstanceHolder {
    private static final FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory INSTANCE = new FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory();
  }
}
