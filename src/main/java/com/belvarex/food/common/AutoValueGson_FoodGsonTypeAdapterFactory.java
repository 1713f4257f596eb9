/*
 * Gives Gson one adapter factory for the food model classes, handing back the adapter each listed
 * model class builds with its static typeAdapter(gson) method. The requested type's raw class is
 * tested against the listed classes in a fixed order, and the first match wins. When nothing
 * matches, null is returned so that Gson moves on to its other factories. Instances come from
 * FoodGsonTypeAdapterFactory.create().
 */
package com.belvarex.food.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvarex.food.browse.discoverrecipes.DiscoverCollection;
import com.belvarex.food.common.model.BuilderItems;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.common.requests.MealBuilderRequest;
import com.belvarex.food.common.requests.QuickAddRequest;
import com.belvarex.food.common.requests.RecipeBuilderRequest;
import com.belvarex.food.common.requests.ScannedFoodRequest;
import com.belvarex.food.common.requests.TrackItemRequest;
import com.belvarex.food.foodlog.models.FoodLogDetail;
import com.belvarex.food.foodlog.models.Frequents;
import com.belvarex.food.foodlog.models.TrackedFood;
import com.belvarex.food.foods.model.CrowdSourceResponse;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.FoodItemRequest;
import com.belvarex.food.foods.model.Image;
import com.belvarex.food.foods.model.Nutrition;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.points.model.NutritionRequest;
import com.belvarex.food.points.model.PointsResult;
import com.belvarex.food.profile.model.PointsProfile;
import com.belvarex.food.recipes.model.Instruction;
import com.belvarex.food.recipes.model.Recipe;

public final class AutoValueGson_FoodGsonTypeAdapterFactory extends FoodGsonTypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Generic arguments are erased here, so a request for TypeToken<List<Food>> yields List and
    // matches nothing, while TypeToken<Food> yields Food.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also accepts subclasses, so a subclass of BuilderItems gets BuilderItems'
    // adapter. If two listed classes ever share a hierarchy, the one tested first wins.
    if (BuilderItems.class.isAssignableFrom(rawType)) {
      // The cast only changes the static type: T's raw class is BuilderItems or a subclass of it,
      // so the adapter is handed out as TypeAdapter<T>.
      return (TypeAdapter<T>) BuilderItems.typeAdapter(gson);
    }
    if (CrowdSourceResponse.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CrowdSourceResponse.typeAdapter(gson);
    }
    if (DiscoverCollection.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DiscoverCollection.typeAdapter(gson);
    }
    if (Food.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Food.typeAdapter(gson);
    }
    if (FoodItemRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FoodItemRequest.typeAdapter(gson);
    }
    if (FoodLogDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FoodLogDetail.typeAdapter(gson);
    }
    if (Frequents.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Frequents.typeAdapter(gson);
    }
    if (Image.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Image.typeAdapter(gson);
    }
    if (Instruction.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Instruction.typeAdapter(gson);
    }
    if (Meal.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Meal.typeAdapter(gson);
    }
    if (MealBuilderRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MealBuilderRequest.typeAdapter(gson);
    }
    if (Nutrition.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Nutrition.typeAdapter(gson);
    }
    if (NutritionRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) NutritionRequest.typeAdapter(gson);
    }
    if (PointsProfile.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PointsProfile.typeAdapter(gson);
    }
    if (PointsResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PointsResult.typeAdapter(gson);
    }
    if (Portion.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Portion.typeAdapter(gson);
    }
    if (QuickAddRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QuickAddRequest.typeAdapter(gson);
    }
    if (Recipe.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Recipe.typeAdapter(gson);
    }
    if (RecipeBuilderRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RecipeBuilderRequest.typeAdapter(gson);
    }
    if (ScannedFoodRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ScannedFoodRequest.typeAdapter(gson);
    }
    if (TrackItemRequest.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TrackItemRequest.typeAdapter(gson);
    }
    if (TrackedFood.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TrackedFood.typeAdapter(gson);
    }
    if (TrackedItem.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TrackedItem.typeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson asks the next
    // registered factory.
    return null;
  }
}
