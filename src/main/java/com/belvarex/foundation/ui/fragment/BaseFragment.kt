/*
 * A base fragment that takes the application's analytics on attach and tracks the page on each
 * resume while shown. It styles an optional swipe-refresh view. It reports hide and show changes
 * both to the fragment lifecycle callbacks registered for its manager and to its child
 * BaseFragments. A fragment counts as effectively hidden when it or any ancestor is hidden, so
 * each level reports a change only when its effective visibility actually changes. Permission
 * results are only logged.
 */
package com.belvarex.foundation.ui.fragment

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics

import timber.log.Timber

abstract class BaseFragment : Fragment {

    constructor()
    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * True while an ancestor BaseFragment is hidden. It is set only through
     * onAncestorHiddenChanged, which parents call on their children.
     */
    var isAncestorHidden = false
        private set

    /**
     * The application's screen analytics, set when the fragment is attached.
     */
    protected lateinit var abstractAnalytics: AbstractAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application is not a BaseApplication.
        abstractAnalytics = (context.applicationContext as BaseApplication).abstractAnalytics
    }

    /**
     * Tracks the page each time the fragment is resumed while shown.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) trackPageName(abstractAnalytics)
    }

    /**
     * Fragments that report a page name override this; the others track nothing.
     */
    protected open fun trackPageName(analytics: AbstractAnalytics) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replays the current hidden state once the activity exists, so children and registered
        // callbacks learn the starting state.
        requireActivity().invalidateOptionsMenu()
        onHiddenChanged(isHidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is optional. Layouts without this id get null here and skip the styling.
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout ?.apply {
            setProgressBackgroundColorSchemeResource(R.color.swipe_to_refresh_background)
            setColorSchemeResources(R.color.swipe_to_refresh_color_scheme)
        }
    }

    @Deprecated("Not tested")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While an ancestor is hidden, this fragment's own hide or show does not change what the
        // user sees, so nothing is reported.
        if (isAncestorHidden.not()) {
            notifyHiddenChanged(this, hidden, false)
            propagateOnHiddenChangedToChildren(hidden)
        }
    }

    @Deprecated("Not tested")
    open fun onAncestorHiddenChanged(hidden: Boolean) {
        isAncestorHidden = hidden

        // If this fragment is itself hidden, an ancestor's change does not change what it shows,
        // so only the flag is updated.
        if (isHidden.not()) {
            notifyHiddenChanged(this, hidden, false)
            propagateOnHiddenChangedToChildren(hidden)
        }
    }

    /**
     * Recurses up the parent chain before notifying its own manager. For C inside B inside A,
     * recursive callbacks on A's manager fire first, then those on B's, and then every callback on
     * C's manager. onlyRecursive is false only for the starting fragment.
     */
    private fun notifyHiddenChanged(fragment: Fragment, hidden: Boolean, onlyRecursive: Boolean) {
        (parentFragment as? BaseFragment)?.notifyHiddenChanged(fragment, hidden, true)

        // Throws IllegalStateException if this fragment is not attached to a manager.
        val manager = requireFragmentManager()

        manager.extendedFragmentLifecycleCallbacks
            .filter { (callbacks, recursive) -> !onlyRecursive || recursive }
            .forEach { (callbacks, recursive) -> callbacks.onHiddenChanged(manager, fragment, hidden) }
    }

    private fun onPermissionResult(requestCode: Int, permission: String, granted: Boolean) =
        Timber.debug { "Permission $permission with requestCode $requestCode : $granted" }

    /**
     * The xor picks only children whose stored ancestor flag differs from the new value. A child
     * with false receives hidden=true, but a repeat of the same state notifies no one.
     */
    private fun propagateOnHiddenChangedToChildren(hidden: Boolean) =
        childFragmentManager.fragments.asSequence()
            .filterIsInstance<BaseFragment>()
            .filter { it.isAncestorHidden.xor(hidden) }
            .forEach { it.onAncestorHiddenChanged(hidden) }

    /**
     * Pairs each grant result with the permission at the same index and logs whether it equals
     * PERMISSION_GRANTED.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) = grantResults.indices.forEach { onPermissionResult(requestCode, permissions[it], grantResults[it] == PERMISSION_GRANTED) }
}
