/*
 * Lazily builds one AudioComponent from the app component and then keeps returning it. Because the
 * method is synchronized, concurrent first calls build it only once.
 */
package com.belvarex.audioplayer.di

import android.content.Context

import com.belvarex.foundation.getAppComponent

object AudioSingleton {
  private var audioComponent: AudioComponent? = null

  @JvmStatic
  @Synchronized
  fun getAudioComponent(context: Context): AudioComponent {
    if (audioComponent == null) {
      audioComponent = DaggerAudioComponent.builder()
        .appComponent(context.getAppComponent())
        .build()
    }
    return audioComponent!!
  }
}
