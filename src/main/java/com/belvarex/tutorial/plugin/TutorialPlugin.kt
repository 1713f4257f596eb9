package com.belvarex.tutorial.plugin

import android.content.Context
import androidx.core.content.edit
import com.belvarex.foundation.getAppComponent
import com.belvarex.plugins.Plugin
import com.belvarex.tutorial.model.ActiveTutorial
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep

/**
 * A tutorial registered in [com.belvarex.plugins.Plugins]: its ordered steps, and the step it
 * offers for a screen (the first one, when the tutorial is enabled and the step is for that screen).
 */
abstract class TutorialPlugin : Plugin.Blocking<TutorialScreen<*, *>, ActiveTutorial?>() {

  /** Saved as the tutorial in progress; the class name's hash, so it is the same on every start. */
  open val pluginId: Int get() = javaClass.name.hashCode()

  abstract val tutorialSteps: Collection<TutorialStep>

  open fun isEnabled(screen: TutorialScreen<*, *>): Boolean = true

  open fun onShown(step: TutorialStep, screen: TutorialScreen<*, *>) = Unit

  open fun onSkipped(step: TutorialStep?, screen: TutorialScreen<*, *>) = Unit

  open fun onCompleted(screen: TutorialScreen<*, *>) = Unit

  /**
   * The step at [index] when it is for [screen], else null (also past the last step: a plugin
   * without steps, which only keeps a seen flag, offers none).
   */
  fun getTutorialStep(index: Int, screen: TutorialScreen<*, *>): TutorialStep? =
      tutorialSteps.elementAtOrNull(index)?.takeIf { it.screen matches screen }

  override fun invoke(input: TutorialScreen<*, *>): ActiveTutorial? =
      if (isEnabled(input)) getTutorialStep(0, input)?.let { ActiveTutorial(this, input, it) } else null

  /**
   * A tutorial whose end is kept in the member's preferences, where the plugins read it: once
   * completed (under [completedKey]) or skipped (under [skipTag]) it is not offered again. Showing
   * it marks [seenKey], when given (the same key as [completedKey] makes it a tutorial shown once).
   */
  abstract class Local(
      context: Context,
      private val completedKey: String,
      private val seenKey: String? = null,
      private val skipTag: String = completedKey,
  ) : TutorialPlugin() {

    private val app = context.applicationContext

    /** Read when used: plugins are built at the app's start, before sign-in. */
    private val prefs get() = app.getAppComponent().userPreferencesManager()

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean =
        !prefs.getBoolean(completedKey, false) && !prefs.getBoolean(skipTag, false)

    override fun onShown(step: TutorialStep, screen: TutorialScreen<*, *>) {
      seenKey?.let { prefs.edit { putBoolean(it, true) } }
    }

    override fun onSkipped(step: TutorialStep?, screen: TutorialScreen<*, *>) =
        prefs.edit { putBoolean(skipTag, true) }

    override fun onCompleted(screen: TutorialScreen<*, *>) =
        prefs.edit { putBoolean(completedKey, true) }

    /** Whether a step of it was shown (under [seenKey]; false without one). */
    val seen: Boolean get() = seenKey != null && prefs.getBoolean(seenKey, false)
  }

  /** A tutorial whose end the member's account keeps: [save] writes it there. */
  abstract class Server : TutorialPlugin() {
    abstract suspend fun save(context: Context)
  }
}
