/*
 * Registers a user by checking every field locally before sending the registration to the service,
 * and emits the service's RegistrationResult. The checks and the service call are joined with
 * Observable.concat, so the service request is subscribed only after all checks pass. The first
 * failing check ends the stream with its error. The constructor's schedulers go to UseCaseRx.
 */
package com.belvarex.growth.signup.account.usecase;

import com.belvarex.foundation.networking.util.UseCaseRx;
import com.belvarex.growth.common.ValidationHelper;
import com.belvarex.growth.common.model.Rule;
import com.belvarex.growth.signup.account.api.RegistrationService;
import com.belvarex.growth.signup.account.exception.InvalidTitleException;
import com.belvarex.growth.signup.account.model.RegistrationResult;
import com.belvarex.growth.signup.account.model.UserRegistrationInfo;
import com.google.auto.value.AutoValue;

import rx.Observable;
import rx.Scheduler;
import rx.exceptions.Exceptions;

/**
 * RegisterUser is a use case for registering user
 */
public class RegisterUser extends UseCaseRx<RegisterUser.RequestValues, RegistrationResult> {
    private RegistrationService registrationService;

    public RegisterUser(Scheduler workerThread, Scheduler postThread, RegistrationService registrationService) {
        super(workerThread, postThread);
        this.registrationService = registrationService;
    }

    @Override
    protected Observable<RegistrationResult> buildUseCaseObservable(RequestValues requestValues) {
        // All values are read here, once, and captured by the lambda; the deferred block runs
        // later, at subscription.
        String username = requestValues.username();
        String password = requestValues.password();
        String firstname = requestValues.firstname();
        String lastname = requestValues.lastname();
        String email = requestValues.email();
        String title = requestValues.title();
        Boolean newsletterOption = requestValues.newsletterOption();
        String postalCode = requestValues.postalCode();
        Rule.Data.Validation validation = requestValues.validation();

        return Observable.concat(
            Observable.defer(() -> {
                // Checks stop at the first failure in this order, so a request with both a bad
                // username and a bad email reports the username. The password is checked against
                // the username and both names, and the name checks use the per-field rules from
                // validation.
                try {
                    ValidationHelper.checkUsername(username);
                    ValidationHelper.checkPassword(password, username, firstname, lastname);
                    ValidationHelper.checkFirstname(firstname, validation.firstName());
                    ValidationHelper.checkLastname(lastname, validation.lastName());
                    ValidationHelper.checkEmail(email);
                    checkTitle(title);
                } catch (Throwable e) {
                    // Exceptions.propagate throws, wrapping checked exceptions in a
                    // RuntimeException; defer turns that into onError.
                    Exceptions.propagate(e);
                }
                return Observable.empty();
            }),
            registrationService
                .registerUser(UserRegistrationInfo.create(username, password, firstname, lastname, email, title, newsletterOption, postalCode)));
    }

    /**
     * A null title passes. Otherwise the title may be at most 10 characters, so an 11-character
     * title throws InvalidTitleException and a 10-character one passes.
     */
    private void checkTitle(String title) throws InvalidTitleException {
        if (title != null && title.length() > 10) {
            throw new InvalidTitleException("title must be 10 characters or less");
        }
    }

    @SuppressWarnings("WeakerAccess")
    @AutoValue
    public abstract static class RequestValues extends UseCaseRx.RequestValues {
        abstract String username();
        abstract String password();
        abstract String firstname();
        abstract String lastname();
        abstract String email();
        abstract String title();
        abstract Boolean newsletterOption();
        abstract String postalCode();
        abstract Rule.Data.Validation validation();

        /**
         * Arguments go to the value class in declaration order; it rejects null for everything
         * except title, newsletterOption and postalCode.
         */
        public static RequestValues create(String userName, String password, String firstName,
                                           String lastName, String email, String title,
                                           Boolean newsletterOption, String postalCode, Rule.Data.Validation validation) {
            return new AutoValue_RegisterUser_RequestValues(userName, password, firstName, lastName,
                    email, title, newsletterOption, postalCode, validation);
        }
    }
}
