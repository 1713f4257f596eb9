/*
 * Requests points for a nutrition request from PointsService and lets through only results that
 * carry both points values. The request runs on a new thread and the result is checked on the main
 * thread; a missing result or value becomes an error emission instead of a thrown exception, so
 * subscribers see it in onError.
 */
package com.belvarex.food.calculator.usecase;

import android.text.TextUtils;

import com.belvarex.food.calculator.exceptions.EmptyPointsException;
import com.belvarex.food.calculator.exceptions.EmptyPointsPreciseException;
import com.belvarex.food.points.model.NutritionRequest;
import com.belvarex.food.points.model.PointsResult;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.food.quickadd.exceptions.EmptyResultException;
import com.belvarex.foundation.networking.util.UseCaseRx;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * use case for calling points API
 */

public class CalculatePointsUseCase
    extends UseCaseRx<CalculatePointsUseCase.RequestValues, PointsResult> {

  /**
   * Wraps the nutrition request that is passed unchanged to the service.
   */
  public static class RequestValues extends UseCaseRx.RequestValues {
    private NutritionRequest nutritionRequest;

    public RequestValues(
        NutritionRequest nutritionRequest) {
      this.nutritionRequest = nutritionRequest;
    }

    public NutritionRequest getNutritionRequest() {
      return nutritionRequest;
    }
  }

  private PointsService pointsService;

  public CalculatePointsUseCase(Scheduler foregroundScheduler, Scheduler backgroundScheduler,
      PointsService pointsService) {
    super(foregroundScheduler, backgroundScheduler);
    this.pointsService = pointsService;
  }

  @Override
  protected Observable<PointsResult> buildUseCaseObservable(CalculatePointsUseCase.RequestValues requestValues) {
    NutritionRequest nutritionRequest = requestValues.getNutritionRequest();

    // subscribeOn moves the service call to a new thread, while observeOn runs the check in
    // flatMap and everything after it on the main thread.
    return pointsService.getPointsFood(nutritionRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .flatMap(new Func1<PointsResult, Observable<PointsResult>>() {
          @Override
          public Observable<PointsResult> call(PointsResult result) {
            // Any failure in validatePoints becomes Observable.error, so the stream ends with that
            // exception rather than throwing out of flatMap.
            try {
              validatePoints(result);

            } catch (Throwable e) {
              return Observable.error(e);
            }
            return Observable.just(result);
          }
        });
  }

  /**
   * Checks run in order and stop at the first failure: a null result, then empty points, then
   * empty precise points; TextUtils.isEmpty treats null and "" alike. For example, points "3" with
   * precise points "" fails with EmptyPointsPreciseException.
   */
  private void validatePoints(PointsResult pointsResult)
      throws EmptyResultException, EmptyPointsException, EmptyPointsPreciseException {
    if (pointsResult == null) {
      Timber.e("Null response");
      throw new EmptyResultException();
    }
    if (TextUtils.isEmpty(pointsResult.points())) {
      String errorMsg = "No points in the response";
      Timber.e(errorMsg);
      throw new EmptyPointsException(errorMsg);
    }
    if (TextUtils.isEmpty(pointsResult.pointsPrecise())) {
      String errorMsg = "No points precise in the response";
      Timber.e(errorMsg);
      throw new EmptyPointsPreciseException(errorMsg);
    }
  }
}
