/*
 * A base for fragment lifecycle callbacks that also receive hidden-state changes, and that prune
 * the shared registration set as owners go away. Every construction re-registers one shared
 * activity listener on the application. When a FragmentActivity is destroyed, entries for its
 * support fragment manager are dropped. When a fragment is destroyed, entries for its child
 * fragment manager are dropped.
 */
package com.belvarex.foundation.ui.fragment

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks

/**
 * FragmentLifecycleCallbacks extension with onHiddenChanged callback.
 */
@Deprecated("Not tested")
abstract class ExtendedFragmentLifecycleCallbacks(context: Context)
    : FragmentManager.FragmentLifecycleCallbacks() {

    companion object {

        /**
         * Kept in the companion so that all instances share one listener object. This makes the
         * unregister-then-register in init leave exactly one registration.
         */
        private val activityLifecycleCallbacks = object : SimpleActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is FragmentActivity) {
                    ExtendedFragmentLifecycleCallbacksSet.removeAll { (fragmentManager, _) ->
                        fragmentManager == activity.supportFragmentManager
                    }
                }
            }
        }

    }

    init {
        (context.applicationContext as Application).run {
            unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }
    }

    @Synchronized
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        ExtendedFragmentLifecycleCallbacksSet.removeAll { (fragmentManager, _) ->
            fragmentManager == f.childFragmentManager
        }
    }

    /**
     * Called when [fragment], managed by [fm], changes its hidden state.
     */
    abstract fun onHiddenChanged(fm: FragmentManager, fragment: Fragment, hidden: Boolean)
}
