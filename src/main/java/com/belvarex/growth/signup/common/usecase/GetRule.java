/*
 * Wraps SignupSettingsService.getRules in a UseCaseRx built with its worker and post schedulers;
 * the request carries no values, so every run asks the service for the same rules.
 */
package com.belvarex.growth.signup.common.usecase;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.growth.common.model.Rule;
import com.belvarex.growth.signup.common.api.SignupSettingsService;

import rx.Observable;
import rx.Scheduler;

/**
 * GetRule is a use case for fetching the sign-up rules (validations, payment, product, tax service).
 */
public class GetRule extends UseCaseRx<GetRule.RequestValues, Rule> {
    private final SignupSettingsService signupSettingsService;

    public GetRule(Scheduler workerThread, Scheduler postThread, SignupSettingsService signupSettingsService) {
        super(workerThread, postThread);
        this.signupSettingsService = signupSettingsService;
    }

    @Override
    protected Observable<Rule> buildUseCaseObservable(RequestValues requestValues) {
        // The request values are ignored; the result depends only on the service.
        return signupSettingsService.getRules();
    }

    /**
     * It has no fields; create exists so that callers build it the way they build requests of use
     * cases that take data.
     */
    public static class RequestValues extends UseCaseRx.RequestValues {
        public static RequestValues create() {
            return new RequestValues();
        }
    }
}
