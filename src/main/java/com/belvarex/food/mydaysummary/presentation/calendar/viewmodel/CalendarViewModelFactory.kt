/*
 * Builds a CalendarViewModel from the two calendar use cases for ViewModelProvider, and refuses
 * any other requested class.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.mydaysummary.presentation.calendar.domain.RefreshCalendarUseCase
import com.belvarex.food.mydaysummary.presentation.calendar.domain.WeekGeneratorUseCase

class CalendarViewModelFactory(private val refreshCalendarUseCase: RefreshCalendarUseCase,
                               private val weekGeneratorUseCase: WeekGeneratorUseCase)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which then gets a
        // CalendarViewModel. The unchecked cast is reached only after this check passes.
        if (modelClass.isAssignableFrom(CalendarViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CalendarViewModel(refreshCalendarUseCase, weekGeneratorUseCase) as T
        }
        throw IllegalArgumentException("Unknown Class")
    }
}
