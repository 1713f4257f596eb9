/*
 * Creates a member food through ModelManagerFoods and passes on the created food only when the
 * response is not null. The create call is subscribed on a new thread and the result is checked on
 * the main thread; a null food becomes an EmptyResultException delivered as an error emission.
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

public class CreateFoodUseCase extends UseCaseRx<CreateFoodUseCase.RequestValues, Food> {

  /**
   * Carries the food item request that is sent unchanged to createMemberFood.
   */
  public static class RequestValues extends UseCaseRx.RequestValues {
    private FoodItemRequest foodItemRequest;

    public RequestValues(FoodItemRequest foodItemRequest) {
      this.foodItemRequest = foodItemRequest;
    }

    public FoodItemRequest getFoodItemRequest() {
      return foodItemRequest;
    }
  }

  private ModelManagerFoods managerFoods;

  public CreateFoodUseCase(Scheduler foregroundScheduler, Scheduler backgroundScheduler,
      ModelManagerFoods managerFoods) {
    super(foregroundScheduler, backgroundScheduler);
    this.managerFoods = managerFoods;
  }

  @Override
  protected Observable<Food> buildUseCaseObservable(CreateFoodUseCase.RequestValues requestValues) {
    FoodItemRequest foodItemRequest = requestValues.getFoodItemRequest();

    // subscribeOn runs the create call on a new thread; observeOn moves the null check and all
    // downstream work to the main thread.
    return managerFoods.createMemberFood(foodItemRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .flatMap(new Func1<Food, Observable<Food>>() {
          @Override
          public Observable<Food> call(Food food) {
            // Turning the exception into Observable.error ends the stream through onError instead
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
