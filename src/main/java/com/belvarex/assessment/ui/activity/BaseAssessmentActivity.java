/*
 * Base class for the assessment screens: constants name the activity class for each step, and
 * subclasses must name the activity that follows them. onCreate sets up a progress dialog, a
 * feature manager and the stored user for subclasses. Showing and dismissing the dialog are
 * guarded against repeat calls, and dismissal is posted to the UI thread so that callers on other
 * threads can use it. Helpers report whether the onboarding tutorial flow is on and which region
 * is current.
 */
package com.belvarex.assessment.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.belvarex.assessment.foundations.BaseProgressDialog;
import com.belvarex.assessment.util.OnboardingFeature;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.activity.BaseActivity;

public abstract class BaseAssessmentActivity extends BaseActivity {
    public static final Class<? extends BaseAssessmentActivity> PROFILE_VITALS = VitalsActivity.class;
    public static final Class<? extends BaseAssessmentActivity> PERSONAL_HOLISTIC = HolisticAssessmentActivity.class;
    public static final Class<? extends BaseAssessmentActivity> PHYSICAL_FITNESS = FitnessAssessmentActivity.class;
    public static final Class<? extends BaseAssessmentActivity> RESULTS = AssessmentResultsActivity.class;
    public static final Class<? extends BaseAssessmentActivity> WELCOME = WelcomeActivity.class;
    public static final Class<? extends BaseAssessmentActivity> PROFILE_INITIAL = com.belvarex.assessment.ui.activity.ProfileActivity.class;
    public static final Class<? extends BaseAssessmentActivity> CUSTOMIZE_PROGRAM_ABOUT_YOU = CustomizeProgramAboutYouActivity.class;
    public static final Class<? extends BaseAssessmentActivity> CUSTOMIZE_PROGRAM_PHYSICAL_FITNESS = CustomizeProgramFitnessAssessmentActivity.class;
    /**
     * Created in onCreate, so it is null before then; the show and dismiss guards allow for that.
     */
    protected ProgressDialog progressDialog;
    protected AuthFeatureManager authFeatureManager;
    private User user;

    protected abstract Class<? extends Activity> getNextActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new BaseProgressDialog(this);
        authFeatureManager = new AuthFeatureManager();
        // Read once at creation; isOnbTutorialFlowEnabled depends on it, so it must not be called
        // before onCreate.
        user = new UserStore(this).readUser();
    }

    protected void showProgressDialog() {
        // Skips the call when the dialog is already showing, so repeated calls leave a single
        // dialog.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs at once when already on the UI thread, so the call from onDestroy dismisses
                // the dialog before teardown.
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    protected boolean isOnbTutorialFlowEnabled() {
        // True only when the onboarding flag is on and isActiveMemberFor(22) returns false for the
        // stored user.
        return authFeatureManager.isFeatureEnabled(OnboardingFeature.ONBOARDING_FLOW) && !user.isActiveMemberFor(22);
    }

    public boolean isRegionUS() {
        return RegionUtil.getCurrentRegion().equals(Region.UNITED_STATES);
    }

    public boolean isRegionUK() {
        return RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM);
    }

    public boolean isRegionEU() {
        // True for the United Kingdom, Canada and Canada French regions, and for no other region.
        return RegionUtil.getCurrentRegion().isAnyOf(Region.UNITED_KINGDOM, Region.CANADA, Region.CANADA_FRENCH);
    }
}
