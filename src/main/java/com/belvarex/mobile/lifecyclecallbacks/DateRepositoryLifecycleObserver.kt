/*
 * Each time the observed lifecycle starts, asks DateRepository to reset itself if its stored date
 * is too old.
 */
package com.belvarex.mobile.lifecyclecallbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvarex.datetime.DateRepository

class DateRepositoryLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        DateRepository.resetIfDateIsTooOld()
    }
}
