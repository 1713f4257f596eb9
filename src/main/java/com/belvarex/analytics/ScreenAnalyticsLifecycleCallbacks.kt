package com.belvarex.analytics

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks

/**
 * Automatically registers [ScreenAnalyticsLifecycleObserver]s for every Activity and Fragment
 * that implements [HasAnalytics].
 *
 * If for some reason you want to disable the observers and send analytics manually, just call
 * [removeObserver], making sure to keep a reference to the observer so you can add it back later.
 *
 * To add a Fragment or Activity in your presentation layer,
 * note that [Activity] and [Fragment] already implement [LifecycleOwner],
 * so simply implementing [HasAnalytics] in that class should do the trick.
 *
 * @see [HasAnalytics]
 */
object ScreenAnalyticsLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(),
        SimpleActivityLifecycleCallbacks {
    /**
     * Observers are kept here so the same instance can be removed on destroy.
     */
    private val observerMap = mutableMapOf<LifecycleOwner, ScreenAnalyticsLifecycleObserver>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is HasAnalytics) {
            val observer = ScreenAnalyticsLifecycleObserver(activity)
            observerMap[activity] = observer
            activity.lifecycle.addObserver(observer)
        }
        // Registered recursively, so nested child fragments also get onFragmentCreated; this runs
        // for FragmentActivity whether or not it implements HasAnalytics.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f is HasAnalytics) {
            val observer = ScreenAnalyticsLifecycleObserver(f)
            observerMap[f] = observer
            f.lifecycle.addObserver(observer)
        }
    }

    /**
     * Gets a view of the registered [ScreenAnalyticsLifecycleObserver]s.
     */
    val observers: Collection<ScreenAnalyticsLifecycleObserver> get() = observerMap.values

    /**
     * Non-HasAnalytics fragments have no entry, so remove returns null and nothing happens.
     */
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        observerMap.remove(f)?.let { f.lifecycle.removeObserver(it) }
    }

    /**
     * Removing the observer and the map entry avoids holding the destroyed activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is HasAnalytics) {
            observerMap.remove(activity)?.let { activity.lifecycle.removeObserver(it) }
        }
    }
}
