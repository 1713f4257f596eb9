/*
 * Supplies a GalleryViewModelFactory built by GalleryModule.provideSharePostViewModelFactory from
 * a GalleryUseCase and a SelectThenAndNowUseCase. Both come from injected providers that are
 * resolved again on every get(). A null return from the module is rejected by
 * Preconditions.checkNotNull, which throws with the fixed message.
 */
package com.belvarex.community.connect.posting.gallery.di;

import com.belvarex.community.connect.posting.domain.GalleryUseCase;
import com.belvarex.community.connect.posting.gallery.selectthenandnow.SelectThenAndNowUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideSharePostViewModelFactoryFactory implements Factory<GalleryViewModelFactory> {
  private GalleryModule module;

  private Provider<GalleryUseCase> galleryUseCaseProvider;

  private Provider<SelectThenAndNowUseCase> thenAndNowUseCaseProvider;

  public GalleryModule_ProvideSharePostViewModelFactoryFactory(GalleryModule module, Provider<GalleryUseCase> galleryUseCaseProvider, Provider<SelectThenAndNowUseCase> thenAndNowUseCaseProvider) {
    this.module = module;
    this.galleryUseCaseProvider = galleryUseCaseProvider;
    this.thenAndNowUseCaseProvider = thenAndNowUseCaseProvider;
  }



  @Override
  public GalleryViewModelFactory get() {
    // Java evaluates the arguments left to right, so the gallery use case provider is asked before
    // the then-and-now one, matching the module method's parameter order.
    return proxyProvideSharePostViewModelFactory(module, galleryUseCaseProvider.get(), thenAndNowUseCaseProvider.get());
    }

  /**
   * Static path for callers that already hold both use cases; it applies the same null rejection
   * as get().
   */
  public static GalleryViewModelFactory proxyProvideSharePostViewModelFactory(GalleryModule instance, GalleryUseCase galleryUseCase, SelectThenAndNowUseCase selectThenAndNowUseCase) {
    return Preconditions.checkNotNull(instance.provideSharePostViewModelFactory(galleryUseCase, selectThenAndNowUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
