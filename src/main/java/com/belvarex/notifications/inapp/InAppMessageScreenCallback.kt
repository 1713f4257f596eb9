/*
 * Tracks the in-app message context type of the screen currently in the foreground and reports it
 * to a listener. As activity lifecycle callbacks, it registers itself for fragment callbacks on
 * each FragmentActivity when that activity is created. When an activity or fragment implementing
 * InAppMessageScreen resumes, its type becomes active and the listener is asked to present. On
 * pause, the type resets to UNKNOWN only if the paused screen's type is still the active one.
 */
package com.belvarex.notifications.inapp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.notifications.inapp.model.InAppMessage

/**
 * Should be registered as a callback if you wish for Braze to process
 * messages against their context type. Listen to active changed via the listener passed into the
 * constructor. An InAppMessage will be Presented if the screen registered to the callback
 * implements the InAppMessageScreen interface.
 */
class InAppMessageScreenCallback(
    private val contextTypeCallbackListener: ContextTypeCallbackListener
) : FragmentManager.FragmentLifecycleCallbacks(), SimpleActivityLifecycleCallbacks {

    /**
     * Every assignment notifies the listener, including resets to UNKNOWN and repeats of the same
     * value.
     */
    private var activeContextType: InAppMessage.ContextType = InAppMessage.ContextType.UNKNOWN
        set(value) {
            field = value
            contextTypeCallbackListener.activeTypeUpdated(value)
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing true also reports child fragments nested at any depth.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        process(activity, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        checkContextTypeActiveStatus(activity)
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        process(fragment, fragment.context)
    }

    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        checkContextTypeActiveStatus(fragment)
    }


    private fun <T> checkContextTypeActiveStatus(screen: T) {
        if (screen is InAppMessageScreen) {
            // Suppose the active type is B, from the last screen that resumed. Pausing a screen of
            // type A then leaves B in place.
            if (shouldResetContextType(screen.getContextType())) {
                activeContextType = InAppMessage.ContextType.UNKNOWN
            }
        }
    }

    private fun shouldResetContextType(nonActiveContextType: InAppMessage.ContextType): Boolean =
        activeContextType == nonActiveContextType

    private fun <T> process(screen: T, context: Context?) {
        if (screen is InAppMessageScreen) {
            activeContextType = screen.getContextType()
            // A detached fragment has a null context. Its type still becomes active, but presented
            // is skipped.
            context?.let {
                contextTypeCallbackListener.presented(
                    it,
                    activeContextType
                )
            }
        }
    }

    interface ContextTypeCallbackListener {
        fun activeTypeUpdated(contextType: InAppMessage.ContextType)
        fun presented(context: Context, contextType: InAppMessage.ContextType)
    }
}
