/*
 * Wires the calculator feature by hand. Each provider builds one object from the dependency it is
 * given and caches nothing, so every call returns a new instance. The points service feeds the
 * points repository, which feeds the points use case. The food service feeds the food repository,
 * which feeds the food use case. The region alone builds the validation use case.
 */
package com.belvarex.e2etrackingflow.calculator.di

import com.belvarex.e2etrackingflow.calculator.data.CalculatorPointsRepository
import com.belvarex.e2etrackingflow.calculator.data.CalculatorPointsRepositoryImpl
import com.belvarex.e2etrackingflow.calculator.data.FoodRepository
import com.belvarex.e2etrackingflow.calculator.data.FoodRepositoryImpl
import com.belvarex.e2etrackingflow.calculator.data.services.PointsService
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorFoodUseCase
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorPointsUseCase
import com.belvarex.e2etrackingflow.calculator.domain.usecase.CalculatorValidationUseCase
import com.belvarex.food.foods.service.FoodService
import com.belvarex.networking.Region

class CalculatorFoodModule {

    /* Use case get point income food*/
    fun provideCalculatorPointsUseCase(
        calculatorPointsRepository: CalculatorPointsRepository
    ): CalculatorPointsUseCase {
        return CalculatorPointsUseCase(
            calculatorPointsRepository
        )
    }

    /* Use case validate income food*/
    fun provideCalculatorValidationUseCase(region: Region): CalculatorValidationUseCase {
        return CalculatorValidationUseCase(region)
    }

    /* repository for handle logic in api by network data */
    fun provideCalculatorPointsRepository(
        pointsService: PointsService
    ): CalculatorPointsRepository {
        // Its result is the argument expected by the points use case provider above.
        return CalculatorPointsRepositoryImpl(
            pointsService
        )
    }

    /** Food Library SDK, Services Dependencies **/
    fun provideFoodRepository(foodService: FoodService): FoodRepository {
        return FoodRepositoryImpl(foodService)
    }

    /**
     * Accepts the repository interface, so any implementation can be supplied, not only the one
     * built by the food repository provider.
     */
    fun provideCalculatorFoodUseCase(foodRepository: FoodRepository): CalculatorFoodUseCase {
        return CalculatorFoodUseCase(foodRepository)
    }
}
