/*
 * Base class for profile-style screens: a header, a set of entries, and a button whose label
 * defaults to R.string.next. The button is enabled only while every entry reports itself
 * completed.
 */
package com.belvarex.onboarding.tips.model

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.profile.viewmodel.ProfileEntryViewModel

abstract class ProfileViewModelKt(
        val headerViewModel: HeaderViewModel,
        val entryViewModels: Set<ProfileEntryViewModel>,
        val buttonText: Int = R.string.next
) : ViewModel(), LifecycleObserver {

    private val isCompletedObservables = entryViewModels.map { it.isCompleted }
    /**
     * Passing the isCompleted fields as dependencies means a change in any of them notifies
     * listeners of this field. get then recomputes the value.
     */
    val isButtonEnabled = object : ObservableBoolean(*isCompletedObservables.toTypedArray()) {
        // With no entries the button stays disabled. With three entries where two are complete,
        // this gives false.
        override fun get() = isCompletedObservables.isNotEmpty() && isCompletedObservables.all { it.get() }
    }

    abstract fun onButtonClick(view: View)
}
