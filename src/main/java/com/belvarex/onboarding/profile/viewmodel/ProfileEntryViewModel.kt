/*
 * Base contract for one profile entry row: a label resource, an observable completion flag, entry
 * text and hint for data binding, and a click handler.
 */
package com.belvarex.onboarding.profile.viewmodel

import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

abstract class ProfileEntryViewModel(@StringRes val label: Int) : ViewModel() {
    abstract val isCompleted: ObservableBoolean
    abstract val entry: ObservableField<String>
    abstract val hint: ObservableField<String>
    abstract fun onClick(view: View?)
}
