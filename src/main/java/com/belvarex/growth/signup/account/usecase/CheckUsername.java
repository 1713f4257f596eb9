/*
 * Checks a username first locally with ValidationHelper.checkUsername and then with the
 * registration service, emitting the service's UsernameStatus. The two steps are joined with
 * Observable.concat, so the service request is subscribed only after the local check completes
 * without error. The two schedulers passed to the constructor go to UseCaseRx.
 */
package com.belvarex.growth.signup.account.usecase;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.growth.common.ValidationHelper;
import com.belvarex.growth.common.model.Rule;
import com.belvarex.growth.signup.account.api.RegistrationService;
import com.belvarex.growth.signup.account.model.UsernameStatus;
import com.google.auto.value.AutoValue;

import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;

/**
 * CheckUsername is a use case for checking availability of a username
 */
public class CheckUsername extends UseCaseRx<CheckUsername.RequestValues, UsernameStatus> {
    private RegistrationService registrationService;

    public CheckUsername(Scheduler workerThread, Scheduler postThread, RegistrationService registrationService) {
        super(workerThread, postThread);
        this.registrationService = registrationService;
    }

    @Override
    protected Observable<UsernameStatus> buildUseCaseObservable(RequestValues requestValues) {
        String username = requestValues.username();
        requestValues.validationRule();
        // defer postpones the local check until subscription. Exceptions.propagate rethrows a
        // failure as a runtime exception, and defer turns it into onError. A name that fails the
        // check therefore ends the stream before any network call, and the presenter's subscriber
        // only logs it.
        return Observable.concat(
            Observable.defer(() -> {
                try {
                    ValidationHelper.checkUsername(username);
                } catch (Throwable e) {
                    Exceptions.propagate(e);
                }
                return Observable.empty();
            }),
            registrationService.checkUsername(username));
    }

    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        abstract String username();
        abstract Rule.Data.ValidationRule validationRule();

        /**
         * Both arguments must be non-null; the value class throws a NullPointerException
         * otherwise.
         */
        public static RequestValues create(String username, Rule.Data.ValidationRule validationRule) {
            return new AutoValue_CheckUsername_RequestValues(username, validationRule);
        }
    }
}
