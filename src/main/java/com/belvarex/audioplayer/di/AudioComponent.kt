/*
 * Builds the singleton-scoped Dagger graph for the audio player on top of the app component. It
 * injects the service and fragment and exposes assisted view-model factories keyed by view-model
 * class.
 */
package com.belvarex.audioplayer.di

import com.airbnb.mvrx.MavericksViewModel
import com.belvarex.audioplayer.service.AudioPlayerService
import com.belvarex.audioplayer.ui.AudioPlayerFragment
import com.belvarex.foundation.di.AppComponent
import dagger.Component
import javax.inject.Singleton

@Component(modules = [AudioModule::class], dependencies = [AppComponent::class])
@Singleton
interface AudioComponent {
    fun inject(audioPlayerService: AudioPlayerService)
    fun inject(audioPlayerFragment: AudioPlayerFragment)

    fun viewModelFactories(): Map<Class<out MavericksViewModel<*>>, @JvmSuppressWildcards AssistedViewModelFactory<*, *>>
}
