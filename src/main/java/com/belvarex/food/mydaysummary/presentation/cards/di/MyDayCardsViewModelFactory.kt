/*
 * Builds a MyDayCardsViewModel from the cards and rollover use cases given by the module, and
 * throws IllegalArgumentException for any other requested class.
 */
package com.belvarex.food.mydaysummary.presentation.cards.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.mydaysummary.presentation.cards.domain.MyDayCardsUseCase
import com.belvarex.food.mydaysummary.presentation.cards.domain.RolloverCardUseCase
import com.belvarex.food.mydaysummary.presentation.cards.presentation.MyDayCardsViewModel

class MyDayCardsViewModelFactory(private val myDayCardsUseCase: MyDayCardsUseCase,
                                 private val rolloverCardUseCase: RolloverCardUseCase)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that MyDayCardsViewModel can be assigned to, including ViewModel, passes this
        // check. Each call builds a new view model that shares the same two use cases.
        if (modelClass.isAssignableFrom(MyDayCardsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MyDayCardsViewModel(myDayCardsUseCase, rolloverCardUseCase) as T
        }
        throw IllegalArgumentException("Unknown Class")
    }

}
