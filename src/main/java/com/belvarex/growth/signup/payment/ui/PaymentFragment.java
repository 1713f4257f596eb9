/*
 * Renders the payment form and hands each user action to a PaymentPresenter. setupPresenter builds
 * that presenter from the navigator's current order details, locale-specific UI elements and a
 * state-list use case. wireUpViews binds every layout field, so View methods that touch a field
 * only work after it has run; the presenter is started again on every onResume. Leaving a field, a
 * keyboard action or a card-number edit triggers a presenter validation. The presenter's verdicts
 * come back as show...Error calls, which map each error kind to a string resource and hand it to
 * updateEditTextError. The state field is not typed into: it opens a picker over the list given to
 * updateStateSetting.
 */
package com.belvarex.growth.signup.payment.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.Locales;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.ui.widget.DebouncingOnClickListener;
import com.belvarex.growth.R;
import com.belvarex.growth.common.model.ValidationError;
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags;
import com.belvarex.growth.signup.analytics.optimizely.SignupOptimizelyTags;
import com.belvarex.growth.signup.common.api.SignupSettingsService;
import com.belvarex.growth.signup.common.model.OrderDetails;
import com.belvarex.growth.signup.common.model.ValidationErrorRes;
import com.belvarex.growth.signup.common.ui.SignupFragment;
import com.belvarex.growth.signup.payment.model.PaymentUiElements;
import com.belvarex.growth.signup.payment.model.StateSetting;
import com.belvarex.growth.signup.payment.usecase.GetStateSetting;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentFragment extends SignupFragment implements PaymentContract.View {

    /**
     * Assigned in setupPresenter. Every listener below calls through it, so it must be set before
     * any of them fire.
     */
    private PaymentContract.Presenter presenter;

    /**
     * These layouts are looked up in wireUpViews and stay null until then. Any getter, setter or
     * show method called earlier would throw on getEditText.
     */
    private TextInputLayout creditCardNumberLayout;
    private TextInputLayout expirationDateLayout;
    private TextInputLayout cvvLayout;
    /**
     * Hidden together with cvvLayout in hideCvv, so the info icon never stays visible without its
     * field.
     */
    private ImageView cvvIcon;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout address1Layout;
    private TextInputLayout address2Layout;
    private TextInputLayout cityLayout;
    private TextInputLayout stateLayout;
    private TextInputLayout zipLayout;
    private TextInputLayout phoneNumberLayout;
    private TextInputLayout pinLayout;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not only the first one, so whatever it does is repeated each
        // time the screen returns to the foreground.
        presenter.start();
    }

    @Override
    public String getTitle() {
        return getString(R.string.signup_payment_add_payment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_layout;
    }

    @Override
    protected void setupPresenter() {
        // The current value of the order-details subject is cast to OrderDetails. A value of
        // another type throws ClassCastException here, while null passes through unchanged.
        // GetStateSetting receives the IO scheduler, the Android main-thread scheduler and a
        // settings service built from this fragment's context.
        presenter = new PaymentPresenter(
                (OrderDetails) signupNavigator.getOrderDetailsSubject().getValue(),
                this,
                PaymentUiElements.read(requireContext(), signupNavigator.getCurrentLocale()),
                new GetStateSetting(Schedulers.io(), AndroidSchedulers.mainThread(), new SignupSettingsService(getContext())),
                signupNavigator
        );
    }

    @Override
    public void setupContinueButton(android.view.View rootView) {
        super.setupContinueButton(rootView);
        // Replaces the base class's click handling so that a continue tap goes through doClick to
        // reviewOrder.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                presenter.reviewOrder();
            }
        });
    }

    @Override
    protected void wireUpViews(android.view.View rootView) {
        // setupCvvDialog looks up cvv_info by itself, so it does not depend on
        // setupCreditCardViews having stored cvvIcon first.
        setupCreditCardViews(rootView);
        setupBillingAddressViews(rootView);
        setupCvvDialog(rootView);
    }

    private void setupCreditCardViews(android.view.View rootView) {
        creditCardNumberLayout = rootView.findViewById(R.id.credit_card_number);
        addCreditCardNumberListener();

        expirationDateLayout = rootView.findViewById(R.id.expiration_date);

        cvvLayout = rootView.findViewById(R.id.cvv);
        cvvIcon = rootView.findViewById(R.id.cvv_info);

        // Leaving any of these three fields validates it through validateField, which validates
        // the card number with false.
        registerFocusListeners(creditCardNumberLayout, expirationDateLayout, cvvLayout);
    }

    private void addCreditCardNumberListener() {
        creditCardNumberLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty change validates with true, including text written by
                // setCardNumber. Clearing the field triggers nothing here, so a missing number is
                // only reported by the focus-loss path.
                if (!TextUtils.isEmpty(s)) {
                    presenter.validateCreditCardNumber(true);
                }
            }
        });
    }

    @Override
    public void updateOrderDetails() {
        presenter.updateOrderDetails();
    }

    private void setupBillingAddressViews(android.view.View rootView) {
        firstNameLayout = rootView.findViewById(R.id.first_name);
        lastNameLayout = rootView.findViewById(R.id.last_name);
        address1Layout = rootView.findViewById(R.id.address1);
        address2Layout = rootView.findViewById(R.id.address2);
        cityLayout = rootView.findViewById(R.id.city);
        stateLayout = rootView.findViewById(R.id.state);
        zipLayout = rootView.findViewById(R.id.zip);
        phoneNumberLayout = rootView.findViewById(R.id.phone_number);
        pinLayout = rootView.findViewById(R.id.pin);

        // Called before the focus listeners are registered. The two mechanisms are independent,
        // because editor-action and focus-change listeners are separate slots on an EditText.
        setPhoneNumberImeOptions();

        // stateLayout is left out on purpose: it has no branch in validateField and is validated
        // when a picker row is chosen.
        registerFocusListeners(firstNameLayout, lastNameLayout, address1Layout, address2Layout, cityLayout, zipLayout, phoneNumberLayout, pinLayout);
    }

    private void setPhoneNumberImeOptions() {
        // For the Sweden locale, the phone field only gets the Next action and no validation
        // listener. Every other locale validates the phone number when Done is pressed. A later
        // setImeOptionsBehavior call replaces this listener, because an EditText keeps only one
        // editor-action listener.
        if (signupNavigator.isCurrentLocale(Locales.INSTANCE.getSWEDEN())) {
            phoneNumberLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            phoneNumberLayout.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateField(v.getId());
                }
                // Returning false leaves the action unconsumed, so the keyboard's normal Done or
                // Next handling still runs after validation.
                return false;
            });
        }
    }

    private void setupCvvDialog(android.view.View rootView) {
        // Hides the keyboard first so the dialog is not covered. The dialog body is whichever of
        // the two CVV texts formatCvvMessage returns.
        rootView.findViewById(R.id.cvv_info).setOnClickListener(v -> {
            UIUtil.hideKeyboard(v);
            UIUtil.alert(requireContext(), getString(R.string.signup_payment_cvv_title),
                    presenter.formatCvvMessage(getString(R.string.signup_payment_cvv_message), getString(R.string.signup_payment_cvv_message_amex)),
                    (dialogInterface, i) -> {
                        return;
                    });
        });
    }

    @Override
    public void updateStateSetting(List<StateSetting.Data.State> states) {
        // Each call replaces the state field's click listener and captures this particular states
        // list. Before the first call, tapping the field opens nothing, and the city Tab and Next
        // shortcuts below are not installed.
        EditText stateEditText = stateLayout.getEditText();
        stateEditText.setOnClickListener((view) -> {
            UIUtil.hideKeyboard(view);
            String currentStateValue = stateEditText.getText().toString();
            // Recomputed on every tap from the field's current text, so the highlighted row
            // follows the last choice. The value is -1 when the text matches no state, and
            // setSingleChoiceItems then checks no row.
            int prePosition = getPreviousStatePosition(states, currentStateValue);
            // getCount and getItem read straight from states rather than from the adapter's own
            // storage. For example, with states Ohio and Iowa and the field reading Iowa,
            // prePosition is 1, so row 1 is highlighted and row 0 is not.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1) {
                @Override
                public int getCount() {
                    return states.size();
                }

                @Override
                public String getItem(int i) {
                    return states.get(i).value();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // Highlight the currently selected state
                    if (position == prePosition) {
                        // Both branches set a color because rows can be recycled through
                        // convertView. Without the else branch, a reused highlighted row would
                        // keep the highlight.
                        view.setBackgroundColor(getResources().getColor(R.color.ww520));
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.ww500));
                    }

                    return view;
                }
            };
            new AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.payment_state_hint))
                    .setSingleChoiceItems(arrayAdapter, prePosition, (dialog, position) -> {
                        // The field receives the state's display value, not its id or
                        // abbreviation. It is validated, the dialog is dismissed, and focus then
                        // moves to the next view below.
                        stateEditText.setText(states.get(position).value());
                        presenter.validateState();
                        dialog.dismiss();
                        TextInputEditText next = (TextInputEditText) stateEditText.focusSearch(android.view.View.FOCUS_DOWN);
                        // focusSearch returns null when no focusable view lies below, in which
                        // case focus stays where it is.
                        if (next != null) {
                            next.requestFocus();
                            UIUtil.showKeyboard(next);
                        }
                    })
                    .create()
                    .show();
        });

        EditText cityEditText = cityLayout.getEditText();
        cityEditText.setOnKeyListener((view, keyCode, event) -> {
            // Reacting only on ACTION_DOWN keeps one Tab press from opening the picker twice, once
            // on key down and once on key up. Returning false lets the key event continue
            // normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_TAB)
                    stateEditText.callOnClick();
            }
            return false;
        });

        cityEditText.setOnEditorActionListener((view, keyCode, event) -> {
            // Pressing Next on the keyboard in the city field opens the state picker, just as a
            // tap on the state field would.
            if (keyCode == EditorInfo.IME_ACTION_NEXT) {
                stateEditText.callOnClick();
            }
            return false;
        });
    }

    /**
     * Scans the whole list, so when several states share a value, the last match decides; indexOf
     * on that state then gives its index. The comparison is exact and case-sensitive. For example,
     * with the values Ohio and Iowa, Iowa gives 1 and an empty string gives -1.
     */
    private int getPreviousStatePosition(List<StateSetting.Data.State> states, String value) {
        int position = -1;
        for (StateSetting.Data.State state : states) {
            if (state.value().equals(value)) {
                position = states.indexOf(state);
            }
        }
        return position;
    }

    /**
     * Each field validates itself when it loses focus. This replaces any focus listener set on the
     * EditText before.
     */
    private void registerFocusListeners(final TextInputLayout... textviews) {
        for (TextInputLayout textInputLayout : textviews) {
            textInputLayout.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    validateField(view.getId());
                }
            });
        }
    }

    /**
     * Compares the inner EditText ids, not the layout ids. An id with no branch, such as the state
     * field's, is ignored, and the card number is validated with false on this path.
     */
    private void validateField(int fieldId) {
        if (fieldId == R.id.credit_card_number_view) {
            presenter.validateCreditCardNumber(false);
        } else if (fieldId == R.id.expiration_date_view) {
            presenter.validateExpirationDate();
        } else if (fieldId == R.id.cvv_view) {
            presenter.validateCvv();
        } else if (fieldId == R.id.first_name_view) {
            presenter.validateFirstName();
        } else if (fieldId == R.id.last_name_view) {
            presenter.validateLastName();
        } else if (fieldId == R.id.address1_view) {
            presenter.validateAddress1();
        } else if (fieldId == R.id.address2_view) {
            presenter.validateAddress2();
        } else if (fieldId == R.id.city_view) {
            presenter.validateCity();
        } else if (fieldId == R.id.zip_view) {
            presenter.validateZip();
        } else if (fieldId == R.id.phone_number_view) {
            presenter.validatePhoneNumber();
        } else if (fieldId == R.id.pin_view) {
            presenter.validatePin();
        }
    }

    @Override
    public String getCreditCardNumber() {
        return creditCardNumberLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getCreditCardExpirationDate() {
        return expirationDateLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getCvv() {
        return cvvLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getFirstName() {
        return firstNameLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return lastNameLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getAddress1() {
        return address1Layout.getEditText().getText().toString().trim();
    }

    @Override
    public String getAddress2() {
        return address2Layout.getEditText().getText().toString().trim();
    }

    @Override
    public String getCity() {
        return cityLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getState() {
        return stateLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getZip() {
        return zipLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumberLayout.getEditText().getText().toString().trim();
    }

    @Override
    public String getPin() {
        // Unlike the other getters, this one does not trim, so leading and trailing spaces in the
        // PIN reach the presenter.
        return pinLayout.getEditText().getText().toString();
    }

    @Override
    public void setCardNumber(String cardNumber) {
        // Setting non-empty text fires the card-number TextWatcher, which runs
        // validateCreditCardNumber(true) as a side effect.
        creditCardNumberLayout.getEditText().setText(cardNumber);
    }

    @Override
    public void setExpiration(String expiration) {
        expirationDateLayout.getEditText().setText(expiration);
    }

    @Override
    public void setCvv(String cvv) {
        cvvLayout.getEditText().setText(cvv);
    }

    @Override
    public void setFirstName(String firstName) {
        firstNameLayout.getEditText().setText(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        lastNameLayout.getEditText().setText(lastName);
    }

    @Override
    public void setAddress1(String address1) {
        address1Layout.getEditText().setText(address1);
    }

    @Override
    public void setAddress2(String address2) {
        address2Layout.getEditText().setText(address2);
    }

    @Override
    public void setCity(String city) {
        cityLayout.getEditText().setText(city);
    }

    @Override
    public void setState(String state) {
        stateLayout.getEditText().setText(state);
    }

    @Override
    public void setZip(String zip) {
        zipLayout.getEditText().setText(zip);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        phoneNumberLayout.getEditText().setText(phoneNumber);
    }

    @Override
    public void setPin(final String pin) {
        pinLayout.getEditText().setText(pin);
    }

    @Override
    public void hideCvv() {
        // Uses INVISIBLE, which keeps the space in the layout, whereas the other hide methods use
        // GONE and remove the field from it.
        cvvLayout.setVisibility(android.view.View.INVISIBLE);
        cvvIcon.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void hideAddress2() {
        address2Layout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void hideState() {
        stateLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void hidePin() {
        pinLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setImeOptionsBehavior(final boolean shouldPinFollowPhone) {
        // Installs only the validation listeners; the IME action types themselves are not changed
        // here. With false, the PIN field gets no editor-action listener from this method.
        if (shouldPinFollowPhone) {
            setFieldToImeOption(phoneNumberLayout, EditorInfo.IME_ACTION_NEXT);
            setFieldToImeOption(pinLayout, EditorInfo.IME_ACTION_DONE);
        } else {
            setFieldToImeOption(phoneNumberLayout, EditorInfo.IME_ACTION_DONE);
        }
    }

    private void setFieldToImeOption(final TextInputLayout fieldLayout, final int imeActionId) {
        // imeActionId is captured per field, so each field validates only on its own action.
        // Returning false keeps the default action handling.
        fieldLayout.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == imeActionId) {
                validateField(v.getId());
            }
            return false;
        });
    }

    @Override
    public void setZipInputType(int inputType) {
        zipLayout.getEditText().setInputType(inputType);
    }

    @Override
    public void setZipMaxLength(int length) {
        // setFilters replaces every filter already on the zip field with this one length limit.
        zipLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    public void showCreditCardNumberError(ValidationError error) {
        // The card number only defines messages for the missing and invalid cases. Error kinds
        // without a resource here are left to updateEditTextError.
        ValidationErrorRes creditCardNumberErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_credit_card_missing)
                .setInvalid(R.string.signup_payment_error_credit_card_invalid)
                .build();
        updateEditTextError(creditCardNumberLayout, error, creditCardNumberErrorRes);
    }

    @Override
    public void showCreditCardExpirationDateError(ValidationError error) {
        ValidationErrorRes expirationErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_expiration_missing)
                .setInvalid(R.string.signup_payment_error_expiration_invalid)
                .build();
        updateEditTextError(expirationDateLayout, error, expirationErrorRes);
    }

    @Override
    public void showCvvError(ValidationError error) {
        ValidationErrorRes cvvErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_cvv_missing)
                .setTooShort(R.string.signup_payment_error_cvv_too_short)
                .build();
        updateEditTextError(cvvLayout, error, cvvErrorRes);
    }

    @Override
    public void showFirstNameError(ValidationError error) {
        ValidationErrorRes firstNameErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_reg_error_no_first_name)
                .setInvalid(R.string.signup_reg_error_invalid_name)
                .build();
        updateEditTextError(firstNameLayout, error, firstNameErrorRes);
    }

    @Override
    public void showLastNameError(ValidationError error) {
        ValidationErrorRes lastNameErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_reg_error_no_last_name)
                .setInvalid(R.string.signup_reg_error_invalid_name)
                .build();
        updateEditTextError(lastNameLayout, error, lastNameErrorRes);
    }

    @Override
    public void showAddress1Error(ValidationError error) {
        ValidationErrorRes address1ErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_address_missing)
                .setInvalid(R.string.signup_payment_error_address_invalid)
                .build();
        updateEditTextError(address1Layout, error, address1ErrorRes);
    }

    @Override
    public void showAddress2Error(ValidationError error) {
        ValidationErrorRes address2ErrorRes = ValidationErrorRes.builder()
                .setInvalid(R.string.signup_payment_error_address_invalid)
                .build();
        updateEditTextError(address2Layout, error, address2ErrorRes);
    }

    @Override
    public void showCityError(ValidationError error) {
        ValidationErrorRes cityErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_city_missing)
                .setInvalid(R.string.signup_payment_error_city_invalid)
                .build();
        updateEditTextError(cityLayout, error, cityErrorRes);
    }

    @Override
    public void showStateError(ValidationError error) {
        ValidationErrorRes stateErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_state_missing)
                .setInvalid(R.string.signup_payment_error_state_invalid)
                .build();
        updateEditTextError(stateLayout, error, stateErrorRes);
    }

    @Override
    public void showZipError(ValidationError error) {
        ValidationErrorRes zipErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_zip_missing)
                .setTooShort(R.string.signup_payment_error_zip_too_short)
                .setInvalid(R.string.signup_payment_error_zip_invalid).build();
        updateEditTextError(zipLayout, error, zipErrorRes);
    }

    @Override
    public void showPhoneNumberError(ValidationError error) {
        ValidationErrorRes phoneNumberErrorRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_error_phone_number_missing)
                .setTooShort(R.string.signup_payment_error_phone_number_too_short)
                .setInvalid(R.string.signup_payment_error_phone_number_invalid)
                .build();
        updateEditTextError(phoneNumberLayout, error, phoneNumberErrorRes);
    }

    @Override
    public void showPinError(ValidationError error) {
        // The too-short and invalid errors share the same PIN message.
        ValidationErrorRes pinErrRes = ValidationErrorRes.builder()
                .setRequired(R.string.signup_payment_pin_missing)
                .setTooShort(R.string.signup_payment_pin_invalid)
                .setInvalid(R.string.signup_payment_pin_invalid)
                .build();
        updateEditTextError(pinLayout, error, pinErrRes);
    }

    @Override
    public void scrollToFirstError(final boolean isValidCreditCardNumber,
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
                                   final boolean isValidPin) {
        // Checks run in form order, so the topmost failing field wins. For example, if both the
        // expiration date and the city are invalid, the screen scrolls to the expiration date.
        if (!isValidCreditCardNumber) {
            scrollUpToErrorField(creditCardNumberLayout);
        } else if (!isValidExpirationDate) {
            scrollUpToErrorField(expirationDateLayout);
        } else if (!isValidCvv) {
            scrollUpToErrorField(cvvLayout);
        } else if (!isValidFirstName) {
            scrollUpToErrorField(firstNameLayout);
        } else if (!isValidLastName) {
            scrollUpToErrorField(lastNameLayout);
        } else if (!isValidAddress1) {
            scrollUpToErrorField(address1Layout);
        } else if (!isValidAddress2) {
            scrollUpToErrorField(address2Layout);
        } else if (!isValidCity) {
            scrollUpToErrorField(cityLayout);
        } else if (!isValidState) {
            scrollUpToErrorField(stateLayout);
        } else if (!isValidZip) {
            scrollUpToErrorField(zipLayout);
        } else if (!isValidPhoneNumber) {
            scrollUpToErrorField(phoneNumberLayout);
        } else if (!isValidPin) {
            scrollUpToErrorField(pinLayout);
        }
    }

    @Override
    public String getNotSupportedMsg() {
        // The base class reads this message, and it comes straight from the presenter.
        return presenter.getCardNotSupportedMsg();
    }

    @Override
    public void showGetLapsedProfileError() {
        // Unlike the states error below, this goes through the base class's error-and-logout path.
        showErrorAndLogout(
                getString(R.string.signup_payment_error_member_profile_title),
                getString(R.string.signup_payment_error_member_profile_body));
    }

    @Override
    public void showGetStatesError() {
        // The dialog's button sends the user back to plan selection instead of leaving them on
        // this form.
        UIUtil.alert(requireContext(),
                getString(R.string.signup_payment_states_error_title),
                getString(R.string.signup_payment_states_error_body),
                (dialogInterface, i) -> signupNavigator.goBackToPlanSelection());
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // Records the page once with the A/B testing helper and once with analytics, along with
        // the helper's attribute map.
        abTestingHelper.trackPage(SignupOptimizelyTags.Page.PAYMENT);
        analytics.trackPageName(
                SignupAnalyticsTags.Page.PAYMENT.value,
                analyticsHelper.getAttributesMap()
        );
    }
}
