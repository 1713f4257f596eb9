/*
 * Views the shared registration set from a fragment manager's side. The getter returns the holders
 * registered for exactly this manager, and a manager with none gets an empty set. Registering adds
 * a pair, which the set also installs as this manager's regular fragment lifecycle callbacks.
 */
package com.belvarex.foundation.ui.fragment

import androidx.fragment.app.FragmentManager

@Deprecated("Not tested") val FragmentManager.extendedFragmentLifecycleCallbacks: Set<ExtendedFragmentLifecycleCallbacksHolder>
    get() = ExtendedFragmentLifecycleCallbacksSet.asSequence()
            .filter { (fragmentManager) -> fragmentManager == this }
            .map { (_, extendedFragmentLifecycleCallbacksHolder) -> extendedFragmentLifecycleCallbacksHolder }
            .toSet()

@Deprecated("Not tested") fun FragmentManager.registerExtendedFragmentLifecycleCallbacks(
        callbacks: ExtendedFragmentLifecycleCallbacks,
        recursive: Boolean
) = ExtendedFragmentLifecycleCallbacksSet.add(
        this to ExtendedFragmentLifecycleCallbacksHolder(
                callbacks,
                recursive
        )
)
