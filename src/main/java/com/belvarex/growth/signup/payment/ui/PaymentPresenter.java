/*
 * Runs a payment-details signup form. It decides which optional fields appear, pre-fills and
 * checks fields from order details, and loads a list of states. On review it either saves the form
 * into the order details and moves on, or scrolls to the first failing field. start sets up the
 * views, then the postal-code input, then the initial values, in that order. The orderDetails
 * field is shared state that every rule lookup reads and that pre-fill, state conversion and
 * saving all replace. States come from the navigator's cached setting or, if none is cached, from
 * the GetStateSetting use case, whose result is then cached on the navigator.
 */
package com.belvarex.growth.signup.payment.ui;

import com.belvarex.foundation.localization.Locales;
import com.belvarex.growth.R;
import com.belvarex.growth.common.model.Rule.Data.SupportedCc;
import com.belvarex.growth.common.model.Rule.Data.ValidationRule;
import com.belvarex.growth.common.model.ValidationError;
import com.belvarex.growth.signup.SignupNavigator;
import com.belvarex.growth.signup.common.model.OrderDetails;
import com.belvarex.growth.signup.common.ui.Validator;
import com.belvarex.growth.signup.payment.model.CreditCard;
import com.belvarex.growth.signup.payment.model.PaymentUiElements;
import com.belvarex.growth.signup.payment.model.StateSetting;
import com.belvarex.growth.signup.payment.model.StateSetting.Data.State;
import com.belvarex.growth.signup.payment.usecase.GetStateSetting;
import com.belvarex.growth.signup.payment.usecase.GetStateSetting.RequestValues;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;

import timber.log.Timber;

import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
import static android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
import static com.belvarex.foundation.util.StringUtil.isEmpty;
import static com.belvarex.growth.common.model.ValidationError.INVALID;
import static com.belvarex.growth.common.model.ValidationError.NO_ERROR;
import static com.belvarex.growth.signup.payment.model.CreditCard.AMERICAN_EXPRESS;

/**
 * Presenter for the payment screen; each public validate method both returns a pass flag and
 * pushes the matching error to the view.
 */
public class PaymentPresenter implements PaymentContract.Presenter {

    private final PaymentContract.View paymentViewImpl;
    private final PaymentUiElements paymentUiElements;
    private final GetStateSetting getStateSetting;
    private final SignupNavigator navigator;

    /**
     * Not final: replaced by setFields, by the state abbreviation conversion and by
     * updateOrderDetails, so rule lookups always read the latest details.
     */
    private OrderDetails orderDetails;

    public PaymentPresenter(OrderDetails orderDetails, PaymentContract.View paymentViewImpl, PaymentUiElements
            paymentUiElements, GetStateSetting getStateSetting, SignupNavigator navigator) {

        this.orderDetails = orderDetails;
        this.paymentViewImpl = paymentViewImpl;
        this.paymentUiElements = paymentUiElements;
        this.getStateSetting = getStateSetting;
        this.navigator = navigator;
    }

    @Override
    public void start() {
        manageViews();
        updateZipInputType();
        setupInitialValues();
    }

    private void manageViews() {
        // Each optional field is hidden from a rule in the order details, except the PIN, which
        // depends on the locale and also picks the keyboard action behaviour.
        if (!shouldShowCvv()) paymentViewImpl.hideCvv();
        if (!shouldShowAddressLine2()) paymentViewImpl.hideAddress2();
        if (!shouldShowState()) paymentViewImpl.hideState();
        if (!shouldShowPin()) paymentViewImpl.hidePin();

        paymentViewImpl.setImeOptionsBehavior(shouldShowPin());
    }

    private boolean shouldShowCvv() {
        ValidationRule rule = orderDetails.rule().data().validations().ccCvvNo();
        // A null show flag counts as false, so the CVV appears only when the rule says true.
        return rule.show() == null ? false : rule.show().booleanValue();
    }

    private boolean shouldShowAddressLine2() {
        return orderDetails.rule().data().addressFormat().contains("addressLine2");
    }

    private boolean shouldShowState() {
        return orderDetails.rule().data().addressFormat().contains("state");
    }

    private boolean shouldShowPin() {
        // The PIN appears only for the Brazil or Sweden locale.
        return navigator.isCurrentLocale(Locales.INSTANCE.getBRAZIL(), Locales.INSTANCE.getSWEDEN());
    }

    private boolean required(ValidationRule rule) {
        // A null required flag counts as optional.
        return rule.required() == null ? false : rule.required().booleanValue();
    }

    private boolean alphaNumericPostalCode() {
        // The postal code counts as alphanumeric when its regex contains the text "A-Z"; a class
        // like [A-Z0-9] qualifies, while [0-9] does not.
        return orderDetails.rule().data().validations().postalCode().regex().contains("A-Z");
    }

    private void setupInitialValues() {
        // Reads the navigator's current details instead of the field; this local hides the field
        // until setFields copies it in.
        final OrderDetails orderDetails = navigator.getOrderDetailsSubject().getValue();

        // Details that already hold user info are filled at once; otherwise the member profile is
        // requested and the fields are filled when the subject emits.
        if (orderDetails.hasUserInfo()) {
            setFields(orderDetails);

            // The loading indicator is not shown on this path, so getStateSetting only hides an
            // indicator that is already hidden.
            if (shouldShowState()) getStateSetting();
            paymentViewImpl.scrollToTop();
        } else {
            paymentViewImpl.showScreenLoading(true);
            // Starts the profile request; its result is expected through the subscription below.
            navigator.getMemberProfileDetails();
            // Each emission refills the fields and, when a state is shown, loads states, which
            // also ends the loading indicator; with no state field, the loading indicator is
            // cleared directly.
            navigator.getOrderDetailsSubject().subscribe(new Subscriber<OrderDetails>() {
                @Override
                public void onCompleted() {
                    //no-op
                }

                @Override
                public void onError(Throwable e) {
                    // The loading indicator is cleared before the error is shown, so the screen is
                    // not left blocked.
                    paymentViewImpl.showScreenLoading(false);
                    Timber.e(e, "Error getting member details");
                    paymentViewImpl.showGetLapsedProfileError();
                }

                @Override
                public void onNext(OrderDetails orderDetails) {
                    setFields(orderDetails);
                    if (shouldShowState()) getStateSetting();
                    else paymentViewImpl.showScreenLoading(false);
                }
            });
        }
    }

    private void getStateSetting() {
        // A cached setting skips the network request and fills the states at once.
        StateSetting stateSetting = navigator.getStateSetting();
        if (stateSetting != null) {
            paymentViewImpl.showScreenLoading(false);
            setStates(stateSetting);
            paymentViewImpl.scrollToTop();
        } else {
            // Fetches the states once; the subscription is not kept, so nothing here cancels it.
            getStateSetting.defer(RequestValues.create()).subscribe(new Subscriber<StateSetting>() {
                @Override
                public void onCompleted() {
                    //no-op
                }

                @Override
                public void onError(Throwable e) {
                    paymentViewImpl.showScreenLoading(false);
                    Timber.e(e, "Error getting list of states.");
                    paymentViewImpl.showGetStatesError();
                }

                @Override
                public void onNext(StateSetting stateSetting) {
                    paymentViewImpl.showScreenLoading(false);
                    // Caching comes first, so validateState inside setStates, and later
                    // updateOrderDetails, find a non-null setting and check against it.
                    navigator.saveStateSetting(stateSetting);
                    setStates(stateSetting);
                    paymentViewImpl.scrollToTop();
                }
            });
        }
    }

    private void setStates(StateSetting stateSetting) {
        // The locale-filtered list feeds both the abbreviation lookup and the view, while
        // validation uses the unfiltered cached list.
        List<State> states = getListOfStates(stateSetting);
        // When the details carry an abbreviation, the matching state's display value replaces the
        // state before it is set; with no match, the old state value is set unchanged.
        if (orderDetails.stateAbbrev() != null) {
            convertOrderDetailStateAbbrevation(states);
            paymentViewImpl.setState(orderDetails.state());
            validateState();
        }
        // The list is handed to the view after the selected state has been set and checked.
        paymentViewImpl.updateStateSetting(states);
    }

    private void setFields(OrderDetails orderDetails) {
        // Storing first means the rule lookups and validators below use these new details.
        this.orderDetails = orderDetails;

        // Only non-empty values are written, so an empty entry leaves the view's current text
        // alone; each write is followed by its validator, so errors in pre-filled data show at
        // once.
        if (!isEmpty(orderDetails.creditCardNumber())) {
            paymentViewImpl.setCardNumber(orderDetails.creditCardNumber());
            // false requests the full check, not just the card type.
            validateCreditCardNumber(false);
        }
        if (!isEmpty(orderDetails.expirationDate())) {
            paymentViewImpl.setExpiration(orderDetails.expirationDate());
            validateExpirationDate();
        }
        if (!isEmpty(orderDetails.cvv()) && shouldShowCvv()) {
            paymentViewImpl.setCvv(orderDetails.cvv());
            validateCvv();
        }
        if (!isEmpty(orderDetails.firstName())) {
            paymentViewImpl.setFirstName(orderDetails.firstName());
            validateFirstName();
        }
        if (!isEmpty(orderDetails.lastName())) {
            paymentViewImpl.setLastName(orderDetails.lastName());
            validateLastName();
        }
        if (!isEmpty(orderDetails.address1())) {
            paymentViewImpl.setAddress1(orderDetails.address1());
            validateAddress1();
        }
        if (!isEmpty(orderDetails.address2()) && shouldShowAddressLine2()) {
            paymentViewImpl.setAddress2(orderDetails.address2());
            validateAddress2();
        }
        if (!isEmpty(orderDetails.city())) {
            paymentViewImpl.setCity(orderDetails.city());
            validateCity();
        }
        if (!isEmpty(orderDetails.state()) && shouldShowState()) {
            paymentViewImpl.setState(orderDetails.state());
            validateState();
        }
        if (!isEmpty(orderDetails.zip())) {
            paymentViewImpl.setZip(orderDetails.zip());
            validateZip();
        }
        if (!isEmpty(orderDetails.phoneNumber())) {
            paymentViewImpl.setPhoneNumber(orderDetails.phoneNumber());
            validatePhoneNumber();
        }
        if (!isEmpty(orderDetails.pin())) {
            paymentViewImpl.setPin(orderDetails.pin());
            validatePin();
        }
        paymentViewImpl.scrollToTop();
    }

    private void convertOrderDetailStateAbbrevation(List<State> states) {
        for (State state : states) {
            // The first state whose abbreviation matches wins, and the details are rebuilt through
            // the builder with that state's display value.
            if (orderDetails.stateAbbrev().equals(state.abbreviation())) {
                orderDetails = orderDetails.toBuilder().state(state.value()).build();
                break;
            }
        }
    }

    private List<State> getListOfStates(StateSetting stateSetting) {
        // This is the full list from the setting; it is filtered only for the two locales below.
        List<State> states = stateSetting.data().states();
        // filter data for AU and NZ
        if (navigator.isCurrentLocale(Locales.INSTANCE.getAUSTRALIA())) {
            // Keeps only the states whose value contains the locale's country code, as returned by
            // Locale.getCountry.
            states = parseStatesForAUandNZ(Locales.INSTANCE.getAUSTRALIA().getCountry(), states);
        } else if (navigator.isCurrentLocale(Locales.INSTANCE.getNEW_ZEALAND())) {
            states = parseStatesForAUandNZ(Locales.INSTANCE.getNEW_ZEALAND().getCountry(), states);
        }
        return states;
    }

    /**
     * This is a substring match that keeps the input order; with no match the result is an empty
     * list.
     */
    private List<State> parseStatesForAUandNZ(String localeCountry, List<State> states) {
        final List<State> parsedStates = new ArrayList<>();
        for (State state : states) {
            if (state.value().contains(localeCountry)) {
                parsedStates.add(state);
            }
        }
        return parsedStates;
    }

    private void updateZipInputType() {
        // The maximum length always comes from the postal-code rule; the input type changes only
        // for alphanumeric codes and otherwise stays at the view's default.
        paymentViewImpl.setZipMaxLength(orderDetails.rule().data().validations().postalCode().max());
        if (alphaNumericPostalCode()) {
            // Text input with capital letters and no suggestions, so letters can be typed into an
            // alphanumeric postal code.
            paymentViewImpl.setZipInputType(TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_CHARACTERS | TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    @Override
    public boolean validateCreditCardNumber(final boolean checkTypeOnly) {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                CreditCard type = CreditCard.getType(value);

                // An unknown type passes the support check, so it gets INVALID only from the full
                // check below.
                if (!isCreditCardSupported(type)) return ValidationError.NOT_SUPPORTED;
                if (checkTypeOnly) return NO_ERROR;
                return (type == CreditCard.UNKNOWN || !type.isValid(value)) ? INVALID : NO_ERROR;
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showCreditCardNumberError(error);
            }

        }.run(paymentViewImpl.getCreditCardNumber());
    }

    private boolean isCreditCardSupported(CreditCard cc) {
        // Treating UNKNOWN as supported keeps an undetected brand from being reported as not
        // supported.
        if (cc == CreditCard.UNKNOWN) return true;

        boolean isSupported = false;
        // Maps each supported entry to a CreditCard and stops at the first equal one.
        for (SupportedCc supportedCc : orderDetails.rule().data().payment().supportedCcs()) {
            if (cc == CreditCard.fromSupportedCcToCreditCard(supportedCc)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    @Override
    public boolean validateExpirationDate() {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                try {
                    // A new formatter is made for each check; non-lenient parsing makes a month
                    // like "13" throw, which gives INVALID.
                    SimpleDateFormat format = new SimpleDateFormat("MM/yy", Locale.getDefault());
                    format.setLenient(false);

                    Date expirationDate = format.parse(value);
                    // Formatting now and parsing it back cuts the current date to month precision,
                    // so a card that expires in the current month parses equal and passes.
                    Date currDate = format.parse(format.format(new Date()));

                    // Together these conditions mean expirationDate is before currDate, so only an
                    // earlier month is rejected.
                    if (!expirationDate.after(currDate) && !expirationDate.equals(currDate)) {
                        return INVALID;
                    }
                } catch (ParseException e) {
                    return INVALID;
                }
                return NO_ERROR;
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showCreditCardExpirationDateError(error);
            }

        }.run(paymentViewImpl.getCreditCardExpirationDate());
    }

    @Override
    public boolean validateCvv() {
        final ValidationRule validationRule = orderDetails.rule().data().validations().ccCvvNo();
        // An empty CVV is allowed when the field is hidden or the rule does not require it; this
        // flag goes to run.
        boolean allowEmpty = !shouldShowCvv() || !required(validationRule);

        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, validationRule);
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showCvvError(error);
            }

        }.run(paymentViewImpl.getCvv(), allowEmpty);
    }

    @Override
    public boolean validateFirstName() {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                // The rule is looked up at check time, so it follows any later replacement of
                // orderDetails.
                return validateField(value, orderDetails.rule().data().validations()
                        .firstName());
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showFirstNameError(error);
            }

        }.run(paymentViewImpl.getFirstName());
    }

    @Override
    public boolean validateLastName() {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, orderDetails.rule().data().validations()
                        .lastName());
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showLastNameError(error);
            }

        }.run(paymentViewImpl.getLastName());
    }

    @Override
    public boolean validateAddress1() {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, orderDetails.rule().data().validations()
                        .addressLine1());
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showAddress1Error(error);
            }

        }.run(paymentViewImpl.getAddress1());
    }

    @Override
    public boolean validateAddress2() {
        final ValidationRule validationRule = orderDetails.rule().data().validations()
                .addressLine2();
        // Same rule as the CVV: an empty value is allowed when the line is hidden or optional.
        boolean allowEmpty = !shouldShowAddressLine2() || !required(validationRule);

        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, validationRule);
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showAddress2Error(error);
            }

        }.run(paymentViewImpl.getAddress2(), allowEmpty);
    }

    @Override
    public boolean validateCity() {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, orderDetails.rule().data().validations()
                        .city());
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showCityError(error);
            }

        }.run(paymentViewImpl.getCity());
    }

    @Override
    public boolean validateState() {
        final ValidationRule validationRule = orderDetails.rule().data().validations().state();
        // An empty state is allowed when the state field is hidden or optional.
        boolean allowEmpty = !shouldShowState() || !required(validationRule);

        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                // After the field rule passes, a loaded state list also requires an exact match on
                // a state's value; before loading, only the field rule applies.
                ValidationError error = validateField(value, validationRule);
                return error == NO_ERROR && navigator.getStateSetting() != null
                        && getState(value) == null ? INVALID : error;
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showStateError(error);
            }

        }.run(paymentViewImpl.getState(), allowEmpty);
    }

    @Override
    public boolean validateZip() {
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, orderDetails.rule().data().validations()
                        .postalCode());
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showZipError(error);
            }

        }.run(paymentViewImpl.getZip());
    }

    @Override
    public boolean validatePhoneNumber() {
        // Non-digits are stripped before checking, so "(555) 123-4567" is checked as "5551234567".
        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, orderDetails.rule().data().validations()
                        .phoneNo());
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showPhoneNumberError(error);
            }

        }.run(paymentViewImpl.getPhoneNumber().replaceAll("[^0-9]", ""));
    }

    @Override
    public boolean validatePin() {
        final ValidationRule validationRule = orderDetails.rule().data().validations().pinNumber();
        // A null PIN rule, as well as one that is not required, allows an empty PIN.
        boolean allowEmpty = validationRule == null || !required(validationRule);

        return new Validator() {

            @Override
            protected ValidationError check(String value) {
                return validateField(value, validationRule);
            }

            @Override
            protected void show(ValidationError error) {
                paymentViewImpl.showPinError(error);
            }

        }.run(paymentViewImpl.getPin(), allowEmpty);
    }

    @Override
    public String formatCvvMessage(String cvvSource, String note) {
        // Fills the accepted-cards list into the CVV template; when American Express appears, its
        // name and the following ", " are removed and the note is added after a blank line.
        String result = String.format(cvvSource, getAcceptedCards());
        if (result.contains(AMERICAN_EXPRESS.toString())) {
            result = result.replace(AMERICAN_EXPRESS.toString() + ", ", "");
            result = result.concat("\n\n").concat(note);
        }
        return result;
    }

    @Override
    public String getCardNotSupportedMsg() {
        String acceptedCards = getAcceptedCards();
        // The template comes from the navigator's resources with the accepted cards filled in.
        return String.format(navigator.getString(R.string.accepted_cards), acceptedCards);
    }

    private String getAcceptedCards() {
        return CreditCard.fromSupportedCcListToString(orderDetails.rule().data().payment()
                .supportedCcs());
    }

    @Override
    public void updateOrderDetails() {
        // Copies the current details and overwrites each form field; every value is trimmed except
        // the expiration date, which is read as is.
        OrderDetails.Builder builder = orderDetails.toBuilder()
                .addressTemplate(paymentUiElements.addressTemplate())
                .isEstimatedTaxApplicable(paymentUiElements.isEstimatedTaxApplicable())
                .creditCardNumber(paymentViewImpl.getCreditCardNumber().trim())
                .expirationDate(paymentViewImpl.getCreditCardExpirationDate())
                .cvv(paymentViewImpl.getCvv().trim())
                .firstName(paymentViewImpl.getFirstName().trim())
                .lastName(paymentViewImpl.getLastName().trim())
                .address1(paymentViewImpl.getAddress1().trim())
                .address2(paymentViewImpl.getAddress2().trim())
                .city(paymentViewImpl.getCity().trim())
                .zip(paymentViewImpl.getZip().trim())
                .pin(paymentViewImpl.getPin().trim())
                .phoneNumber(paymentViewImpl.getPhoneNumber().trim());

        String state = paymentViewImpl.getState();
        // State, id and abbreviation are written only when a state list is loaded and a state is
        // chosen; otherwise the values already in the details are kept.
        if (navigator.getStateSetting() != null && !isEmpty(state)) {
            // This relies on the state matching an entry, which reviewOrder checks first through
            // validateState.
            State stateObj = getState(state);
            builder
                    .state(state)
                    .stateId(stateObj.id())
                    .stateAbbrev(stateObj.abbreviation());
        }
        // The field is updated before the navigator, so this presenter and the navigator hold the
        // same details.
        orderDetails = builder.build();
        navigator.updateOrderDetails(orderDetails);
    }

    private State getState(String value) {
        // Compares exact display values against the unfiltered cached list; callers must make sure
        // a setting is cached, since it is dereferenced without a check.
        for (State state : navigator.getStateSetting().data().states()) {
            if (state.value().equals(value)) return state;
        }
        return null;
    }

    @Override
    public void reviewOrder() {
        // Every validator runs, with no short-circuit, so each field shows its own error and
        // scrollToFirstError gets every result.
        boolean isCreditCardNumberValid = validateCreditCardNumber(false);
        boolean isExpirationDateValid = validateExpirationDate();
        boolean isCvvValid = validateCvv();
        boolean isFirstNameValid = validateFirstName();
        boolean isLastNameValid = validateLastName();
        boolean isAddress1Valid = validateAddress1();
        boolean isAddress2Valid = validateAddress2();
        boolean isCityValid = validateCity();
        boolean isStateValid = validateState();
        boolean isZipValid = validateZip();
        boolean isPhoneNumberValid = validatePhoneNumber();
        boolean isPinValid = validatePin();

        if (isCreditCardNumberValid && isExpirationDateValid && isCvvValid && isFirstNameValid &&
                isLastNameValid && isAddress1Valid && isAddress2Valid && isCityValid &&
                isStateValid && isZipValid && isPhoneNumberValid && isPinValid) {
            // Details are saved before navigating, so the review screen sees the current form
            // values.
            updateOrderDetails();
            navigator.toReviewOrderFragment();
        } else {
            paymentViewImpl.scrollToFirstError(isCreditCardNumberValid, isExpirationDateValid, isCvvValid,
                    isFirstNameValid, isLastNameValid, isAddress1Valid, isAddress2Valid, isCityValid,
                    isStateValid, isZipValid, isPhoneNumberValid, isPinValid);
        }
    }
}
