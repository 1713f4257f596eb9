package com.belvarex.auth.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvarex.auth.R;
import com.belvarex.auth.networking.model.ErrorMessage;
import com.belvarex.auth.ui.CommonHeaderManager;
import com.belvarex.auth.ui.activity.MainLoginActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;

/**
 * Login Fragment class that handles the login form.
 */
public class LoginFragment extends BaseFragment {
    public static final String TAG = LoginFragment.class.getSimpleName();

    private EditText usernameView;
    private EditText passwordView;
    private Button loginButton;
    private Button forgotUsernamePasswordView;
    private ProgressBar loginProgressBar;
    private View loginLayout;
    private TextView signUpView;
    private ImageView backgroundView;
    private CommonHeaderManager commonHeaderManager;

    /**
     * Takes no arguments; all state comes from the host MainLoginActivity.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_layout, container, false);
        wireUpViews(view);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        ((MainLoginActivity) getActivity()).onFragmentResume(TAG);
    }

    /**
     * Use findViewByID to find all of the views then store them in a class level variable.
     * You might need to check the view for a null if the view you are trying to retrieve has been inflated conditional
     * You might need to ask the Activity if there is an override to show/hide certain items.
     *
     * @param view         The inflated view for login.
     */
    private void wireUpViews(View view) {
        loginLayout = view.findViewById(R.id.login_layout);
        backgroundView = (ImageView) view.findViewById(R.id.background_image);
        usernameView = (EditText) view.findViewById(R.id.login_username_edit_text);
        // Setting this input type replaces the XML input type, so the text class is set here
        // together with the no-suggestions flag.
        usernameView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        passwordView = (EditText) view.findViewById(R.id.login_password_edit_text);

        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                if (id == EditorInfo.IME_ACTION_DONE) {
                    loginButton.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        loginButton = (Button) view.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String username = usernameView.getText().toString();
                String password = passwordView.getText().toString();
                ((MainLoginActivity) getActivity()).login(username, password, false);
            }
        });

        forgotUsernamePasswordView = (Button) view.findViewById(R.id.forgot_username_password_view);
        forgotUsernamePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                MainLoginActivity activity = (MainLoginActivity) getActivity();
                activity.openCustomTab(activity.getForgetUsernamePasswordUri());
            }
        });

        loginProgressBar = (ProgressBar) view.findViewById(R.id.login_progress);

        signUpView = (TextView) view.findViewById(R.id.sign_up_view);
        signUpView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((MainLoginActivity) getActivity()).openSignupPage();
            }
        });

        MainLoginActivity activity = (MainLoginActivity) getActivity();
        commonHeaderManager = new CommonHeaderManager(activity,
                activity.getFeatureManager(), view, true);

        // The back arrow only gets a listener when a welcome screen is on the back stack for it to
        // pop back to.
        if (activity.getHasWelcome()) {
            commonHeaderManager.setParentArrowListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
        }

        // The region listener does nothing; the form does not need to change when the region
        // changes.
        commonHeaderManager.setOnRegionChangedListener(activity.getResLookup(), activity.getFeatureManager(),
                new CommonHeaderManager.OnRegionChangedListener() {
                    @Override public void onRegionChanged(Region newRegion) {
                    }
                });
    }

    /**
     * Update Ui for the successful state or loading state, hiding and showing based on which one is being shown.
     */
    public void updateUi(boolean enableLogin) {
        // Only update UI if we're attached and have views created
        if (loginLayout != null) {
            MainLoginActivity activity = (MainLoginActivity) getActivity();
            // A value of -1 means no background override is set.
            int bgOverride = activity.getLoginBgOverride();
            if (enableLogin) {
                loginProgressBar.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                signUpView.setVisibility(View.VISIBLE);
                if (activity.getHasWelcome()) {
                    commonHeaderManager.setParentArrowVisible(true);
                }
                commonHeaderManager.setRegionVisible(true);
                commonHeaderManager.setDevModeVisible(true);
                // On returning to input, the default background is put back and the override is
                // cleared, so it is used for only one loading cycle.
                if (bgOverride != -1) {
                    backgroundView.setImageResource(R.drawable.login_background);
                    activity.clearLoginBgOverride();
                }
            } else {
                loginProgressBar.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                signUpView.setVisibility(View.GONE);
                if (activity.getHasWelcome()) {
                    commonHeaderManager.setParentArrowVisible(false);
                }
                commonHeaderManager.setRegionVisible(false);
                commonHeaderManager.setDevModeVisible(false);
                // While loading, the override image is shown in place of the default background.
                if (bgOverride != -1) {
                    backgroundView.setImageResource(bgOverride);
                }
            }
            UIUtil.hideKeyboard(usernameView);
        }
    }

    public void showRegionDialog() {
        commonHeaderManager.showRegionDialog();
    }

    /**
     * If we encounter an error, update the views accordingly. Usually the password field needs to have its content
     * cleared.
     *
     * @param errorMessage the error used to determine which field to clear
     */
    public void onAuthFailure(ErrorMessage errorMessage) {
        // Only INVALID_PASSWORD clears the password field; the username is kept for every error.
        if (errorMessage == ErrorMessage.INVALID_PASSWORD) {
            passwordView.getText().clear();
        }
    }

    public void setHint(String username) {
        // This sets the actual text of the field, not its hint.
        usernameView.setText(username);
    }

    @Override protected void trackPageName(AbstractAnalytics pageName) {
        // Do no tracking from here
    }
}
