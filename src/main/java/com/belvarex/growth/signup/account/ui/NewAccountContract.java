/*
 * Defines the two interfaces that join the account-creation screen to its logic. The View reads
 * and fills the input fields and checkboxes, shows per-field errors, scrolls, and shows loading
 * and failure states. The Presenter, a BasePresenter, validates each field, copies field values
 * into the order details, and registers the user.
 */
package com.belvarex.growth.signup.account.ui;

import com.belvarex.foundation.ui.BasePresenter;
import com.belvarex.growth.common.model.ValidationError;

public class NewAccountContract {

  public interface View {

    void scrollToTop();

    void showLegalDisclaimer();

    String getFirstName();

    String getLastName();

    String getEmail();

    String getUsername();

    String getPassword();

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setEmail(String email);

    void setUsername(String username);

    void hideNewsLetterCheckbox();

    void setNewsLetterChecked(boolean isChecked);

    boolean isNewsLetterChecked();

    boolean isHealthChecked();

    void showFirstNameError(ValidationError error);

    void showLastNameError(ValidationError error);

    void showEmailError(ValidationError error);

    void showUsernameError(ValidationError error);

    void showPasswordError(ValidationError error);

    void showHealthError(boolean showError);

    /**
     * Each flag is true when its field is valid, so a false flag marks a field that failed
     * validation.
     */
    void scrollToFirstError(boolean firstNameValid, boolean lastNameValid,
        boolean usernameValid, boolean emailValid, boolean passwordValid);

    void showScreenLoading(boolean loading);

    void showLoginError();

    void showAccountCreationError();
  }

  public interface Presenter extends BasePresenter {

    void updateOrderDetailsFromFields();

    void registerUser();

    boolean validateHealth();

    boolean validateFirstName();

    boolean validateLastName();

    boolean validateEmail();

    /**
     * The fragment's focus listener passes true for the username and false for the password.
     */
    boolean validateUsername(boolean showErrors);

    boolean validatePassword(boolean showErrors);
  }
}
