/*
 * Asks the given module for a ViewModelProvider.Factory built around the supplied
 * VideoLandingViewModel. The result goes through Preconditions.checkNotNullFromProvides, so a null
 * from the module throws here instead of reaching the caller.
 */
package com.belvarex.space.contenthub.landingvideo.di;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingViewModel;

import dagger.internal.Preconditions;

public final class ContentHubVideoLandingModule_ProvideViewModelFactoryFactory {
  public static ViewModelProvider.Factory provideViewModelFactory(
      ContentHubVideoLandingModule instance, VideoLandingViewModel videoLandingViewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(videoLandingViewModel));
  }
}
