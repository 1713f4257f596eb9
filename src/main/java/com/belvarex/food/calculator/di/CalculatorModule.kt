/*
 * Dagger module that supplies the calculator's three use cases, each built from one dependency in
 * the graph: the food repository, the points repository or the region. The providers sit in a
 * companion object marked @JvmStatic, so Dagger can call them as static methods without an
 * instance of the abstract module.
 */
package com.belvarex.food.calculator.di

import com.belvarex.food.calculator.data.CalculatorPointsRepository
import com.belvarex.food.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.food.calculator.domain.usecase.CalculatorPointsUsecase
import com.belvarex.food.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.foods.data.FoodRepository
import com.belvarex.networking.Region
import dagger.Module
import dagger.Provides

@Module
abstract class CalculatorModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideCalculatorFoodUseCase(foodRepository: FoodRepository) = CalculatorFoodUseCase((foodRepository))

        @JvmStatic
        @Provides
        fun provideCalculatorPointsUseCase(calculatorPointsRepository: CalculatorPointsRepository) =
            CalculatorPointsUsecase(repository = calculatorPointsRepository)

        @JvmStatic
        @Provides
        fun provideCalculatorValidationUseCase(region: Region) = CalculatorValidationUseCase(region)
    }
}
