/*
 * An Android fragment that implements the account-creation View and hands every user action to a
 * NewAccountPresenter it builds itself. When an input loses focus, when either checkbox is
 * clicked, and when continue is tapped, the fragment calls the presenter to validate fields or
 * register the user. The presenter calls back through the View methods here to read trimmed
 * values, show errors and scroll. currentFocusedField is the state shared between the focus
 * listeners and the checkbox clicks, so the last field edited is validated when a checkbox is
 * clicked. On create, and after any successful activity result, a logged-in and registered user is
 * sent straight to payment.
 */
package com.belvarex.growth.signup.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextExtensionsKt;
import com.belvarex.foundation.ui.widget.DebouncingOnClickListener;
import com.belvarex.growth.R;
import com.belvarex.growth.common.LinkExtensions;
import com.belvarex.growth.common.ViewExtensions;
import com.belvarex.growth.common.model.ValidationError;
import com.belvarex.growth.signup.SignupActivity;
import com.belvarex.growth.signup.account.api.RegistrationService;
import com.belvarex.growth.signup.account.model.AccountUiElements;
import com.belvarex.growth.signup.account.usecase.CheckUsername;
import com.belvarex.growth.signup.account.usecase.RegisterUser;
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags;
import com.belvarex.growth.signup.analytics.optimizely.SignupOptimizelyTags;
import com.belvarex.growth.signup.common.model.ValidationErrorRes;
import com.belvarex.growth.signup.common.ui.SignupFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAccountFragment extends SignupFragment implements NewAccountContract.View {

  /**
   * Assigned in setupPresenter; every listener and updateOrderDetails dereferences it.
   */
  private NewAccountContract.Presenter presenter;

  private TextInputLayout firstNameLayout;
  private TextInputLayout lastNameLayout;
  private TextInputLayout emailLayout;
  private TextInputLayout userNameLayout;
  private TextInputLayout passwordLayout;
  private TextView userNameHelpLabel;
  private TextView passwordHelpLabel;
  private TextView healthErrorText;
  private TextView legalTextView;
  private CheckBox newsLetterCheckBox;
  private CheckBox healthCheckBox;

  // Last focused input field; validated when one of the checkboxes is clicked.
  private View currentFocusedField;

  public static NewAccountFragment newInstance() {
    return new NewAccountFragment();
  }

  @Override
  public String getTitle() {
    return getString(R.string.signup_reg_create_your_account);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.new_account_layout;
  }

  @Override
  protected void setupPresenter() {
    // Uses the order details the navigator's subject holds now and the UI elements for its current
    // locale. Each use case gets its own RegistrationService, does its work on the io scheduler
    // and delivers results on the Android main thread.
    presenter = new NewAccountPresenter(signupNavigator.getOrderDetailsSubject().getValue(),
        AccountUiElements.read(requireContext(), signupNavigator.getCurrentLocale()),
        new CheckUsername(Schedulers.io(), AndroidSchedulers.mainThread(),
            new RegistrationService(requireContext().getApplicationContext())),
        new RegisterUser(Schedulers.io(), AndroidSchedulers.mainThread(),
            new RegistrationService(requireContext().getApplicationContext())),
        this,
        analyticsHelper,
        signupNavigator);

    // Called last, so the presenter starts with this view and all its collaborators already in
    // place.
    presenter.start();
  }

  @Override
  public void setupContinueButton(android.view.View continueView) {
    super.setupContinueButton(continueView);
    // setOnClickListener replaces any listener set by super, so continue taps go only to
    // registerUser.
    continueButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        presenter.registerUser();
      }
    });
  }

  @Override
  public void onViewCreated(android.view.View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super so the host activity's toolbar is set up each time this view is created.
    resetToolbarForFragment();
  }

  // Applies this screen's toolbar colors and navigation icon, and removes the first child
  // view of the collapsing toolbar.
  private void resetToolbarForFragment() {
    // Assumes the host is a SignupActivity; any other host throws ClassCastException here.
    SignupActivity signupActivity = (SignupActivity) (getActivity());
    signupActivity.getCollapsingToolbar()
        .setContentScrimColor(ContextCompat.getColor(signupActivity, R.color.ww500));
    signupActivity.setToolBarTextColor(ContextCompat.getColor(signupActivity, R.color.ww000));
    signupActivity.setToolBarNavigationDrawable(
        ContextCompat.getDrawable(signupActivity, R.drawable.ic_arrow_back_tinted));
    // Removes whatever is the first child at the time, so each run removes one more child.
    signupActivity.getCollapsingToolbar().removeViewAt(0);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called; the menu override
    // then adds no items.
    setHasOptionsMenu(true);
    // Runs before any view exists, so a registered user can go on to payment without filling this
    // form.
    checkUserRegisteredAndLoggedIn();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Remove default menu from super
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The login item is reported as handled without doing anything; any other item returns false.
    return item.getItemId() == R.id.login;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // requestCode is not checked, so any activity that returns RESULT_OK triggers the login check
    // again.
    if (resultCode == Activity.RESULT_OK) {
      checkUserRegisteredAndLoggedIn();
    }
  }

  @Override
  protected void wireUpViews(android.view.View view) {
    legalTextView = view.findViewById(R.id.legal_disclaimer_registration);

    setupUserDetailViews(view);
    setupNewsLetterView(view);
    setupHealthViews(view);
    // Must come after setupUserDetailViews, which assigns the username and password layouts it
    // reads.
    setupPasswordViewBehavior();
  }

  private void checkUserRegisteredAndLoggedIn() {
    if (BaseApplicationKt.appComponentOf(this).authFacade().isLoggedIn()) {

      // A null user or one not registered stays on this screen.
      User user = BaseApplicationKt.appComponentOf(this).userManager().getUserBlocking();
      if (user != null && user.isRegistered()) {
        signupNavigator.toPaymentFragment();
      }
    }
  }

  private void setupUserDetailViews(android.view.View view) {
    firstNameLayout = view.findViewById(R.id.first_name);
    lastNameLayout = view.findViewById(R.id.last_name);
    emailLayout = view.findViewById(R.id.email);
    userNameLayout = view.findViewById(R.id.username);
    userNameHelpLabel = view.findViewById(R.id.username_visible_label);
    passwordLayout = view.findViewById(R.id.password);
    passwordHelpLabel = view.findViewById(R.id.password_help_text);

    // userNameLayout is passed twice; the second setOnFocusChangeListener replaces the first, so
    // the field keeps one listener.
    registerFocusListeners(firstNameLayout, lastNameLayout, userNameLayout, emailLayout,
        userNameLayout, passwordLayout);
  }

  private void registerFocusListeners(TextInputLayout... profileInputLayouts) {
    for (TextInputLayout profileInputLayout : profileInputLayouts) {
      profileInputLayout.getEditText()
          .setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
              // show the user name help label while no error is displayed
              if (profileInputLayout == userNameLayout && !profileInputLayout.isErrorEnabled()) {
                userNameHelpLabel.setVisibility(android.view.View.VISIBLE);
                onEditScrollToView(userNameHelpLabel);
              } else {
                onEditScrollToView(profileInputLayout);
              }

              // Stores the EditText, not the layout, so its id matches the *_view ids that
              // validateField checks.
              currentFocusedField = profileInputLayout.getEditText();
            } else {
              // The help label is hidden when any field loses focus, then that field is validated
              // by its EditText id.
              userNameHelpLabel.setVisibility(android.view.View.GONE);
              validateField(v.getId());
            }
          });
    }
  }

  /**
   * Maps EditText ids to presenter checks; any other id does nothing.
   */
  private void validateField(@IdRes int id) {
    if (id == R.id.first_name_view) {
      presenter.validateFirstName();
    } else if (id == R.id.last_name_view) {
      presenter.validateLastName();
    } else if (id == R.id.email_view) {
      presenter.validateEmail();
    } else if (id == R.id.username_view) {
      presenter.validateUsername(true);
    } else if (id == R.id.password_view) {
      presenter.validatePassword(false);
    }
  }

  private void setupNewsLetterView(android.view.View view) {
    newsLetterCheckBox = view.findViewById(R.id.newsletter);

    newsLetterCheckBox.setOnClickListener(viewClicked -> {
      // currentFocusedField is only ever assigned, never cleared, so every later click validates
      // the last focused field again. The keyboard is hidden only in this branch.
      if (currentFocusedField != null) {
        int id = currentFocusedField.getId();
        validateField(id);
        UIUtil.hideKeyboard(viewClicked);
      }
    });
  }

  private void setupHealthViews(android.view.View view) {
    healthCheckBox = view.findViewById(R.id.health_check);
    healthErrorText = view.findViewById(R.id.health_error);

    android.view.View healthCheckInfo = view.findViewById(R.id.health_check_info);
    healthCheckInfo.setOnClickListener(viewClicked -> {
      UIUtil.hideKeyboard(viewClicked);
      // OK only closes the dialog; learn more opens a web page, with no header or footer, at a URL
      // built from a string resource.
      UIUtil.alert(getContext(),
          getString(R.string.signup_reg_health_check_info_title),
          getString(R.string.signup_reg_health_check_info_message),
          getString(R.string.ok), (dialog, which) -> {
          },
          null, null,
          getString(R.string.signup_reg_health_info_learn_more),
          (dialog, which) -> CustomWebViewActivity
              .startWithNoHeaderAndFooter(requireActivity(),
                  R.string.signup_reg_health_info_learn_more,
                  ContextExtensionsKt.buildWebUrl(requireActivity(),
                      new int[]{R.string.url_health_info_learn_more}, null),
                  false,
                  null));
    });

    healthCheckBox.setOnClickListener(viewClicked -> {
      if (currentFocusedField != null) {
        int id = currentFocusedField.getId();
        validateField(id);
        UIUtil.hideKeyboard(viewClicked);
      }
      // Health validation runs on every click, after any pending field validation, whether or not
      // a field had focus.
      presenter.validateHealth();
    });
  }

  private void setupPasswordViewBehavior() {
    EditText usernameEditText = userNameLayout.getEditText();
    EditText passwordEditText = passwordLayout.getEditText();

    // The password layout and its EditText both take the username field's typeface.
    passwordLayout.setTypeface(usernameEditText.getTypeface());
    passwordEditText.setTypeface(usernameEditText.getTypeface());

    passwordEditText.setOnKeyListener((v, keyCode, event) -> {
      // The key action is not checked, so both the down and up events of Enter are consumed here.
      // If hideNewsLetterCheckbox has made the checkbox GONE, it can't take focus.
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
        UIUtil.hideKeyboard(v);
        newsLetterCheckBox.requestFocus();
        return true;
      }
      return false;
    });
  }

  @Override
  public void showLegalDisclaimer() {
    // The same resource is passed as both the link text and the link target.
    SpannableString legalText = LinkExtensions
        .addClickableLinkToEmail(requireActivity(),
            R.string.signup_reg_legal_disclaimer_registration_text,
            R.string.signup_reg_legal_disclaimer_registration_link,
            R.string.signup_reg_legal_disclaimer_registration_link);

    ViewExtensions.showLinkText(legalTextView, legalText);
  }

  @Override
  public String getFirstName() {
    // Each getter trims, so the presenter never sees leading or trailing spaces. For example, "
    // Ann " becomes "Ann".
    return firstNameLayout.getEditText().getText().toString().trim();
  }

  @Override
  public String getLastName() {
    return lastNameLayout.getEditText().getText().toString().trim();
  }

  @Override
  public String getEmail() {
    return emailLayout.getEditText().getText().toString().trim();
  }

  @Override
  public String getUsername() {
    return userNameLayout.getEditText().getText().toString().trim();
  }

  @Override
  public String getPassword() {
    // The password is trimmed too, so spaces at either end are dropped before validation and
    // registration.
    return passwordLayout.getEditText().getText().toString().trim();
  }

  @Override
  public void setFirstName(String firstName) {
    // The setters write values as given, without trimming.
    firstNameLayout.getEditText().setText(firstName);
  }

  @Override
  public void setLastName(String lastName) {
    lastNameLayout.getEditText().setText(lastName);
  }

  @Override
  public void setEmail(String email) {
    emailLayout.getEditText().setText(email);
  }

  @Override
  public void setUsername(String username) {
    userNameLayout.getEditText().setText(username);
  }

  @Override
  public void hideNewsLetterCheckbox() {
    newsLetterCheckBox.setVisibility(android.view.View.GONE);
  }

  @Override
  public void setNewsLetterChecked(boolean isChecked) {
    newsLetterCheckBox.setChecked(isChecked);
  }

  @Override
  public boolean isNewsLetterChecked() {
    return newsLetterCheckBox.isChecked();
  }

  @Override
  public boolean isHealthChecked() {
    return healthCheckBox.isChecked();
  }

  @Override
  public void showFirstNameError(ValidationError error) {
    // The ValidationErrorRes maps each error kind to its message resource for updateEditTextError;
    // first and last name share the invalid-name message.
    ValidationErrorRes validationErrorRes = ValidationErrorRes.builder()
        .setRequired(R.string.signup_reg_error_no_first_name)
        .setInvalid(R.string.signup_reg_error_invalid_name)
        .build();
    updateEditTextError(firstNameLayout, error, validationErrorRes);
  }

  @Override
  public void showLastNameError(ValidationError error) {
    ValidationErrorRes validationErrorRes = ValidationErrorRes.builder()
        .setRequired(R.string.signup_reg_error_no_last_name)
        .setInvalid(R.string.signup_reg_error_invalid_name)
        .build();
    updateEditTextError(lastNameLayout, error, validationErrorRes);
  }

  @Override
  public void showEmailError(ValidationError error) {
    ValidationErrorRes validationErrorRes = ValidationErrorRes.builder()
        .setRequired(R.string.signup_reg_error_no_email)
        .setInvalid(R.string.signup_reg_error_invalid_email)
        .build();
    updateEditTextError(emailLayout, error, validationErrorRes);
  }

  @Override
  public void showUsernameError(ValidationError error) {
    // Only the username adds a not-available message, for a name that is already taken.
    ValidationErrorRes validationErrorRes = ValidationErrorRes.builder()
        .setRequired(R.string.signup_reg_error_no_username)
        .setTooShort(R.string.signup_reg_error_too_short_username)
        .setInvalid(R.string.signup_reg_error_requirements_username)
        .setNotAvailable(R.string.signup_reg_error_taken_username)
        .build();
    updateEditTextError(userNameLayout, error, validationErrorRes);
  }

  @Override
  public void showPasswordError(ValidationError error) {
    ValidationErrorRes validationErrorRes = ValidationErrorRes.builder()
        .setRequired(R.string.signup_reg_error_no_password)
        .setTooShort(R.string.signup_reg_error_too_short_password)
        .setInvalid(R.string.signup_reg_error_invalid_password)
        .build();
    updateEditTextError(passwordLayout, error, validationErrorRes);
    // The help text shows only on NO_ERROR, so it and the error message never show at once.
    passwordHelpLabel.setVisibility(
        error == ValidationError.NO_ERROR ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  @Override
  public void showHealthError(boolean showError) {
    updateCheckboxError(healthErrorText, showError);
  }

  @Override
  public void scrollToFirstError(boolean firstName, boolean lastName, boolean username,
      boolean email, boolean password) {
    // Checks run in screen order, with email before username even though the parameters list
    // username first, and only the first invalid field is scrolled to. For example, username=false
    // and email=false scrolls to email; all true scrolls nowhere.
    if (!firstName) {
      scrollUpToErrorField(firstNameLayout);
    } else if (!lastName) {
      scrollUpToErrorField(lastNameLayout);
    } else if (!email) {
      scrollUpToErrorField(emailLayout);
    } else if (!username) {
      scrollUpToErrorField(userNameLayout);
    } else if (!password) {
      scrollUpToErrorField(passwordLayout);
    }
  }

  @Override
  public void showAccountCreationError() {
    showError(getString(R.string.signup_reg_error_account_creation_title),
        getString(R.string.signup_reg_error_account_creation_body));
  }

  @Override
  public void showLoginError() {
    // Unlike the account-creation error, this one also logs the user out.
    showErrorAndLogout(getString(R.string.signup_reg_error_login_title),
        getString(R.string.signup_reg_error_login_body));
  }

  @Override
  public void updateOrderDetails() {
    // Copies the current field values into the order details through the presenter.
    presenter.updateOrderDetailsFromFields();
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
    // The same page is recorded twice: once for A/B testing, and once for analytics with the
    // helper's attribute map.
    abTestingHelper.trackPage(SignupOptimizelyTags.Page.REGISTRATION);
    analytics.trackPageName(SignupAnalyticsTags.Page.REGISTRATION.value,
        analyticsHelper.getAttributesMap());
  }
}
