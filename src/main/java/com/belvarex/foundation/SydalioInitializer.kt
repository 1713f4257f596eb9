package com.belvarex.foundation

import android.content.Context

import androidx.startup.Initializer

import com.sydalio.android.Sydalio
import com.belvarex.foundation.util.maybeSwitchLanguage

class SydalioInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    // Sydalio is initialised before the language switch so that the switch can rely on it being
    // ready.
    Sydalio.init(context)
    context.maybeSwitchLanguage()
  }

  /**
   * The startup library runs ViewPumpInitializer before this one, so its setup is already done
   * when Sydalio initialises.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> = listOf(ViewPumpInitializer::class.java)
}
