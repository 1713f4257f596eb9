/*
 * Dagger factory that makes a WWSHealthManager by reading the Application from its provider and
 * passing it to ActivityModule's provide method. The static proxy performs the call and throws a
 * NullPointerException with the message shown if the module returns null.
 */
package com.belvarex.activity.di;

import android.app.Application;

import com.belvarex.activity.sync.samsunghealth.WWSHealthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the health manager. The fields are set by the constructor or the create
 * method.
 */
public final class ActivityModule_ProvideWWSHealthManagerFactory implements Factory<WWSHealthManager> {
  private Provider<Application> contextProvider;

  private ActivityModule module;

  public ActivityModule_ProvideWWSHealthManagerFactory(
      ActivityModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ActivityModule_ProvideWWSHealthManagerFactory create(
      ActivityModule module, Provider<Application> contextProvider) {
    return new ActivityModule_ProvideWWSHealthManagerFactory(module, contextProvider);
  }

  @Override
  public WWSHealthManager get() {
    // Each get reads the provider and calls the module again, so repeated calls can build separate
    // managers.
    return proxyProvideWWSHealthManager(module, contextProvider.get());
  }

  public static WWSHealthManager proxyProvideWWSHealthManager(
      ActivityModule instance, Application context) {
    return Preconditions.checkNotNull(
        instance.provideWWSHealthManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
