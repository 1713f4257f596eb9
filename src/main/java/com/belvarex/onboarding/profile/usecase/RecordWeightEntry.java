/*
 * Wraps the weight service's create-entry call as a use case, bridging its RxJava 2 result into
 * the RxJava 1 observable that UseCaseRx expects.
 */
package com.belvarex.onboarding.profile.usecase;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.weight.common.service.CmxWeightService;
import com.belvarex.weight.common.service.model.CmxWeightItem;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import okhttp3.ResponseBody;

import rx.Observable;

public class RecordWeightEntry extends UseCaseRx<RecordWeightEntry.RequestValues, ResponseBody> {

    private CmxWeightService cmxWeightService;

    @Override
    protected Observable<ResponseBody> buildUseCaseObservable(RequestValues requestValues) {
        // The RxJava 2 result is turned into an Observable and then into a v1 Observable with the
        // BUFFER strategy, so items queue instead of being dropped when the subscriber lags.
        return RxJavaInterop.toV1Observable(cmxWeightService.createWeightEntry(requestValues.weight()).toObservable(), BackpressureStrategy.BUFFER);
    }

    protected RecordWeightEntry() {
        super(null, null);
    }


    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        abstract CmxWeightItem weight();
    }
}
