/*
 * Supplies a GalleryUseCase by passing a GalleryRepository, a PostUploadManager and a
 * PostUploadFactory to GalleryModule's provider method, in that order. All three arrive through
 * the constructor and stay fixed for this factory's life. get() forwards them to the static
 * provideGalleryUseCase, and nothing is cached between calls.
 */
package com.belvarex.community.connect.posting.gallery.di;

import com.belvarex.community.connect.posting.gallery.data.GalleryRepository;
import com.belvarex.community.connect.posting.gallery.domain.GalleryUseCase;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.PostUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideGalleryUseCaseFactory implements Factory<GalleryUseCase> {
  private final GalleryModule module;
  private final GalleryRepository galleryRepository;
  private final PostUploadManager postUploadManager;
  private final PostUploadFactory postUploadFactory;

  public GalleryModule_ProvideGalleryUseCaseFactory(GalleryModule module,
      GalleryRepository galleryRepository, PostUploadManager postUploadManager,
      PostUploadFactory postUploadFactory) {
    this.module = module;
    this.galleryRepository = galleryRepository;
    this.postUploadManager = postUploadManager;
    this.postUploadFactory = postUploadFactory;
  }

  @Override
  public GalleryUseCase get() {
    return provideGalleryUseCase(module, galleryRepository, postUploadManager, postUploadFactory);
  }

  public static GalleryUseCase provideGalleryUseCase(GalleryModule instance,
      GalleryRepository galleryRepository, PostUploadManager postUploadManager,
      PostUploadFactory postUploadFactory) {
    // The module method gets the three dependencies exactly as stored. If it returns null,
    // checkNotNullFromProvides throws a NullPointerException, so a null use case never leaves this
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryUseCase(galleryRepository, postUploadManager, postUploadFactory));
  }
}
