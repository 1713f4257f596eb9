/*
 * Supplies a GalleryRepository by passing the Application fixed at construction to GalleryModule's
 * provider method. get() forwards to the static method, and the module is asked again on each
 * call.
 */
package com.belvarex.community.connect.posting.gallery.di;

import android.app.Application;

import com.belvarex.community.connect.posting.gallery.data.GalleryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideGalleryRepositoryFactory implements Factory<GalleryRepository> {
  private final GalleryModule module;
  private final Application application;

  public GalleryModule_ProvideGalleryRepositoryFactory(GalleryModule module,
      Application application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public GalleryRepository get() {
    return provideGalleryRepository(module, application);
  }

  public static GalleryRepository provideGalleryRepository(GalleryModule instance,
      Application application) {
    // A null from the module method raises a NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryRepository(application));
  }
}
