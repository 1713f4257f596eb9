/*
 * Drives the new-account signup form. On start it sets up the newsletter checkbox and the French
 * legal disclaimer, then fills in and validates any fields already present in orderDetails. Each
 * validate method builds a Validator: its check turns the view's current text into a
 * ValidationError, and its show sends that error to the view. Edits to first name, last name or
 * username also revalidate the password, because the password rules depend on them. registerUser
 * runs every validation and calls the RegisterUser use case; on success it records analytics,
 * writes the form back into orderDetails, logs in through the navigator and moves on to payment.
 */
package com.belvarex.growth.signup.account.ui;

import static com.belvarex.growth.common.model.ValidationError.INVALID;
import static com.belvarex.growth.common.model.ValidationError.NOT_AVAILABLE;
import static com.belvarex.growth.common.model.ValidationError.NO_ERROR;
import static com.belvarex.growth.common.model.ValidationError.TOO_SHORT;

import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.networking.HttpStatusCode;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.growth.common.ValidationHelper;
import com.belvarex.growth.common.model.InvalidEmailAddressException;
import com.belvarex.growth.common.model.ValidationError;
import com.belvarex.growth.signup.SignupNavigator;
import com.belvarex.growth.signup.account.model.AccountUiElements;
import com.belvarex.growth.signup.account.model.RegistrationResult;
import com.belvarex.growth.signup.account.model.UsernameStatus;
import com.belvarex.growth.signup.account.usecase.CheckUsername;
import com.belvarex.growth.signup.account.usecase.RegisterUser;
import com.belvarex.growth.signup.analytics.firebase.AnalyticsHelper;
import com.belvarex.growth.signup.common.model.Field;
import com.belvarex.growth.signup.common.model.OrderDetails;
import com.belvarex.growth.signup.common.ui.Validator;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Locale;

import retrofit2.HttpException;

import rx.Subscriber;

import timber.log.Timber;

public class NewAccountPresenter implements NewAccountContract.Presenter {
    // Need to change orderDetails so needs to not be final.
    private OrderDetails orderDetails;

    private final NewAccountContract.View newAccountViewImpl;
    @SuppressWarnings("FieldCanBeLocal")
    private final RegisterUser registerUser;
    @SuppressWarnings("FieldCanBeLocal")
    private final CheckUsername checkUsername;
    private final AnalyticsHelper analyticsHelper;
    private final SignupNavigator navigator;
    private final AccountUiElements accountUiElements;

    public NewAccountPresenter(OrderDetails orderDetails, AccountUiElements accountUiElements,
                               CheckUsername checkUsername, RegisterUser registerUser,
                               NewAccountContract.View newAccountViewImpl,
                               AnalyticsHelper analyticsHelper, SignupNavigator navigator) {
        this.orderDetails = orderDetails;
        this.accountUiElements = accountUiElements;
        this.checkUsername = checkUsername;
        this.registerUser = registerUser;
        this.newAccountViewImpl = newAccountViewImpl;
        this.analyticsHelper = analyticsHelper;
        this.navigator = navigator;
    }

    /**
     * The setup order matters: the checkbox and disclaimer come first, then prefill, which ends by
     * scrolling to the top after every field is filled.
     */
    @Override
    public void start() {
        setupNewsLetterOption();

        setupLegalDisclaimer();

        setupInitialValues();
    }

    /**
     * The checkbox is shown with its configured default only when the field applies in the current
     * locale; otherwise it is hidden.
     */
    private void setupNewsLetterOption() {
        Field newsLetterField = accountUiElements.emailSubscriptionCheckBox();
        if (newsLetterField.useInThisLocale()) {
            newAccountViewImpl.setNewsLetterChecked(newsLetterField.defaultChecked());
        } else {
            newAccountViewImpl.hideNewsLetterCheckbox();
        }
    }

    private void setupLegalDisclaimer() {
        // The disclaimer is only ever shown, never hidden, and only when the navigator reports the
        // locale as France.
        if (navigator.isCurrentLocale(Locale.FRANCE)) {
            newAccountViewImpl.showLegalDisclaimer();
        }
    }

    /**
     * Each value is written into the view before it is validated, because the validators read the
     * value back from the view, not from orderDetails. Values that StringUtil.isEmpty rejects are
     * skipped, so that field is left untouched and shows no error.
     */
    private void setupInitialValues() {
        if (!StringUtil.isEmpty(orderDetails.firstName())) {
            newAccountViewImpl.setFirstName(orderDetails.firstName());
            validateFirstName();
        }

        if (!StringUtil.isEmpty(orderDetails.lastName())) {
            newAccountViewImpl.setLastName(orderDetails.lastName());
            validateLastName();
        }

        if (!StringUtil.isEmpty(orderDetails.email())) {
            newAccountViewImpl.setEmail(orderDetails.email());
            validateEmail();
        }

        if (!StringUtil.isEmpty(orderDetails.username())) {
            newAccountViewImpl.setUsername(orderDetails.username());
            // A pre-filled username gets the server availability request as well as the format
            // check.
            validateUsername(true);
        }

        newAccountViewImpl.scrollToTop();
    }

    /**
     * Calls run with an explicit second argument of false, while the last-name and email
     * validators use the one-argument form. The password is then revalidated as optional; its
     * result is ignored here and only its error display matters.
     */
    @Override
    public boolean validateFirstName() {
        Validator validator = new Validator() {
            @Override
            protected ValidationError check(String v) {
                return validateField(v, orderDetails.rule().data().validations().firstName());
            }

            @Override
            protected void show(ValidationError e) {
                newAccountViewImpl.showFirstNameError(e);
            }
        };

        boolean firstNameIsValid = validator.run(newAccountViewImpl.getFirstName(), false);

        // Re-validate password because it containing first name might change its validity.
        validatePassword(true);
        return firstNameIsValid;
    }

    @Override
    public boolean validateLastName() {
        Validator validator = new Validator() {
            @Override
            protected ValidationError check(String v) {
                return validateField(v, orderDetails.rule().data().validations().lastName());
            }

            @Override
            protected void show(ValidationError e) {
                newAccountViewImpl.showLastNameError(e);
            }
        };

        boolean lastNameIsValid = validator.run(newAccountViewImpl.getLastName());

        // Re-validate password because it containing last name might change its validity.
        validatePassword(true);
        return lastNameIsValid;
    }

    @Override
    public boolean validateEmail() {
        Validator validator = new Validator() {
            @Override
            protected ValidationError check(String v) {
                try {
                    ValidationHelper.checkEmail(v);
                } catch (InvalidEmailAddressException e) {
                    return INVALID;
                }
                return NO_ERROR;
            }

            @Override
            protected void show(ValidationError e) {
                newAccountViewImpl.showEmailError(e);
            }
        };

        return validator.run(newAccountViewImpl.getEmail());
    }

    @Override
    public boolean validateUsername(final boolean checkAvailability) {
        // Re-validate password because it may contain username which might change its validity.
        validatePassword(true);

        Validator validator = new Validator() {
            @Override
            protected ValidationError check(String v) {
                ValidationError validationError = validateField(v, orderDetails.rule().data().validations().userName());
                // The availability request starts only when the format check passes and
                // checkAvailability is true. It runs asynchronously, so the value returned here
                // reflects format only; a NOT_AVAILABLE error can arrive later through the
                // subscriber.
                if (validationError == NO_ERROR && checkAvailability) {
                    checkUsernameAvailability();
                }
                return validationError;
            }

            @Override
            protected void show(ValidationError e) {
                newAccountViewImpl.showUsernameError(e);
            }
        };

        return validator.run(newAccountViewImpl.getUsername());
    }

    /**
     * The outcome can only add a NOT_AVAILABLE error. An available name clears nothing, and a
     * failed request is only logged, so the form stays as it was.
     */
    private void checkUsernameAvailability() {
        checkUsername.execute(CheckUsername.RequestValues.create(newAccountViewImpl.getUsername(),
                orderDetails.rule().data().validations().userName()),
                new Subscriber<UsernameStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error checking username availability.");
                    }

                    @Override
                    public void onNext(UsernameStatus usernameStatus) {
                        if (!usernameStatus.data().isAvailable()) {
                            newAccountViewImpl.showUsernameError(NOT_AVAILABLE);
                        }
                    }

                    @Override
                    public void onCompleted() {}
                });
    }

    /**
     * Callers pass true when revalidating after a name or username change, and false only from
     * registerUser; the flag goes straight to Validator.run. checkPassword reads the username and
     * both names from the view at call time, so only these revalidations keep the password error
     * in step with edits to those fields.
     */
    @Override
    public boolean validatePassword(final boolean isOptional) {
        Validator validator = new Validator() {
            @Override
            protected ValidationError check(String v) {
                // If it's too short, return too short error. Otherwise any failure of the
                // password rules is reported as invalid.
                if (ValidationHelper.isPasswordTooShort(v)) {
                    return TOO_SHORT;
                }

                try {
                    ValidationHelper.checkPassword(v, newAccountViewImpl.getUsername(),
                        newAccountViewImpl.getFirstName(), newAccountViewImpl.getLastName());
                } catch (Throwable e) {
                    return INVALID;
                }
                return NO_ERROR;
            }

            @Override
            protected void show(ValidationError e) {
                newAccountViewImpl.showPasswordError(e);
            }
        };

        return validator.run(newAccountViewImpl.getPassword(), isOptional);
    }

    @Override
    public boolean validateHealth() {
        boolean healthIsValid = newAccountViewImpl.isHealthChecked();
        newAccountViewImpl.showHealthError(!healthIsValid);
        return healthIsValid;
    }

    @Override
    public void registerUser() {
        boolean isFirstNameValid = validateFirstName();
        boolean isLastNameValid = validateLastName();
        boolean isUsernameValid = validateUsername(true);
        boolean isEmailValid = validateEmail();
        boolean isPasswordValid = validatePassword(false);
        boolean isHealthValid = validateHealth();

        if (isFirstNameValid && isLastNameValid && isUsernameValid && isEmailValid
                && isPasswordValid && isHealthValid) {
            newAccountViewImpl.showScreenLoading(true);

            // Title and postal code are sent as null, which the request values accept. The
            // newsletter value is read from the view even when the checkbox is hidden.
            registerUser.execute(RegisterUser.RequestValues.create(newAccountViewImpl.getUsername(),
                newAccountViewImpl.getPassword(), newAccountViewImpl.getFirstName(), newAccountViewImpl.getLastName(),
                newAccountViewImpl.getEmail(), null, newAccountViewImpl.isNewsLetterChecked(), null, orderDetails.rule().data().validations()),
                new Subscriber<RegistrationResult>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error registering user");
                        newAccountViewImpl.showScreenLoading(false);

                        // The username counts as taken either on HTTP 409 CONFLICT or on a
                        // non-HTTP error whose message is exactly "NOT_AVAILABLE". Any other
                        // error, including other HTTP codes, shows the generic account-creation
                        // error.
                        boolean alreadyTaken = false;
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int responseCode = httpException.code();
                            if (responseCode == HttpStatusCode.CONFLICT.getCode()) {
                                alreadyTaken = true;
                            }
                        } else if (e.getMessage() != null && e.getMessage().equals(ValidationError.NOT_AVAILABLE.name())) {
                            alreadyTaken = true;
                        }

                        if (alreadyTaken) {
                            newAccountViewImpl.showUsernameError(NOT_AVAILABLE);
                        } else {
                            newAccountViewImpl.showAccountCreationError();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RegistrationResult registrationResult) {
                        // On success the spinner stays on because login still has to run;
                        // loginAndContinue turns it off on either outcome. orderDetails is updated
                        // before login, so the navigator holds the entered values even if login
                        // fails.
                        if (registrationResult.data().registered()) {
                            addAttributesToAnalytics(registrationResult);
                            updateOrderDetailsFromFields();
                            loginAndContinue();
                        } else {
                            newAccountViewImpl.showScreenLoading(false);
                            newAccountViewImpl.showAccountCreationError();
                        }
                    }
                });
        } else {
            newAccountViewImpl.scrollToFirstError(isFirstNameValid, isLastNameValid, isUsernameValid, isEmailValid, isPasswordValid);
        }
    }

    @Override
    public void updateOrderDetailsFromFields() {
        orderDetails = orderDetails.toBuilder()
                .firstName(newAccountViewImpl.getFirstName())
                .lastName(newAccountViewImpl.getLastName())
                .email(newAccountViewImpl.getEmail())
                .username(newAccountViewImpl.getUsername())
                .build();
        navigator.updateOrderDetails(orderDetails);
    }

    private void loginAndContinue() {
        // Logs in with the username and password just registered. Success goes to the payment
        // screen; failure shows a login error and does not navigate.
        navigator.login(newAccountViewImpl.getUsername(), newAccountViewImpl.getPassword(), new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                newAccountViewImpl.showScreenLoading(false);
                navigator.toPaymentFragment();
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Error logging user in.");
                newAccountViewImpl.showScreenLoading(false);
                newAccountViewImpl.showLoginError();
            }
        });
    }

    private void addAttributesToAnalytics(RegistrationResult registrationResult) {
        // The newsletter choice is read from the view at this moment, not from the value sent at
        // registration.
        boolean optedIntoEmails = newAccountViewImpl.isNewsLetterChecked();
        analyticsHelper.addLoginAttributes(registrationResult, optedIntoEmails);
    }
}
