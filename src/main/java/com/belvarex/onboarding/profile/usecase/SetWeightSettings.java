/*
 * Saves the given weight settings by handing them directly to WeightService and returning its
 * response-body observable. No validation or transformation happens here, and the two schedulers
 * go to UseCaseRx.
 */
package com.belvarex.onboarding.profile.usecase;

import com.google.auto.value.AutoValue;
import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.onboarding.assessment.util.WeightService;
import com.belvarex.weight.weightsettings.model.WeightSettings;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;

public class SetWeightSettings extends UseCaseRx<SetWeightSettings.RequestValues, ResponseBody> {

    private WeightService weightService;

    public SetWeightSettings(Scheduler executingScheduler, Scheduler postingScheduler, WeightService weightService) {
        super(executingScheduler, postingScheduler);
        this.weightService = weightService;
    }


    @Override
    protected Observable<ResponseBody> buildUseCaseObservable(RequestValues requestValues) {
        // The service observable is returned as is, so when the request runs and how it fails are
        // decided by WeightService's observable.
        return weightService.setWeightSettings(requestValues.weightSettings());
    }

    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        /**
         * Builds the AutoValue-generated request that carries the settings to save.
         */
        public static RequestValues create(WeightSettings weightSettings) {
            return new AutoValue_SetWeightSettings_RequestValues(weightSettings);
        }

        abstract WeightSettings weightSettings();
    }
}
