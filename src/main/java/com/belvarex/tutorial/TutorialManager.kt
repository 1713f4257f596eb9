/*
 * Runs a step-by-step tutorial across activities and fragments. Lifecycle callbacks add visible
 * screens to activeTutorials, and on each resume or fragment show the manager asks TutorialPlugin
 * instances for a step to display. Progress is stored in preferences as a plugin id and a
 * zero-based step index, so a saved tutorial resumes before any new plugin is offered. Showing a
 * step records it in latestTutorial. Dismissing a step advances or clears the saved index and then
 * tries to display what comes next.
 */
package com.belvarex.tutorial

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.ui.fragment.ExtendedFragmentLifecycleCallbacks
import com.belvarex.foundation.ui.fragment.findFragment
import com.belvarex.foundation.ui.fragment.isUserVisible
import com.belvarex.foundation.ui.fragment.registerExtendedFragmentLifecycleCallbacks
import com.belvarex.foundation_util.getContext
import com.belvarex.foundation_util.setIfNew
import com.belvarex.functional.unwrap
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.plugins.Plugins
import com.belvarex.tutorial.model.ActiveTutorial
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.toTutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.ShowcaseView
import kotlin.math.max

object TutorialManager {

  /**
   * Both keys are written and cleared as a pair, but isInTutorial only checks the plugin id key.
   */
  private const val TUTORIAL_PLUGIN_ID_KEY = "tutorial_plugin_id"
  private const val TUTORIAL_STEP_NUM_KEY = "tutorial_step_num"

  /**
   * Created on first use by getTutorialPrefs and reused after that, so the context from the first
   * call is the one kept.
   */
  private lateinit var tutorialPrefs: TempPreferencesManager

  /**
   * While any screen in activeTutorials is also in this set, isTutorialDisabled blocks all
   * display. Entries for an activity or fragment are removed when it pauses, hides or is
   * destroyed.
   */
  internal val disabledTutorials = mutableSetOf<TutorialScreen<*, *>>()
  internal val activeTutorials = mutableSetOf<TutorialScreen<*, *>>()

  /**
   * A saved step always takes priority. Plugins are only asked when no tutorial id is saved, and
   * the first plugin to return a non-null tutorial that differs from the one already shown wins.
   */
  private fun getNextTutorial(screen: TutorialScreen<*, *>): ActiveTutorial? {
    val activity = screen.activity
    return getSavedTutorialStep(activity, screen) ?: if (!isInTutorial(activity)) {
      Plugins.withType(TutorialPlugin::class.java)
          .asSequence()
          .map { it.invoke(screen) }
          .firstOrNull { it != null && it != latestTutorial.value }
    } else {
      null
    }
  }

  private fun getSavedTutorial(context: Context): TutorialPlugin? {
    val prefs = getTutorialPrefs(context)
    // -1 means no id is saved. If no id is saved, or zero or several plugins match it, the saved
    // state is wiped and null is returned.
    val pluginId = prefs.getInt(TUTORIAL_PLUGIN_ID_KEY, -1)
    return Plugins.withType(TutorialPlugin::class.java)
        .takeIf { pluginId != -1 }
        ?.singleOrNull { it.pluginId == pluginId }
        ?: clearTutorialState(prefs).let { null }
  }

  /**
   * Display the next Tutorial if there is one. Returns true if a tutorial was displayed.
   * Does nothing if the activity is finishing or destroyed
   */
  fun displayTutorial(context: Context): Boolean {
    // Unwraps the context to reach its ComponentActivity. A finishing activity, or a context with
    // no activity, gives false.
    return context.unwrap(ComponentActivity::class.java)
        ?.let { if (!it.isFinishing) it else null }
        ?.let { displayTutorial(it) } == true
  }

  private fun clearTutorialState(prefs: SharedPreferences) {
    prefs.edit { remove(TUTORIAL_PLUGIN_ID_KEY); remove(TUTORIAL_STEP_NUM_KEY) }
  }

  internal fun getTutorialPrefs(context: Context) = if (!::tutorialPrefs.isInitialized) {
    TempPreferencesManager(context).also { tutorialPrefs = it }
  } else {
    tutorialPrefs
  }

  /**
   * Only this object writes the value; other code observes it through the read-only
   * latestTutorial.
   */
  private val latestTutorialInternal =
      MutableLiveData<ActiveTutorial?>(null)
  val latestTutorial: LiveData<ActiveTutorial?> = latestTutorialInternal

  /**
   * Get the "progress" we are through the current tutorial
   * This is 1 based, so if the latest saved tutorial step number is 0
   * this will return 1
   */
  internal fun getTutorialStepNumber(context: Context) =
      getTutorialPrefs(context).getInt(TUTORIAL_STEP_NUM_KEY, 0) + 1

  private fun isTutorialDisabled() = activeTutorials.any { it in disabledTutorials }

  /**
   * Activity-level steps are tried first, and each visible fragment is tried only if none of those
   * shows. If nothing shows, any showcase overlay is removed and false is returned.
   */
  fun displayTutorial(activity: ComponentActivity): Boolean {
    return if (
        !displayTutorial(TutorialScreen<ComponentActivity, Fragment>(activity)) &&
        !(activity is FragmentActivity && displayTutorialForFragments(activity) != null)
    ) {
      ShowcaseView.remove(activity, true)
      false
    } else {
      true
    }
  }

  /**
   * Returns true as soon as a next tutorial is found, although persisting and showing it happen
   * inside runOnMainThread.
   */
  private fun displayTutorial(screen: TutorialScreen<*, *>) = screen.activity.let { activity ->
    !isTutorialDisabled() && !activity.isFinishing && !activity.isDestroyed &&
        getNextTutorial(screen)?.also {
          runOnMainThread {
            // A new step is saved and shown. The same step found again is only re-shown as a
            // showcase, and only when its overlay is missing.
            if (it != latestTutorial.value) {
              val (plugin, _, step) = it
              val context = activity.applicationContext
              val prefs = getTutorialPrefs(context)
              prefs.putInt(TUTORIAL_PLUGIN_ID_KEY, plugin.pluginId)
              // max keeps saved progress from going backward: showing index 2 while 3 is saved
              // keeps 3. A step missing from the list gives indexOf -1, and max(-1, 0) stores 0.
              prefs.putInt(
                  TUTORIAL_STEP_NUM_KEY,
                  max(plugin.tutorialSteps.indexOf(step), prefs.getInt(TUTORIAL_STEP_NUM_KEY, 0))
              )
              plugin.onShown(step, screen)
              // An Activity step launches its own screen and drops any overlay. A Showcase step
              // draws the overlay, and a BottomDialog step shows itself. Any other step type is
              // only recorded.
              if (step is TutorialStep.Activity) {
                step.show(activity)
                ShowcaseView.remove(activity)
              } else if (step is TutorialStep.Showcase) {
                ShowcaseView.show(activity, step)
              } else if (step is TutorialStep.BottomDialog) {
                step.show(activity)
              }
              // Set only after the step is shown, so a later call that finds an equal
              // ActiveTutorial takes the re-show branch instead.
              latestTutorialInternal.value = it
            } else {
              val showcase = it.step as? TutorialStep.Showcase
              if (showcase != null && !ShowcaseView.isShowing(activity)) {
                ShowcaseView.show(activity, showcase)
              }
            }
          }
        } != null
  }

  /**
   * Asks each visible fragment in turn for a tutorial. displayTutorial treats a non-null result as
   * a fragment tutorial having been shown.
   */
  private fun displayTutorialForFragments(activity: FragmentActivity) =
      activity.findFragment { it.isVisible && displayTutorial(TutorialScreen(activity, it)) }

  private fun getSavedTutorialStep(
      context: Context,
      screen: TutorialScreen<*, *>
  ) = getTutorialPrefs(context).let { prefs ->
    getSavedTutorial(context)?.let { tutorial ->
      try {
        // The saved index selects the plugin's step, and a null result means there is no step for
        // this screen. An index past the plugin's steps throws IndexOutOfBoundsException, which
        // wipes the saved state.
        tutorial.getTutorialStep(prefs.getInt(TUTORIAL_STEP_NUM_KEY, 0), screen)?.let {
          ActiveTutorial(tutorial, screen, it)
        }
      } catch (e: IndexOutOfBoundsException) {
        clearTutorialState(prefs)
        null
      }
    }
  }

  /**
   * Go back to the previous tutorial step for the given [activity]
   */
  private fun moveToPreviousTutorialStep(activity: ComponentActivity) {
    // With saved index 2, it stores 1 and redisplays. With saved index 0 there is no previous
    // step, so the tutorial is dismissed as skipped.
    val prefs = getTutorialPrefs(activity.applicationContext)
    val stepNum = prefs.getInt(TUTORIAL_STEP_NUM_KEY, 0)
    if (stepNum == 0) {
      dismissTutorial(activity, true)
    } else {
      prefs.putInt(TUTORIAL_STEP_NUM_KEY, stepNum - 1)
      displayTutorial(activity)
    }
  }

  /**
   * Returns true if the user is currently in any tutorial
   */
  fun isInTutorial(context: Context) =
      getTutorialPrefs(context).contains(TUTORIAL_PLUGIN_ID_KEY)

  /**
   * Dismiss the tutorial step associated with the [lifecycleOwner]
   */
  fun dismissTutorial(lifecycleOwner: LifecycleOwner, skipped: Boolean = false) {
    // Acts on the last shown step when there is one. If none is shown, only a skip does anything,
    // using the owner's own screen and a null step.
    runOnMainThread {
      val latestTutorial = latestTutorial.value
      val context = lifecycleOwner.getContext()
      if (latestTutorial != null) {
        dismissTutorialInternal(context, latestTutorial.screen, latestTutorial.step, skipped)
      } else if (skipped) {
        dismissTutorialInternal(context, lifecycleOwner.toTutorialScreen(), null, true)
      }
    }
  }

  internal fun dismissTutorialInternal(
      context: Context,
      screen: TutorialScreen<*, *>,
      step: TutorialStep?,
      skipped: Boolean
  ) {
    // With no saved plugin, the pair (-1, true) forces a clear. The last index (size - 1) counts
    // as completion and calls onCompleted, but a skip calls onSkipped instead, even on the last
    // step.
    val (tutorialStepIndex, dismissTutorial) = getSavedTutorial(context)?.run {
      val tutorialStepIndex = tutorialSteps.indexOf(step)
      val dismissTutorial = tutorialStepIndex == tutorialSteps.size - 1
      when {
        skipped -> onSkipped(step, screen)
        dismissTutorial -> onCompleted(screen)
      }
      tutorialStepIndex to dismissTutorial
    } ?: (-1 to true)
    val prefs = getTutorialPrefs(context)
    if (tutorialStepIndex < 0 || dismissTutorial || skipped) {
      clearTutorialState(prefs)
    } else {
      // Moves one past the dismissed step but never below the saved index: dismissing index 1
      // while 3 is saved keeps 3.
      prefs.putInt(
          TUTORIAL_STEP_NUM_KEY,
          max(tutorialStepIndex + 1, prefs.getInt(TUTORIAL_STEP_NUM_KEY, 0))
      )
    }
    // Tries to show the next step right away. latestTutorial is reset to null only if no tutorial
    // id is saved when this check runs.
    displayTutorial(context)
    if (!isInTutorial(context)) {
      latestTutorialInternal.setIfNew(null)
    }
  }

  internal val lifecycleCallbacks = object : SimpleActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      (activity as? FragmentActivity)
          ?.let { it.supportFragmentManager }
          ?.registerExtendedFragmentLifecycleCallbacks(object :
              ExtendedFragmentLifecycleCallbacks(activity) {

            // A resumed fragment counts as shown only if it is user-visible, and a paused fragment
            // is handled as if it were hidden.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
              if (f.isUserVisible()) {
                onHiddenChanged(fm, f, false)
              }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
              onHiddenChanged(fm, f, true)
            }

            override fun onHiddenChanged(
                fm: FragmentManager,
                fragment: Fragment,
                hidden: Boolean
            ) {
              if (hidden) {
                // When hidden, the fragment's screens leave both sets, so they neither block nor
                // count as active.
                disabledTutorials.removeAll { it.fragment == fragment }
                activeTutorials.removeAll { it.fragment == fragment }
                val step = latestTutorial.value?.step
                // The overlay is removed only when the fragment is really not visible and the
                // current step targets this fragment. A Feature step is then also dismissed as
                // skipped.
                if (!fragment.isUserVisible() && step != null &&
                    step.screen?.matches(TutorialScreen(activity as ComponentActivity, fragment)) == true
                ) {
                  // The fragment was the one being tutorialized so remove all stuff
                  ShowcaseView.remove(activity, false)
                  if (step is TutorialStep.Feature) {
                    dismissTutorial(activity as LifecycleOwner, true)
                  }
                }
              } else {
                // The fragment is now visible so try showing a tutorial for it
                activeTutorials += fragment.toTutorialScreen()
                // The fragment's screen is registered first, so isTutorialDisabled can see it
                // before display is tried.
                displayTutorial(TutorialScreen(activity as ComponentActivity, fragment))
              }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
              disabledTutorials.removeAll { it.fragment == f }
              activeTutorials.removeAll { it.fragment == f }
              super.onFragmentDestroyed(fm, f)
            }
          }, true)
    }

    override fun onActivityResumed(activity: Activity) {
      // Resuming a different activity clears latestTutorial, so the next matching step is treated
      // as new there. A TutorialStepActivity is excluded because it hosts a step itself.
      if (latestTutorial.value?.screen?.activity != activity && activity !is TutorialStepActivity) {
        latestTutorialInternal.setIfNew(null)
      }
      if (activity is ComponentActivity) {
        activeTutorials += activity.toTutorialScreen()
        displayTutorial(TutorialScreen<ComponentActivity, Fragment>(activity))
      }
    }

    override fun onActivityPaused(activity: Activity) {
      // Pausing drops the activity's screens from both sets.
      disabledTutorials.removeAll { it.activity == activity }
      activeTutorials.removeAll { it.activity == activity }
      // Only a finishing TutorialStepActivity reports a result. RESULT_OK advances,
      // RESULT_CANCELED skips the whole tutorial, and any other result leaves the state as it is.
      if (activity is ComponentActivity && activity.isFinishing) {
        (activity as? TutorialStepActivity)?.result?.let {
          // 295003113 is the result for going back to the previous step
          if (it == 295003113) {
            // Goes back one saved step, or dismisses the tutorial if it is already at index 0.
            moveToPreviousTutorialStep(activity)
          } else if (it == Activity.RESULT_CANCELED) {
            dismissTutorial(activity, true)
          } else if (it == Activity.RESULT_OK) {
            dismissTutorial(activity)
          }
        }
      }
    }

    // Clears the activity's screens from both sets again when it is destroyed.
    override fun onActivityDestroyed(activity: Activity) {
      disabledTutorials.removeAll { it.activity == activity }
      activeTutorials.removeAll { it.activity == activity }
    }
  }
}
