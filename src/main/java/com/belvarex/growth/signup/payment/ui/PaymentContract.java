/*
 * Defines the two sides of the payment screen. The view exposes each form field as a getter and a
 * setter, can hide optional fields, and shows a per-field ValidationError. The presenter validates
 * one field at a time and drives the review step. In PaymentFragment, losing focus, keyboard
 * actions and card-number edits call the presenter's validate methods. The view's show...Error,
 * updateStateSetting and scrollToFirstError methods are the calls that change what the screen
 * shows.
 */
package com.belvarex.growth.signup.payment.ui;

import com.belvarex.foundation.ui.BasePresenter;
import com.belvarex.growth.common.model.ValidationError;
import com.belvarex.growth.signup.payment.model.StateSetting;

import java.util.List;

public class PaymentContract {

    public interface Presenter extends BasePresenter {

        void updateOrderDetails();

        boolean validatePin();

        boolean validatePhoneNumber();

        boolean validateZip();

        boolean validateState();

        boolean validateCity();

        boolean validateAddress2();

        boolean validateAddress1();

        boolean validateLastName();

        boolean validateFirstName();

        boolean validateCvv();

        boolean validateExpirationDate();

        /**
         * PaymentFragment passes true from the card-number text watcher after each non-empty edit.
         * It passes false when the field loses focus.
         */
        boolean validateCreditCardNumber(final boolean isDoneTruncatingNumber);

        /**
         * Called from the debounced continue-button click in PaymentFragment.
         */
        void reviewOrder();

        String getCardNotSupportedMsg();

        /**
         * Receives both the standard and the Amex CVV help texts. The returned string is shown as
         * the body of the CVV info dialog.
         */
        String formatCvvMessage(String normalMessage, String amexMessage);
    }

    public interface View {

        String getCreditCardNumber();

        String getCreditCardExpirationDate();

        String getCvv();

        String getFirstName();

        String getLastName();

        String getAddress1();

        String getAddress2();

        String getCity();

        String getState();

        String getZip();

        String getPhoneNumber();

        String getPin();

        void setCardNumber(String cardNumber);

        void setExpiration(String expiration);

        void setCvv(String cvv);

        void setFirstName(String firstName);

        void setLastName(String lastName);

        void setAddress1(String address1);

        void setAddress2(String address2);

        void setCity(String city);

        void setState(String state);

        void setZip(String zip);

        void setPhoneNumber(String phoneNumber);

        void setPin(String pin);

        void hideCvv();

        void hideAddress2();

        void hideState();

        void hidePin();

        /**
         * In PaymentFragment, true makes Next on the phone field and Done on the PIN field trigger
         * validation. False makes only Done on the phone field do so.
         */
        void setImeOptionsBehavior(boolean shouldPinFollowPhone);

        /**
         * Takes an Android InputType value, which is applied directly to the zip EditText.
         */
        void setZipInputType(int inputType);

        void setZipMaxLength(int length);

        void showScreenLoading(boolean show);

        void showCreditCardNumberError(ValidationError error);

        void showCreditCardExpirationDateError(ValidationError error);

        void showCvvError(ValidationError error);

        void showFirstNameError(ValidationError error);

        void showLastNameError(ValidationError error);

        void showAddress1Error(ValidationError error);

        void showAddress2Error(ValidationError error);

        void showCityError(ValidationError error);

        void showStateError(ValidationError error);

        void showZipError(ValidationError error);

        void showPhoneNumberError(ValidationError error);

        void showPinError(ValidationError error);

        /**
         * PaymentFragment turns the state field into a picker over this list and shows each
         * state's value as its label.
         */
        void updateStateSetting(List<StateSetting.Data.State> states);

        void showGetStatesError();

        void showGetLapsedProfileError();

        /**
         * The flags follow the form's top-to-bottom order. PaymentFragment scrolls to the first
         * false flag in this order and does nothing when all flags are true.
         */
        void scrollToFirstError(final boolean isValidCreditCardNumber,
                                final boolean isValidExpirationDate,
                                final boolean isValidCvv,
                                final boolean isValidFirstName,
                                final boolean isValidLastName,
                                final boolean isValidAddress1,
                                final boolean isValidAddress2,
                                final boolean isValidCity,
                                final boolean isValidState,
                                final boolean isValidZip,
                                final boolean isValidPhoneNumber,
                                final boolean isValidPin);

        void scrollToTop();
    }
}
