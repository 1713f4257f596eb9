/*
 * Supplies a GalleryClient to the dependency graph. Each get() resolves an Application from the
 * injected provider and passes it to GalleryModule.provideGalleryClient. Nothing is cached here,
 * and a null result makes Preconditions.checkNotNull throw with the fixed message rather than
 * return null.
 */
package com.belvarex.community.connect.posting.gallery.di;

import android.app.Application;

import com.belvarex.community.connect.posting.gallery.data.GalleryClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGalleryClientFactory implements Factory<GalleryClient> {
  private final GalleryModule module;

  private final Provider<Application> appProvider;

  public GalleryModule_ProvideGalleryClientFactory(
      GalleryModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public GalleryClient get() {
    return proxyProvideGalleryClient(module, appProvider.get());
  }

  /**
   * Static equivalent of the constructor; it wraps the same two references.
   */
  public static GalleryModule_ProvideGalleryClientFactory create(
      GalleryModule module, Provider<Application> appProvider) {
    return new GalleryModule_ProvideGalleryClientFactory(module, appProvider);
  }

  /**
   * Callable with an already-resolved Application, bypassing the provider, while keeping the same
   * null check that get() relies on.
   */
  public static GalleryClient proxyProvideGalleryClient(GalleryModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideGalleryClient(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
