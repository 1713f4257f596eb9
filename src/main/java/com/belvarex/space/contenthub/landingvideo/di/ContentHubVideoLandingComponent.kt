/*
 * Dagger subcomponent that injects VideoLandingFragment using bindings from
 * ContentHubVideoLandingModule, including its view model factory.
 */
package com.belvarex.space.contenthub.landingvideo.di

import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingFragment
import dagger.Subcomponent

@Subcomponent(modules = [ContentHubVideoLandingModule::class])
interface ContentHubVideoLandingComponent {
  fun inject(fragment: VideoLandingFragment)
}
