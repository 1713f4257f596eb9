/*
 * Creates a RetrofitFactory from the application. get() pulls the application from its provider on
 * each call and returns a new RetrofitFactory every time. create() wraps a provider, and
 * newInstance() builds directly from an application.
 */
package com.belvarex.foundation.networking.retrofit;

import com.belvarex.foundation.BaseApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitFactory_Factory implements Factory<RetrofitFactory> {
  private final Provider<BaseApplication> applicationProvider;

  public RetrofitFactory_Factory(Provider<BaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RetrofitFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static RetrofitFactory_Factory create(Provider<BaseApplication> applicationProvider) {
    return new RetrofitFactory_Factory(applicationProvider);
  }

  public static RetrofitFactory newInstance(BaseApplication application) {
    return new RetrofitFactory(application);
  }
}
