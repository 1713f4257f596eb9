/*
 * Lets a ViewModelProvider create GlobalProfileViewModel instances, each one built around the
 * single use case this factory holds.
 */
package com.belvarex.mobile.globalprofile.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.mobile.globalprofile.domain.GlobalProfileUseCase
import com.belvarex.mobile.globalprofile.presentation.GlobalProfileViewModel

class GlobalProfileViewModelFactory(private val useCase: GlobalProfileUseCase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself succeeds as
        // well. Any class that GlobalProfileViewModel cannot be assigned to falls through to the
        // exception.
        if (modelClass.isAssignableFrom(GlobalProfileViewModel::class.java)) {
            return GlobalProfileViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
