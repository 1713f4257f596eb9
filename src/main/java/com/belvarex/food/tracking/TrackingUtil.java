/*
 * Turns each item of a meal into a TransactionItem tracked at the given time of day and keeps the
 * meal's item order. Each entry carries the item's own details plus the meal's id, name, version,
 * source type and source id.
 */
package com.belvarex.food.tracking;

import android.content.Context;

import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.meals.model.MealItem;
import com.belvarex.food.tracking.model.TransactionItem;

import java.util.LinkedList;
import java.util.List;

public class TrackingUtil {

  public static List<TransactionItem> convertMealItemsToTrackedItems(Context context, TimeOfDay timeOfDay, Meal meal) {
    final List<TransactionItem> mealIngredientsForTracking = new LinkedList<>();

    for (MealItem mealItem : meal.getItems()) {
      // The source id defaults to 0, and a valid recipe overrides a valid food because the recipe
      // is checked second.
      Long sourceId = 0L;
      if (mealItem.isFoodValid()) {
        sourceId = mealItem.getFood().getSourceId();
      }
      if (mealItem.isRecipeValid()) {
        sourceId = mealItem.getRecipe().getSourceId();
      }
      // Null points and precise points are written back to the meal item as 0, so the caller's
      // meal is changed in place.
      if (mealItem.getPoints() == null) {
        mealItem.setPoints(Integer.valueOf(0));
      }
      if (mealItem.getPointsPrecise() == null) {
        mealItem.setPointsPrecise(0.0F);
      }

      // The power-food flag is true only for a valid food whose item detail, cast to Food, reports
      // it.
      TransactionItem.Builder builder = new TransactionItem.Builder()
          .withDisplayName(mealItem.getDisplayName())
          .withTimeOfDay(timeOfDay)
          .withPortionSize(mealItem.getQuantity())
          .withSmartPoints(mealItem.getSmartPoints())
          .withPoints(mealItem.getPoints())
          .withId(mealItem.getItemId())
          .withIsPowerFood(mealItem.isFoodValid() && (((Food) mealItem.getItemDetail()).isPowerFood()))
          .withSourceType(mealItem.getItemType())
          .withSourceId(sourceId)
          .withVersionId(mealItem.getItemVersionId())
          .withPortionName(mealItem.getPortionName(context))
          .withMealVersionId(meal.getVersionId())
          .withMealSourceType(meal.getSourceType())
          .withMealId(meal.getId())
          .withMealName(meal.getName())
          .withMealSourceId(meal.getSourceId());

      // Portion id and source portion id are set only for valid foods; other items leave them
      // unset on the builder.
      if (mealItem.isFoodValid()) {
        builder
            .withPortionId(mealItem.getPortionId())
            .withSourcePortionId((mealItem.getPortion()).getSourceId());
      }

      mealIngredientsForTracking.add(builder.build());
    }

    return mealIngredientsForTracking;
  }
}
