/*
 * A process-wide set of fragment manager and callbacks pairs, kept in step with the framework
 * registrations. Adding a pair first installs its callbacks on that manager, using the holder's
 * recursive flag, and then stores the pair.
 */
package com.belvarex.foundation.ui.fragment

import androidx.fragment.app.FragmentManager

object ExtendedFragmentLifecycleCallbacksSet
    : LinkedHashSet<Pair<FragmentManager, ExtendedFragmentLifecycleCallbacksHolder>>() {

    override fun add(element: Pair<FragmentManager, ExtendedFragmentLifecycleCallbacksHolder>): Boolean =
            registerFragmentLifecycleCallbacks(element).run { super.add(element) }

    override fun addAll(elements: Collection<Pair<FragmentManager, ExtendedFragmentLifecycleCallbacksHolder>>): Boolean =
            elements.forEach(::registerFragmentLifecycleCallbacks).run { super.addAll(elements) }

    private fun registerFragmentLifecycleCallbacks(element: Pair<FragmentManager, ExtendedFragmentLifecycleCallbacksHolder>) {
        val (fragmentManager, extendedFragmentLifecycleCallbacksHolder) = element

        with(fragmentManager) {
            // Unregistering first means that adding the same callbacks again, even with a
            // different recursive flag, replaces the earlier framework registration instead of
            // stacking a second one.
            unregisterFragmentLifecycleCallbacks(extendedFragmentLifecycleCallbacksHolder.callbacks)
            registerFragmentLifecycleCallbacks(
                extendedFragmentLifecycleCallbacksHolder.callbacks,
                extendedFragmentLifecycleCallbacksHolder.recursive
            )
        }
    }
}
