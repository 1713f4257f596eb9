/*
 * Supplies a new FoodProgramBasedColorUsecase instance on each provide call.
 */
package com.belvarex.foundation.di

import com.belvarex.foundation.usecase.FoodProgramBasedColorUsecase

class UseCaseModule {

    fun provideFoodProgramBasedColorUseCase(): FoodProgramBasedColorUsecase =
        FoodProgramBasedColorUsecase()

}
