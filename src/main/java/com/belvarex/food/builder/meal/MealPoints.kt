/*
 * Gets the points for the meal being built from the points service. updatePoints reads the shared
 * meal-item list and keeps valid food or recipe entries. It turns each into an Item and posts them
 * all as one JSON body. The coin is updated on the main thread, and an empty list or a failed call
 * clears it. The subscription is added to the inherited disposables.
 */
package com.belvarex.food.builder.meal

import android.view.View
import android.widget.Toast
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.belvarex.food.FoodConstants
import com.belvarex.food.R
import com.belvarex.food.builder.BuilderPoints
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.points.model.Item
import com.belvarex.food.points.model.MealPointsRequest
import com.belvarex.food.points.model.PointsResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MealPoints(builderActivity: MealBuilderActivity, view: View) : BuilderPoints(builderActivity, view) {

    override fun updatePoints() {
        val mealItems = MealItems.get(builderActivity)
        if (mealItems.isNotEmpty()) {
            // toList gathers every converted item first, so a single request covers the whole
            // meal.
            val disposable =
                    Observable.fromIterable(mealItems)
                            .filter { it.isFoodValid || it.isRecipeValid }
                            .map { getItemFromMealItem(it) }
                            .toList()
                            .flatMap { pointsService.getPointsMeal(buildMealPointsRequestBody(it), programPlan.toStringProgramPlan()) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { pointsResult: PointsResult ->
                                        pointsCoin.updatePointsFlip(pointsResult.component1())
                                        // The first component of the result feeds the flip
                                        // animation, and the third is shown as vegetable servings.
                                        pointsCoin.vegetableServings = pointsResult.component3()
                                    },
                                    {
                                        // Any error in the chain, including one thrown while
                                        // converting items, clears the points and shows a long
                                        // toast.
                                        pointsCoin.updatePoints(null)
                                        Toast.makeText(builderActivity, R.string.network_error_points, Toast.LENGTH_LONG).show()
                                    }
                            )

            disposables.add(disposable)
        } else {
            pointsCoin.updatePoints(null)
        }
    }

    private fun buildMealPointsRequestBody(items: List<Item>): RequestBody {
        val mealPointsRequest = MealPointsRequest(items)
        // A new Moshi instance and adapter are built on every request.
        val adapter: JsonAdapter<MealPointsRequest> = Moshi.Builder().build().adapter(MealPointsRequest::class.java)
        val content = adapter.toJson(mealPointsRequest)
        return content.toRequestBody( FoodConstants.MEDIA_TYPE_JSON)
    }

    /**
     * Expects an item that passed the filter above. The id and version are force-unwrapped, so a
     * null throws inside map and reaches the subscriber's error handler.
     */
    private fun getItemFromMealItem(mealItem: MealItem): Item {
        val portionId = mealItem.portionId
        val quantity = mealItem.quantity
        val itemId: String
        val itemVersionId: String
        val itemType: FoodSourceType
        val portionSize: String?

        when {
            mealItem.isFoodValid -> {
                itemId = mealItem.food?.id!!
                itemVersionId = mealItem.food?.versionId!!
                // The type comes from the food itself when it has one and falls back to the item's
                // stored itemType.
                itemType = (mealItem.food?.sourceType ?: mealItem.itemType)!!

                portionSize = portionId ?: mealItem.getPortion()?.id!!
            }
            else -> {
                itemId = mealItem.recipe?.id!!
                itemVersionId = mealItem.recipe?.versionId!!
                itemType = (mealItem.recipe?.sourceType ?: mealItem.itemType)!!

                // Recipes send the stored portion id as it is, which may be null; food items above
                // fall back to the item's own portion.
                portionSize = portionId
            }
        }

        return Item(itemId, itemType, itemVersionId, portionSize, quantity)
    }
}
