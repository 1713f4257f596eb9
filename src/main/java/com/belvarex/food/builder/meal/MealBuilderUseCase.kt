/*
 * Loads the full details of a parcelled meal. The program plan is fetched first, then passed with
 * the meal's id, version and source type to the details repository. The result is exposed as an
 * RxJava Single.
 */
package com.belvarex.food.builder.meal

import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.meals.model.Meal
import com.belvarex.myday.common.main.ProgramPlanUseCase

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class MealBuilderUseCase(
    private val programPlanUseCase: ProgramPlanUseCase,
    private val mealDetailsRepository: DetailsDataRepository<Meal>
) {

    fun getMeal(meal: ParcelableFoodItem): Single<Meal> {
        // Built eagerly, so a null id, version or source type throws when getMeal is called, not
        // when the Single is subscribed.
        val detailsRequest = DetailsRequest(
            id = meal.id!!,
            version = meal.versionId!!,
            type = meal.sourceType!!
        )
        return rxSingle(Dispatchers.Unconfined) {
            val programPlan = programPlanUseCase.programPlan()
            mealDetailsRepository.load(detailsRequest, programPlan)
        }
    }
}
