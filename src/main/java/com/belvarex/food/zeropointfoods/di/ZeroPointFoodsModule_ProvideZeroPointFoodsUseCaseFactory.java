/*
 * Combines a FoodSearchService, a ProgramPlanUseCase and a ZeroPointFoodRepository into a
 * ZeroPointFoodsUseCase through ZeroPointFoodsModule. Only the static method exists, so callers
 * such as the zero point foods component invoke it directly with values they already hold.
 */
package com.belvarex.food.zeropointfoods.di;

import com.belvarex.food.zeropointfoods.data.ZeroPointFoodRepository;
import com.belvarex.food.zeropointfoods.domain.ZeroPointFoodsUseCase;
import com.belvarex.myday.common.main.ProgramPlanUseCase;
import com.belvarex.search.retrofit.FoodSearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ZeroPointFoodsModule_ProvideZeroPointFoodsUseCaseFactory implements Factory<ZeroPointFoodsUseCase> {
  public static ZeroPointFoodsUseCase provideZeroPointFoodsUseCase(
      FoodSearchService foodSearchService, ProgramPlanUseCase programPlanUseCase,
      ZeroPointFoodRepository zeroPointFoodRepository) {
    return Preconditions.checkNotNullFromProvides(ZeroPointFoodsModule.provideZeroPointFoodsUseCase(foodSearchService, programPlanUseCase, zeroPointFoodRepository));
  }
}
