/*
 * Builds the content hub view model and passes it an optional starting state. It also passes a use
 * case that the dependency component injects into this factory when the factory is constructed.
 */
package com.belvarex.food.headspace.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.FoodSingleton
import com.belvarex.food.headspace.domain.usecase.HeadspaceUseCase

import javax.inject.Inject

class HeadspaceViewModelFactory internal constructor(context: Context, private val initialState: State?) :
    ViewModelProvider.NewInstanceFactory() {
    @Inject
    lateinit var headspaceUseCase: HeadspaceUseCase

    init {
        FoodSingleton.getComponent(context).inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always creates HeadspaceViewModel, whatever modelClass is requested.
        @Suppress("UNCHECKED_CAST")
        return HeadspaceViewModel(initialState, headspaceUseCase) as T
    }
}
