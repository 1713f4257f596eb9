/*
 * Builds the crowdsource list view model for the lifecycle ViewModelProvider, giving it the use
 * case passed to this factory; a request for any other class fails.
 */
package com.belvarex.food.crowdsource.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.crowdsource.domain.CrowdsourceListUseCase
import com.belvarex.food.crowdsource.presentation.CrowdsourceListViewModel

class CrowdsourceListViewModelFactory(private val useCase: CrowdsourceListUseCase) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of CrowdsourceListViewModel.
        if (modelClass.isAssignableFrom(CrowdsourceListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CrowdsourceListViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown Class")
    }
}
