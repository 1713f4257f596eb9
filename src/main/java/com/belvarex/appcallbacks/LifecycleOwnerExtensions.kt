package com.belvarex.appcallbacks

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Return `true` if the receiver is an activity that will immediately be recreated due to a configuration change or if
 * the receiver is a fragment that does not retain its instance and whose host activity will immediately be recreated
 * due to a configuration change.
 */
val LifecycleOwner.willRecreate: Boolean
    get() = if (this is Activity) {
        // A configuration change destroys and immediately recreates the activity.
        isChangingConfigurations
    } else this is Fragment && !retainInstance && requireActivity().isChangingConfigurations
