/*
 * Builds IntroViewModel instances for ViewModelProvider, passing in the IntroUseCase it was
 * constructed with.
 */
package com.belvarex.food.onboarding.currentmembers.intro.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.onboarding.currentmembers.intro.domain.IntroUseCase
import com.belvarex.food.onboarding.currentmembers.intro.presentation.IntroViewModel

class IntroViewModelFactory(private val introUseCase: IntroUseCase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts IntroViewModel or any of its supertypes, so the unchecked cast
        // holds; each call makes a new instance.
        if (modelClass.isAssignableFrom(IntroViewModel::class.java)) return IntroViewModel(introUseCase) as T
        throw IllegalArgumentException("Unknown Class")
    }
}
