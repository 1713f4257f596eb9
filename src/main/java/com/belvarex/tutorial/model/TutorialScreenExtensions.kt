/*
 * Turns activities and fragments into TutorialScreen values, then reads facts about them. For
 * analytics, the fragment and its parent chain are tried before the hosting activity. For
 * coroutines, the scope comes from the innermost lifecycle, the fragment if present.
 */
@file:JvmName("TutorialScreenKt")

package com.belvarex.tutorial.model

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen

/**
 * A Fragment is paired with its host through requireActivity, which throws if the fragment is not
 * attached; any other owner throws IllegalArgumentException.
 */
internal fun LifecycleOwner.toTutorialScreen(): TutorialScreen<ComponentActivity, out Fragment> = when (this) {
  is ComponentActivity -> TutorialScreen(this)
  is Fragment -> TutorialScreen(requireActivity(), this)
  else -> throw IllegalArgumentException()
}

/** Provides the correct [AnalyticsScreen] for this [TutorialScreen]. */
val TutorialScreen<*, *>.analyticsScreen: AnalyticsScreen
  get() {
    // A null result from the fragment chain falls through to the activity check below.
    fragment?.let {
      val analyticsScreen = getAnalyticsScreen(it)
      if (analyticsScreen != null) {
        return analyticsScreen
      }
    }

    // Throws when no fragment in the chain yields a screen and the activity does not implement
    // HasAnalytics.
    val analytics = activity as? HasAnalytics
        ?: throw NotImplementedError("Neither Fragment, its ancestors, nor Activity implements HasAnalytics")
    return analytics.analyticsScreen
  }

/**
 * Walks up parentFragment links, so a fragment that implements HasAnalytics but returns null is
 * skipped like one that does not implement it.
 */
private tailrec fun getAnalyticsScreen(fragment: Fragment): AnalyticsScreen? {
  val analytics = fragment as? HasAnalytics
  val analyticsScreen = analytics?.analyticsScreen
  if (analyticsScreen != null) {
    return analyticsScreen
  }
  val parentFragment = fragment.parentFragment
  return when (parentFragment) {
    null -> null
    else -> getAnalyticsScreen(parentFragment)
  }
}

/**
 * The fragment's scope is preferred, so launched work is cancelled when the fragment is destroyed,
 * not only when the activity is.
 */
internal val TutorialScreen<*, *>.lifecycleScope: LifecycleCoroutineScope get() = fragment?.lifecycleScope ?: activity.lifecycleScope
