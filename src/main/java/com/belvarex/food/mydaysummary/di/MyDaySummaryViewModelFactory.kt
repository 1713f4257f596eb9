/*
 * Builds the day summary view model from a use case and three UI model mappers given at
 * construction. The same instances are passed to each view model it creates.
 */
package com.belvarex.food.mydaysummary.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.mydaysummary.domain.MyDaySummaryUseCase
import com.belvarex.food.mydaysummary.presentation.MyDaySummaryViewModel
import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModelMapper
import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModelMapper
import com.belvarex.food.mydaysummary.presentation.model.PointsUiModelMapper

class MyDaySummaryViewModelFactory(
    private val useCase: MyDaySummaryUseCase,
    private val headerUiModelMapper: HeaderUiModelMapper,
    private val fullSummaryFoodLogUiModelMapper: FullSummaryFoodLogUiModelMapper,
    private val pointsUiModelMapper: PointsUiModelMapper
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked, but it holds because this branch is only taken when T is
     * assignable from the built type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
            // throws IllegalArgumentException.
            modelClass.isAssignableFrom(MyDaySummaryViewModel::class.java) ->
                MyDaySummaryViewModel(
                    useCase,
                    headerUiModelMapper,
                    fullSummaryFoodLogUiModelMapper,
                    pointsUiModelMapper
                ) as T
            else -> throw IllegalArgumentException("Unknown Class")
        }
    }
}
