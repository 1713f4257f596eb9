/*
 * Fetches the weight settings from WeightService as an Observable; the two schedulers are handed
 * to UseCaseRx.
 */
package com.belvarex.onboarding.profile.usecase;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.onboarding.assessment.util.WeightService;
import com.belvarex.weight.weightsettings.model.WeightSettings;

import rx.Observable;
import rx.Scheduler;

public class GetWeightSettings extends UseCaseRx<UseCaseRx.RequestValues, WeightSettings> {

    private WeightService weightService;

    public GetWeightSettings(Scheduler subscribeScheduler, Scheduler observeScheduler, WeightService weightService) {
        super(subscribeScheduler, observeScheduler);
        this.weightService = weightService;
    }

    @Override
    protected Observable<WeightSettings> buildUseCaseObservable(RequestValues requestValues) {
        // The request values are not read, so every request leads to the same service call.
        return weightService.getWeightSettings();
    }
}
