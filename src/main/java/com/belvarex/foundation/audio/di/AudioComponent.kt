/*
 * Dagger component that injects the audio activity and the playlist service, built on top of the
 * app component. Its module supplies an AudioPlayer built from the application, and because the
 * provider is unscoped each injection gets its own player. The companion keeps one lazily built
 * component per process, obtained by calling AudioComponent(context).
 */
package com.belvarex.foundation.audio.di

import android.content.Context

import com.devbrackets.android.exomedia.AudioPlayer
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.audio.AudioActivity
import com.belvarex.foundation.audio.service.AudioPlaylistService
import com.belvarex.foundation.di.ActivityScope
import com.belvarex.foundation.di.AppComponent
import dagger.Component
import dagger.Provides

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(AudioComponent.Module::class)])
interface AudioComponent {
  fun inject(audioActivity: AudioActivity)

  fun inject(audioPlaylistService: AudioPlaylistService)

  @dagger.Module
  class Module {
    @Provides
    fun provideAudioPlayer(application: BaseApplication): AudioPlayer = AudioPlayer(application)
  }

  companion object {
    @Volatile
    private var instance: AudioComponent? = null

    var analyticsEventTitle : String? = null
    operator fun invoke(context: Context): AudioComponent {
      if (instance == null) {
        synchronized(this) {
          // Checked again inside the lock because another thread may have built the component
          // while this one waited, and the volatile field makes that build visible.
          if (instance == null) {
            instance = DaggerAudioComponent.builder()
                .appComponent(context.appComponent)
                .build()
          }
        }
      }

      return instance!!
    }

  }
}
