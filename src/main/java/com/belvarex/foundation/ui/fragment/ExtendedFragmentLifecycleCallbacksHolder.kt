/*
 * Pairs a callbacks object with whether it also hears about fragments nested below its manager.
 */
package com.belvarex.foundation.ui.fragment

data class ExtendedFragmentLifecycleCallbacksHolder(
    val callbacks: ExtendedFragmentLifecycleCallbacks,
    val recursive: Boolean
)
