/*
 * Supplies a ViewModelProvider.Factory that always hands back the one VideoLandingViewModel Dagger
 * injected into the provider method.
 */
package com.belvarex.space.contenthub.landingvideo.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingViewModel
import dagger.Module
import dagger.Provides

@Module
class ContentHubVideoLandingModule {

  @Provides
  fun provideViewModelFactory(viewModel: VideoLandingViewModel): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
      /**
       * Returns that same instance for every requested class, so the cast is unchecked.
       */
      override fun <T : ViewModel> create(aClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
      }
    }
  }
}
