/*
 * Writes the supplied ViewModelProvider.Factory into the fragment's viewModelFactory field,
 * overwriting any earlier value without a null check.
 */
package com.belvarex.space.contenthub.landingvideo.presentation;

import androidx.lifecycle.ViewModelProvider;

public final class VideoLandingFragment_MembersInjector {
  public static void injectViewModelFactory(VideoLandingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
