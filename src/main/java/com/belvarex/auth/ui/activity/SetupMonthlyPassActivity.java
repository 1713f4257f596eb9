/*
 * Lets a user pick a username and password for a monthly pass whose number, registration number
 * and id arrive as intent extras set by startWith. onCreate reads the extras and wires the views.
 * The agree button, or the keyboard's done action, runs startSetupProcess, which checks both
 * fields locally and then calls the shared AuthServicesFacade activate service with the stored id.
 * While the request runs, updateUi swaps the form for a progress bar. A successful result saves
 * the credentials, starts the application's login flow and closes the screen, while a rejection or
 * error shows an alert and restores the form.
 */
package com.belvarex.auth.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvarex.auth.R;
import com.belvarex.auth.api.AuthServicesFacade;
import com.belvarex.auth.networking.model.ActivationResult;
import com.belvarex.auth.ui.CommonHeaderManager;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.util.UIUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * Activity to handle the activation of a monthly pass number.
 */
public class SetupMonthlyPassActivity extends BaseActivity {

  /**
   * Intent extra keys written by startWith and read back by onCreate and wireUpViews, so all three
   * must use the same constants.
   */
  private static final String EXTRA_MONTHLY_PASS_NUMBER = "extraMonthlyPassNumber";
  private static final String EXTRA_REGISTRATION_NUMBER = "extraRegistrationNumber";
  private static final String EXTRA_UUID = "extraUuid";
  private static final String EXTRA_IS_DEEP_LINK = "extraIsDeepLink";
  private EditText usernameView;
  private EditText passwordView;
  private ProgressBar setupProgressBar;
  private LinearLayout setupLayout;
  private Button agreeView;
  private CommonHeaderManager commonHeaderManager;
  /**
   * Read in onCreate; when true, updateUi keeps the header's back arrow hidden even in the input
   * state.
   */
  private boolean isDeepLink;
  /**
   * Pass id taken from the launching intent and sent unchanged with the activation request.
   */
  private String uuid;

  /**
   * Launches this screen from the given activity, with all four values carried as intent extras.
   */
  public static void startWith(@NonNull Activity activity, @NonNull String monthlyPassNumber, @NonNull String registrationNumber, @NonNull String uuid, boolean isDeepLink) {
    Intent intent = new Intent(activity, SetupMonthlyPassActivity.class);
    intent.putExtra(EXTRA_MONTHLY_PASS_NUMBER, monthlyPassNumber);
    intent.putExtra(EXTRA_REGISTRATION_NUMBER, registrationNumber);
    intent.putExtra(EXTRA_UUID, uuid);
    intent.putExtra(EXTRA_IS_DEEP_LINK, isDeepLink);
    activity.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate so the screen opens with a fade instead of the default
    // transition.
    overridePendingTransition(android.R.anim.fade_in,
        android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    // Must be read before updateUi(true) below, which uses it to decide whether the back arrow
    // shows.
    isDeepLink = getIntent().getBooleanExtra(EXTRA_IS_DEEP_LINK, false);
    View contentView = getLayoutInflater().inflate(R.layout.monthly_pass_setup_layout, null);
    // Views are wired before updateUi runs, since updateUi uses the progress bar, layout and
    // header manager that wireUpViews assigns.
    wireUpViews(contentView);
    setContentView(contentView);
    updateUi(true);
  }

  /**
   * Left empty, so this screen tracks no page name.
   */
  @Override protected void trackPageName(AbstractAnalytics pageName) {
  }

  /**
   * Find all views, set listeners based on local variables.
   */
  private void wireUpViews(@NonNull View contentView) {
    setupLayout = (LinearLayout) contentView.findViewById(R.id.setup_layout);
    setupProgressBar = (ProgressBar) contentView.findViewById(R.id.setup_progress);

    Intent intent = getIntent();
    String monthlyPassNumber = intent.getStringExtra(EXTRA_MONTHLY_PASS_NUMBER);
    TextView monthlyPassNumberView =
        (TextView) contentView.findViewById(R.id.monthly_pass_number_value);
    monthlyPassNumberView.setText(monthlyPassNumber);

    String registrationNumber = intent.getStringExtra(EXTRA_REGISTRATION_NUMBER);
    TextView registrationNumberView =
        (TextView) contentView.findViewById(R.id.registration_number_value);
    registrationNumberView.setText(registrationNumber);

    uuid = intent.getStringExtra(EXTRA_UUID);

    usernameView = (EditText) contentView.findViewById(R.id.setup_username_edit_text);
    passwordView = (EditText) contentView.findViewById(R.id.setup_password_edit_text);

    // The done key takes the same path as tapping the agree button. agreeView is read only when
    // the key is pressed, and by then it has been assigned further down.
    passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
          agreeView.performClick();
          handled = true;
        }
        return handled;
      }
    });

    // The whole terms text view is clickable and opens the terms link; only the button wording
    // inside it is underlined.
    setTextViewLink(this, R.string.setup_screen_terms, R.string.setup_screen_terms_button,
        (TextView) contentView.findViewById(R.id.setup_screen_terms), new View.OnClickListener() {
          @Override public void onClick(View v) {
            openCustomTab(Uri.parse(getString(R.string.setup_screen_terms_link)));
          }
        });

    agreeView = (Button) contentView.findViewById(R.id.agree_button);
    agreeView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startSetupProcess();
      }
    });

    // Created here so updateUi can toggle the header's back arrow and developer-mode control;
    // tapping the back arrow simply closes this screen.
    commonHeaderManager = new CommonHeaderManager(this, new AuthFeatureManager(), contentView, false);
    commonHeaderManager.setParentArrowListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Given a full, string containing a phrase, control the formatting of a link using the given parameters.
   *
   * @param context the context
   * @param fullStringResId the full string that should be turned into a link
   * @param subStringResId a substring from fullStringValue that will be formatted as the clickable link
   * @param linkView the textview this is being formatted on
   * @param linkListener the click listener for the link
   */
  public static void setTextViewLink(Context context, @StringRes int fullStringResId,
      @StringRes int subStringResId, TextView linkView, View.OnClickListener linkListener) {

    String fullStringValue = context.getString(fullStringResId);
    SpannableString spannableString = new SpannableString(fullStringValue);

    // for link with no specific string, set fullStringResId value to be the whole string, and set 0 for subStringResId
    if (subStringResId != 0) {
      String subStringValue = context.getString(subStringResId);

      int cursePos = fullStringValue.indexOf(subStringValue);
      if (cursePos != -1) {
        int endCursPos = cursePos + subStringValue.length();
        spannableString.setSpan(new UnderlineSpan(), cursePos, endCursPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    linkView.setText(spannableString);
    // The listener is set on the whole view, not just on the underlined span.
    linkView.setOnClickListener(linkListener);
  }

  /**
   * Validate the username and password the user has created meets the proper requirements.
   *
   * @param username username for regex check
   * @param password password for regex check
   * @return true if both the username and password have allowed characters and are >= 6 characters
   */
  private boolean validateFields(String username, String password) {
    boolean fieldIsValid = true;
    // Usernames need at least six characters, drawn from ASCII letters, digits, the listed
    // accented letters, underscore, dot and hyphen.
    String usernameRegex = "^[a-zA-Z0-9ÄÅäÖößÜüéùûÿàâåçèêéëïîôz"
        + "ñáíóúÙÛŸÀÂÇÈÉÊËÏÎÔ"
        + "_.-"
        + "]{6,}$";

    // Passwords need at least six ASCII letters or digits, with at least one of each. For example,
    // "abcdef" fails the digit lookahead while "abc123" passes.
    String passwordRegex = "^(?=.*[a-zA-Z])(?=.*\\d)[A-Za-z\\d]{6,}";


    // check username meets regex
    if (!(isMatch(username, usernameRegex))) {
      fieldIsValid = false;
      UIUtil.alert(SetupMonthlyPassActivity.this, getString(R.string.username_invalid_title),
          getString(R.string.username_invalid_body));
    } else if (!(isMatch(password, passwordRegex))) {
      fieldIsValid = false;
      UIUtil.alert(SetupMonthlyPassActivity.this, getString(R.string.password_invalid_title),
          getString(R.string.password_invalid_body));
    } else if (password.contains(username)) {
      fieldIsValid = false;
      UIUtil.alert(SetupMonthlyPassActivity.this, getString(R.string.password_invalid_title),
          getString(R.string.password_invalid_contains_username));
    }
    return fieldIsValid;
  }

  private boolean isMatch(String str, String regex) {
    // Compiles the pattern on every call; matches() requires the whole input to fit the pattern,
    // not just a part of it.
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(str);
    return m.matches();
  }

  /**
   * Setup username and password for a monthly pass for this user.
   */
  private void startSetupProcess() {
    final String username = usernameView.getText().toString();
    final String password = passwordView.getText().toString();
    // When validation fails, an alert has already been shown and nothing else happens.
    if (validateFields(username, password)) {
      // Hides the form and the back arrow so nothing can be resubmitted or left while the request
      // runs.
      updateUi(false);

      final AuthServicesFacade sharedInstance = AuthServicesFacade.getSharedInstance();
      sharedInstance.activate(this, username, password, uuid, new Subscriber<ActivationResult>() {
        @Override public void onCompleted() {
          updateUi(true);
        }

        @Override public void onError(Throwable throwable) {
          UIUtil.alert(SetupMonthlyPassActivity.this, getString(R.string.generic_error_title),
              getString(R.string.generic_error_body));
          updateUi(true);
        }

        @Override public void onNext(ActivationResult activationResult) {
          // An unsuccessful result is reported as the username being unavailable, and the form
          // comes back through onCompleted.
          if (!activationResult.isSuccess()) {
            UIUtil.alert(SetupMonthlyPassActivity.this, getString(R.string.username_not_available_title),
                getString(R.string.username_not_available_body));
          } else {
            // Credentials are saved before the application's login starts, and then the screen
            // closes.
            sharedInstance.persistCredentials(SetupMonthlyPassActivity.this, username, password);
            ((BaseApplication) getApplication()).startLogin();
            finish();
          }
        }
      });
    }
  }

  /**
   * Update Ui for the input state or loading state, hiding and showing based on which one is being shown.
   */
  public void updateUi(boolean enableInput) {
    if (enableInput) {
      setupProgressBar.setVisibility(View.GONE);
      setupLayout.setVisibility(View.VISIBLE);
      // The back arrow shows in the input state only when the screen was not opened by deep link;
      // during loading it is always hidden.
      commonHeaderManager.setParentArrowVisible(!isDeepLink);
      commonHeaderManager.setDevModeVisible(true);
    } else {
      setupProgressBar.setVisibility(View.VISIBLE);
      setupLayout.setVisibility(View.GONE);
      commonHeaderManager.setParentArrowVisible(false);
      commonHeaderManager.setDevModeVisible(false);
    }
    // The keyboard is hidden in both states.
    UIUtil.hideKeyboard(usernameView);
  }
}
