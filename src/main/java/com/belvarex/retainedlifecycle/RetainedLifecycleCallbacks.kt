package com.belvarex.retainedlifecycle

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.savedstate.SavedStateRegistryOwner
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks

/**
 * Important lifecycle callbacks for initializing [RetainedLifecycle]s.
 */
internal object RetainedLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(),
    SimpleActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.run {
            // Registered recursively so child fragments get a retained lifecycle as well.
            registerFragmentLifecycleCallbacks(this@RetainedLifecycleCallbacks, true)
        }
        // Without this, activities on these versions would get no retained lifecycle before a
        // fragment or caller asks for one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Without onActivityPostCreated on these versions, the retained lifecycle is created here.
            (activity as? SavedStateRegistryOwner)?.retainedLifecycle
        }
    }

    /**
     * Runs after onCreate, so the owner is already CREATED and a plain [Impl] is built.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? SavedStateRegistryOwner)?.retainedLifecycle
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        // Created as soon as the fragment is created, so retained observers are re-added without
        // waiting for first use.
        f.retainedLifecycle
    }
}
