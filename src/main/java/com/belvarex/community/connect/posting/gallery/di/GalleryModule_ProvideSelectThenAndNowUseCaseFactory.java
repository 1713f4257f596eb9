/*
 * Supplies a SelectThenAndNowUseCase from GalleryModule with no other inputs. Each get() call asks
 * the module again.
 */
package com.belvarex.community.connect.posting.gallery.di;

import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectThenAndNowUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideSelectThenAndNowUseCaseFactory implements Factory<SelectThenAndNowUseCase> {
  private final GalleryModule module;

  public GalleryModule_ProvideSelectThenAndNowUseCaseFactory(GalleryModule module) {
    this.module = module;
  }

  @Override
  public SelectThenAndNowUseCase get() {
    return provideSelectThenAndNowUseCase(module);
  }

  public static SelectThenAndNowUseCase provideSelectThenAndNowUseCase(GalleryModule instance) {
    // The module's result is checked and a NullPointerException is thrown if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectThenAndNowUseCase());
  }
}
