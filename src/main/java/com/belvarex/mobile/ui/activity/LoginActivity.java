/*
 * Runs the app's login screen on top of the shared login base. On creation it checks feature flags
 * for a forced or optional upgrade, and on resume it shows onboarding until that is marked as
 * seen. After authentication it rejects registered users, remembers billing failures and passes
 * deep links to the plugin manager. startMainActivity then starts the assessment flow once or
 * opens MainActivity.
 */
package com.belvarex.mobile.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.belvarex.assessment.ui.activity.OnboardingActivity;
import com.belvarex.assessment.util.AssessmentFlow;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.plugin.DeepLinkPluginManager;
import com.belvarex.auth.ui.activity.AbstractLoginActivity;
import com.belvarex.auth.ui.activity.MainLoginActivity;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.coaching.utils.MeetingFinderApi;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.ResLookup;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.plugin.Plugins;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.whisper.TrackerFeatures;
import com.belvarex.mobile.R;

import timber.log.Timber;

public class LoginActivity extends MainLoginActivity {

    /**
     * Stops this instance from launching onboarding twice, because onResume runs again when
     * onboarding returns and this class never writes the stored flag.
     */
    private boolean seenOnboarding = false;
    /**
     * Makes the assessment flow start at most once per instance; a later startMainActivity call
     * falls through to the MainActivity branch.
     */
    private boolean goneThroughAssessmentFlow = false;
    private AuthFeatureManager authFeatureManager;
    private UserStore userStore;
    /**
     * Set in onAuthSuccess and read in startMainActivity; it is only ever set to true and never
     * cleared.
     */
    private boolean hasBillingFailure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHasWelcome(true);
        super.onCreate(savedInstanceState);
        // Created here, after super.onCreate, and first used by checkUpgrades in onPostCreate,
        // which the platform calls after onCreate.
        authFeatureManager = new AuthFeatureManager();
        userStore = new UserStore(getApplicationContext());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkUpgrades();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() in onAuthSuccess and in the deep link
        // plugins sees the newest link data, not the launching intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        onFirstAppUsage();
        super.onResume();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
    }

    @Override
    protected boolean onAuthSuccess(User user, String password, boolean isReauth) {
        boolean shouldProceed;
        if (user.isRegisteredUser()) {
            // Registered users are not allowed to log in here.
            UIUtil.alert(this, getString(R.string.invalid_password_title), getString(R.string.registered_user_login_attempt));
            updateState(AbstractLoginActivity.State.PROMPT_FOR_CREDENTIALS);
            // Removes the stored user and empties the password field, so the rejected user is not
            // kept and the password must be typed again.
            userStore.clear();
            ((EditText)findViewById(R.id.login_password_edit_text)).getText().clear();
            shouldProceed = false;
        } else {
            // This local variable shadows the field. The field is only ever raised to true, so a
            // failure seen in an earlier attempt is kept.
            boolean hasBillingFailure = user.hasBillingFailure();
            if (hasBillingFailure) {
                this.hasBillingFailure = true;
            }
            shouldProceed = super.onAuthSuccess(user, password, isReauth);
            if (shouldProceed) {
                Uri data = getIntent().getData();
                // When the intent carries a deep link, the plugin manager handles it and this
                // method returns false. The plugins call onLoginComplete themselves once their
                // request ends.
                if (data != null) {
                    Plugins.get(DeepLinkPluginManager.class).apply(this, this);
                    shouldProceed = false;
                }
            }
        }
        return shouldProceed;
    }

    @Override
    public void startMainActivity() {
        userStore = new UserStore(this);
        User user = userStore.readUser();
        Intent intent = new Intent(this, MainActivity.class);

        if (hasBillingFailure) {
            ResLookup resLookup = new ResLookup();
            Uri billingFailureUri = Uri.parse(resLookup.getResources(this).getString(R.string.billing_failure_url));
            if (!Uri.EMPTY.equals(billingFailureUri)) {
                // -2: indefinite snackbar duration
                PendingSnackbar pendingSnackbar = new PendingSnackbar.PendingSnackbarBuilder(getString(R.string.billing_failure_message))
                        .setDuration(-2)
                        .setUri(billingFailureUri)
                        .build();
                addNextActivitySnackbar(pendingSnackbar);
            }
        }

        // The first call with a stored user starts the assessment flow. Otherwise MainActivity
        // starts only when this screen is the task root; if another activity is below, finishing
        // simply returns to it. finish runs in every case.
        if (user != null && !goneThroughAssessmentFlow) {
            goneThroughAssessmentFlow = true;
            new AssessmentFlow.DefaultAssessmentFlow(this, user).go();
        } else if (isTaskRoot()) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void openMeetingFinder() {
        (new MeetingFinderApi(this)).startMeetingFinderActivity();
    }

    private void onFirstAppUsage() {
        PersistentPreferencesManager prefs = new PersistentPreferencesManager(this);
        // Onboarding shows only while both this instance and the stored APP_HAS_SHOWN_ONBOARDING
        // flag say it has not been seen.
        if (!seenOnboarding && !prefs.getBoolean("APP_HAS_SHOWN_ONBOARDING", false)) {
            // Authentication is cancelled before onboarding or an upgrade dialog takes over the
            // screen.
            onAuthCancelled();
            showOnboarding();
        }
    }

    private void checkUpgrades() {
        // The forced upgrade takes precedence over the prompt, so each check shows at most one
        // upgrade dialog.
        if (authFeatureManager.isFeatureEnabled(TrackerFeatures.APP_MIGRATE_FORCE)) {
            onAuthCancelled();
            showForceUpgrade();
        } else if (authFeatureManager.isFeatureEnabled(TrackerFeatures.APP_MIGRATE_PROMPT)) {
            onAuthCancelled();
            showPromptUpgrade();
        }
    }

    private void showOnboarding() {
        seenOnboarding = true;
        Intent intent = new Intent(this, OnboardingActivity.class);
        // 9998 is the request code that onActivityResult matches to read the onboarding result.
        startActivityForResult(intent, 9998);
    }

    private void showForceUpgrade() {
        // The OK button has no listener of its own, so tapping it, pressing back or tapping
        // outside all dismiss the dialog and run this handler, which opens the store and closes
        // the screen.
        permanentAlert(this, getString(R.string.upgrade_prompt_title), getString(R.string.upgrade_force_text), getString(R.string.ok), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialogInterface, int i){
                try {
                    String PACKAGE_NAME = getApplicationContext().getPackageName();
                    // Opens this app's own store listing by package name. If no activity can
                    // handle the market link, the exception is only logged and the screen still
                    // finishes.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + PACKAGE_NAME)));
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
                finish();
            }
        });
    }

    private void showPromptUpgrade() {
        UIUtil.confirm(this, getString(R.string.upgrade_prompt_title), getString(R.string.upgrade_prompt_text),
                getString(R.string.update_now), getString(R.string.later),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            String PACKAGE_NAME = getApplicationContext().getPackageName();
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + PACKAGE_NAME)));
                        } catch (Exception e) {
                            Timber.e(e.getMessage());
                        }
                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        returningUserLogin();
                        dialogInterface.dismiss();
                    }

                });
    }

    private void permanentAlert(Context context, String title, CharSequence message, String okButtonText, final DialogInterface.OnClickListener onDismiss) {
        // For an invalid context nothing is shown, and onDismiss never runs.
        if (ContextUtil.isContextValid(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WWDialogCustom);
            // title is only applied when present
            if (!StringUtil.isEmpty(title)) {
                builder.setTitle(title);
            }
            final AlertDialog alertDialog = builder
                    .setMessage(message)
                    .setPositiveButton(okButtonText, null)
                    .create();

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                @Override
                public void onDismiss(DialogInterface dialog){
                    onDismiss.onClick(alertDialog, 0);
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9998:
                // A cancelled onboarding closes the login screen; any other result continues
                // login.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                } else {
                    returningUserLogin();
                    // check for upgrades after returning from onboarding.
                    checkUpgrades();
                }
        }
    }
}
