/*
 * Abstract login host that shows either a welcome-options fragment or a login fragment in one
 * container. onCreate chooses the first screen. With a welcome screen, a monthly-pass deep link
 * can open the activation activity and finish instead, and the login fragment is pushed over the
 * welcome screen after a logout request or when credentials are stored. Callbacks from the base
 * class (region dialog, UI enable, auth failure, hint) are passed to the login fragment found by
 * its tag. startWith launches a subclass in a cleared task.
 */
package com.belvarex.auth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentTransaction;

import com.belvarex.auth.R;
import com.belvarex.auth.networking.model.ErrorMessage;
import com.belvarex.auth.ui.fragment.LoginFragment;
import com.belvarex.auth.ui.fragment.WelcomeOptionsFragment;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.foundation.networking.util.Host;

public abstract class MainLoginActivity extends AbstractLoginActivity {

    /*
     * Set if the login activity has a welcome screen
     */
    private boolean hasWelcome;
    /**
     * A value of -1 means no override. It is read from the launch intent in onCreate and reset by
     * clearLoginBgOverride.
     */
    @DrawableRes private int loginBgOverride;

    /**
     * onCreate reads this after super.onCreate returns, so a subclass must set it before that
     * point, for example in its own onCreate before calling super.
     */
    protected void setHasWelcome(boolean hasWelcome) {
        this.hasWelcome = hasWelcome;
    }

    public boolean getHasWelcome() {
        return hasWelcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_fragment_parent_layout);
        loginBgOverride = getIntent().getIntExtra("extraLoginBgOverride", -1);

        // After recreation the fragment manager restores the fragments, so the start screen is not
        // added again.
        if (savedInstanceState != null) {
            return;
        }

        // Welcome plus a handled deep link: the activation activity starts and this one finishes.
        // Otherwise welcome is shown, and login is pushed over it only after a logout request or
        // when credentials exist.
        if (hasWelcome) {
            startWelcomeFragment();
            if (!processMonthlyPassDeepLink()) {
                if (wasLogoutRequested() || authServicesFacade.hasCredentials(getApplicationContext())) {
                    startLoginFragment();
                }
            }
        } else {
            startLoginFragment();
        }
    }

    public abstract void openMeetingFinder();

    /**
     * Checks if cold start is triggered by monthly pass deep link click
     * @return true if monthly pass activation activity starts, false otherwise
     */
    protected boolean processMonthlyPassDeepLink() {
        // The encoded path must start with the activation prefix, and the rest must split on "/"
        // into exactly two tokens. Prefix + "A/B" gives tokens A and B. "A/B/" also gives two
        // because split drops trailing empty strings, while "A/B/C" gives three and is ignored.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String path = data.getEncodedPath();
            String monthlyPassActivationPath = getString(R.string.monthly_pass_activation_path);
            if (path != null && path.startsWith(monthlyPassActivationPath)) {
                String[] pathTokens = path.replace(monthlyPassActivationPath, "").split("/");
                if (pathTokens.length == 2) {
                    setEnvFromUri(data);
                    ActivateMonthlyPassActivity.startWith(this, pathTokens[0], pathTokens[1], true);
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The second dot-separated label of the authority names the environment, so "a.b.c" gives "b".
     * A name Env.from rejects falls back to PROD. A change reloads hosts and config in the same
     * order as the dev menu.
     */
    private void setEnvFromUri(Uri data) {
        String[] parts = data.getAuthority().split("\\.");
        Env env;
        try {
            env = Env.from(parts[1]);
        } catch (IllegalArgumentException e) {
            env = Env.PROD;
        }
        if (env != Env.getEnv()) {
            Env.setEnv(env);
            Host.reinitializeHosts();
            featureManager.fetchConfig(true);
        }
    }

    @DrawableRes public int getLoginBgOverride() {
        return loginBgOverride;
    }

    public void clearLoginBgOverride() {
        loginBgOverride = -1;
    }

    /**
     * Tags other than these two are ignored.
     */
    public void onFragmentResume(String tag) {
        if (tag.equals(WelcomeOptionsFragment.TAG)) {
            updateState(State.WELCOME);
        } else if (tag.equals(LoginFragment.TAG)) {
            refreshState();
        }
    }

    private void startWelcomeFragment() {
        updateState(State.WELCOME);

        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.login_fragment_parent, WelcomeOptionsFragment.newInstance(), WelcomeOptionsFragment.TAG).commit();
    }

    public void restartLogin() {
        startLoginFragment();
        returningUserLogin();
    }

    /**
     * The back stack entry is added only when a welcome screen exists, so Back returns to it.
     * Without one, login is the root screen.
     */
    private void startLoginFragment() {
        updateState(State.PROMPT_FOR_CREDENTIALS);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.login_fragment_parent, LoginFragment.newInstance(), LoginFragment.TAG);
        if (hasWelcome) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();

    }

    /**
     * Returns null while no fragment with this tag is in the manager, which is why every caller
     * checks for null.
     */
    private LoginFragment getLoginFragment() {
        return (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
    }

    @Override
    protected void showRegionDialog() {
        LoginFragment loginFragment = getLoginFragment();
        // The dialog is shown only while the login fragment is visible; otherwise the request is
        // dropped.
        if (loginFragment != null && loginFragment.isVisible()) {
            loginFragment.showRegionDialog();
        }
    }

    @Override
    protected void updateUi(boolean enable) {
        LoginFragment loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.updateUi(enable);
        }
    }

    @Override
    protected ErrorMessage onAuthFailure(Throwable throwable, boolean isReauth) {
        // The base class builds the message, the login fragment shows it, and the same message is
        // returned to the caller.
        ErrorMessage errorMessage = super.onAuthFailure(throwable, isReauth);

        LoginFragment loginFragment = getLoginFragment();
        if (loginFragment != null) {
            loginFragment.onAuthFailure(errorMessage);
        }

        return errorMessage;
    }

    public void openSignupPage() {
        openCustomTab(getSignupUri());
    }

    public static void startWith(Context context, Class<? extends AbstractLoginActivity> login,
                                 @DrawableRes int loginBackgroundOverride) {
        Intent intent = new Intent(context, login);
        // Clearing the task leaves the new login activity as the only one in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // -1 is left out of the extras, and onCreate reads a missing extra back as -1, so both
        // cases mean no override.
        if (loginBackgroundOverride != -1) {
            intent.putExtra("extraLoginBgOverride", loginBackgroundOverride);
        }

        context.startActivity(intent);
    }

    @Override
    public void setHint(String email) {
        LoginFragment loginFragment = getLoginFragment();
        if(loginFragment!=null) {
            loginFragment.setHint(email);
        }
    }
}
