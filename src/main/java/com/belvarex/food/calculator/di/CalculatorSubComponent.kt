/*
 * Dagger subcomponent built on the calculator module. It injects the calculator fragment and
 * exposes the three use cases for direct retrieval. The repositories and region those use cases
 * need must be bound outside this module.
 */
package com.belvarex.food.calculator.di

import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.calculator.presentation.CalculatorFragment
import dagger.Subcomponent

@Subcomponent(modules = [CalculatorModule::class])
interface CalculatorSubComponent {
    fun inject(activity: CalculatorFragment)
    fun calculatorFoodUseCase(): CalculatorFoodUseCase
    fun calculatorPointsUsecase(): CalculatorPointsUsecase
    fun calculatorValidationUseCase(): CalculatorValidationUseCase
}
