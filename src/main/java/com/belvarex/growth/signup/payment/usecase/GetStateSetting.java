/*
 * Wraps SignupSettingsService.getStates in a UseCaseRx built with its worker and post schedulers.
 * The request carries nothing, so every run asks the service for the same state list.
 */
package com.belvarex.growth.signup.payment.usecase;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.growth.signup.common.api.SignupSettingsService;
import com.belvarex.growth.signup.payment.model.StateSetting;

import rx.Observable;
import rx.Scheduler;

/**
 * GetStateSetting is a use case for fetching the states the payment step's address offers.
 */
public class GetStateSetting extends UseCaseRx<GetStateSetting.RequestValues, StateSetting> {
    private final SignupSettingsService signupSettingsService;

    public GetStateSetting(Scheduler workerThread, Scheduler postThread, SignupSettingsService signupSettingsService) {
        super(workerThread, postThread);
        this.signupSettingsService = signupSettingsService;
    }

    @Override
    protected Observable<StateSetting> buildUseCaseObservable(RequestValues requestValues) {
        // Each run calls the service again; keeping the result across steps is left to the
        // navigator's saveStateSetting.
        return signupSettingsService.getStates();
    }

    /**
     * It has no fields; create only gives callers the same way of building requests as the other
     * use cases.
     */
    public static class RequestValues extends UseCaseRx.RequestValues {
        public static RequestValues create() {
            return new RequestValues();
        }
    }
}
