/*
 * Updates an existing member food by id through ModelManagerFoods and passes on the updated food
 * only when the response is not null. The update is subscribed on a new thread and its result
 * checked on the main thread; a null food becomes an EmptyResultException delivered as an error
 * emission rather than thrown.
 */
package com.belvarex.food.calculator.usecase;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.FoodItemRequest;
import com.belvarex.food.quickadd.exceptions.EmptyResultException;
import com.belvarex.foundation.networking.util.UseCaseRx;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EditFoodUseCase extends UseCaseRx<EditFoodUseCase.RequestValues, Food> {

  /**
   * Pairs the food item request with the id of the food to update; both go unchanged to
   * updateMemberFood.
   */
  public static class RequestValues extends UseCaseRx.RequestValues {
    private FoodItemRequest foodItemRequest;
    private String foodId;

    public RequestValues(FoodItemRequest foodItemRequest, String id) {
      this.foodItemRequest = foodItemRequest;
      this.foodId = id;
    }

    public FoodItemRequest getFoodItemRequest() {
      return foodItemRequest;
    }

    public String getFoodId() {
      return foodId;
    }
  }

  private ModelManagerFoods managerFoods;

  public EditFoodUseCase(Scheduler foregroundScheduler, Scheduler backgroundScheduler,
      ModelManagerFoods managerFoods) {
    super(foregroundScheduler, backgroundScheduler);
    this.managerFoods = managerFoods;
  }

  @Override
  protected Observable<Food> buildUseCaseObservable(EditFoodUseCase.RequestValues requestValues) {
    FoodItemRequest foodItemRequest = requestValues.getFoodItemRequest();
    String id = requestValues.getFoodId();

    // subscribeOn runs the update call on a new thread; observeOn moves the null check and all
    // downstream work to the main thread.
    return managerFoods.updateMemberFood(id, foodItemRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .flatMap(new Func1<Food, Observable<Food>>() {
          @Override
          public Observable<Food> call(Food food) {
            // A failed check becomes Observable.error, so the stream ends through onError instead
            // of throwing out of flatMap.
            try {
              validateFood(food);
            } catch (Throwable e) {
              return Observable.error(e);
            }
            return Observable.just(food);
          }
        });
  }

  private void validateFood(Food food) throws EmptyResultException {
    if (food == null) {
      Timber.e("Null response");
      throw new EmptyResultException();
    }
  }
}
