/*
 * Builds a CalculatorViewModel from values captured when the factory is constructed, letting a
 * ViewModelProvider create a view model whose constructor needs arguments. create ignores the
 * requested class and builds a CalculatorViewModel every time.
 */
package com.belvarex.food.calculator.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.calculator.presentation.CalculatorViewModel
import com.belvarex.food.calculator.presentation.State
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import java.util.Locale

/**
 * barcode, foodName, selectedPortion and food may each be null and are passed through as given;
 * isEdit is passed with them.
 */
class CalculatorViewModelFactory(private val initialState: State?,
                                 private val foodUseCase: CalculatorFoodUseCase,
                                 private val pointUseCase: CalculatorPointsUsecase,
                                 private val validationUseCase: CalculatorValidationUseCase,
                                 private val locale: Locale,
                                 private val barcode: String?,
                                 private val foodName: String?,
                                 private val selectedPortion: Portion?,
                                 private val food: Food?,
                                 private val isEdit: Boolean) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The suppression is needed because the result is cast to the caller's generic T, which
     * erasure stops the compiler from checking.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CalculatorViewModel(foodUseCase, pointUseCase, validationUseCase, locale, barcode, foodName, selectedPortion, food, isEdit) as T
    }
}
