/*
 * Sends a scanned-food request through ModelManagerFoods and passes on the raw response body only
 * when one came back. The request is subscribed on a new thread and checked on the main thread; a
 * null body becomes an EmptyResultException emitted as an error. The body is returned unparsed, so
 * reading it is left to the subscriber.
 */
package com.belvarex.food.calculator.usecase;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.quickadd.exceptions.EmptyResultException;
import com.belvarex.foundation.networking.util.UseCaseRx;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * use case for creating a scanned food
 */
public class CreateScannedFoodUseCase
    extends UseCaseRx<CreateScannedFoodUseCase.RequestValues, ResponseBody> {

  /**
   * Carries the scanned-food request that is sent unchanged to createScannedFood.
   */
  public static class RequestValues extends UseCaseRx.RequestValues {
    private Request request;

    public RequestValues(Request request) {
      this.request = request;
    }

    public Request getRequest() {
      return request;
    }
  }

  private ModelManagerFoods managerFoods;

  public CreateScannedFoodUseCase(Scheduler foregroundScheduler, Scheduler backgroundScheduler,
      ModelManagerFoods managerFoods) {
    super(foregroundScheduler, backgroundScheduler);
    this.managerFoods = managerFoods;
  }

  @Override
  protected Observable<ResponseBody> buildUseCaseObservable(CreateScannedFoodUseCase.RequestValues requestValues) {
    Request request = requestValues.getRequest();

    // subscribeOn runs the request on a new thread; observeOn moves the null check and all
    // downstream work to the main thread.
    return managerFoods.createScannedFood(request)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
          @Override
          public Observable<ResponseBody> call(ResponseBody responseBody) {
            // A null body is turned into Observable.error, so the subscriber gets
            // EmptyResultException in onError rather than a null item.
            try {
              validateResponse(responseBody);
            } catch (Throwable e) {
              return Observable.error(e);
            }
            return Observable.just(responseBody);
          }
        });
  }

  private void validateResponse(ResponseBody responseBody) throws EmptyResultException {
    if (responseBody == null) {
      Timber.e("Null response");
      throw new EmptyResultException();
    }
  }
}
