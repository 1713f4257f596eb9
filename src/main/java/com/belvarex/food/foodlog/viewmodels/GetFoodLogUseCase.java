/*
 * Wraps the tracking manager's meal-time detail request as a use case for the food log screen. The
 * constructor hands the work and result schedulers to the base class, and callers pass a
 * RequestValues holding the date, time of day and force-network flag. buildUseCaseObservable
 * unpacks those values into a single getMealTimeDetail call and re-emits each detail it produces
 * unchanged, so errors from the manager reach the subscriber as they are.
 */
package com.belvarex.food.foodlog.viewmodels;

import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail;
import com.belvarex.foundation.networking.util.UseCaseRx;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

public class GetFoodLogUseCase extends UseCaseRx<GetFoodLogUseCase.RequestValues, FoodLogDetail> {

    private ModelManagerTracking modelManagerTracking;

    public GetFoodLogUseCase(Scheduler executorScheduler, Scheduler postExecutionScheduler, ModelManagerTracking modelManagerTracking) {
        super(executorScheduler, postExecutionScheduler);
        this.modelManagerTracking = modelManagerTracking;
    }

    @Override
    protected Observable<FoodLogDetail> buildUseCaseObservable(RequestValues requestValues) {
        final String date = requestValues.getDate();
        final TimeOfDay timeOfDay = requestValues.getTimeOfDay();
        final boolean isFetchNetwork = requestValues.isForceNetwork();

        // The flag is passed through as the manager's network-fetch argument.
        return modelManagerTracking.getMealTimeDetail(date, timeOfDay, isFetchNetwork).flatMap(new Func1<FoodLogDetail, Observable<FoodLogDetail>>() {
            @Override
            public Observable<FoodLogDetail> call(FoodLogDetail foodLogDetail) {
                try {
                    return Observable.just(foodLogDetail);
                } catch (Throwable throwable) {
                    return Observable.error(throwable);
                }
            }
        });
    }

    /**
     * Fields are set once in the constructor and only read through getters.
     */
    public static class RequestValues extends UseCaseRx.RequestValues {

        private String date;
        private TimeOfDay timeOfDay;
        private boolean isForceNetwork;

        public RequestValues(String date, TimeOfDay timeOfDay, boolean isForceNetwork) {
            this.date = date;
            this.timeOfDay = timeOfDay;
            this.isForceNetwork = isForceNetwork;
        }

        public TimeOfDay getTimeOfDay() {
            return timeOfDay;
        }

        public String getDate() {
            return date;
        }

        public boolean isForceNetwork() {
            return isForceNetwork;
        }
    }

}
