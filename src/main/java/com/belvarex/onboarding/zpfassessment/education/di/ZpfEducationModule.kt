/*
 * Builds ViewModelProvider factories that hand back a view model injected from outside, so the
 * list activities get that instance instead of one the provider would construct.
 */
package com.belvarex.onboarding.zpfassessment.education.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation.NewZpfListViewModel
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation.PastZpfListViewModel

object ZpfEducationModule {
    @JvmStatic
    fun provideViewModelFactory(viewModel: PastZpfListViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // create ignores aClass and returns the one PastZpfListViewModel for every request, so
        // callers must ask for that class for the unchecked cast to hold.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
    }

    @JvmStatic
    fun provideNewZpfListViewModelFactory(viewModel: NewZpfListViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Same rule here: only a request for NewZpfListViewModel matches the returned instance.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
    }
}
