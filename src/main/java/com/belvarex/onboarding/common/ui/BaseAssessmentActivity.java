package com.belvarex.onboarding.common.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;
import com.belvarex.foundation.ui.activity.BaseActivity;

@Deprecated
public abstract class BaseAssessmentActivity extends BaseActivity {

  /**
   * These fields are null until onCreate runs, so subclasses must not read them earlier.
   */
  protected FeatureManager featureManager;
  protected ProgressDialog progressDialog;
  protected Region region;
  protected UserManager userManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Passing the activity as context makes it the dialog's owner, so the dialog can check whether
    // that activity is finishing.
    progressDialog = new BaseProgressDialog(this);
    featureManager = getAppComponent().featureManager();
    userManager = getAppComponent().userManager();
    region = getAppComponent().region();
  }

  /**
   * Dismisses the progress dialog on the UI thread if it is showing and the activity isn't finishing.
   */
  protected void dismissProgressDialog() {
    // Posted to the UI thread so callers on background threads can dismiss safely; the checks run
    // when the task executes, not when it is posted.
    runOnUiThread(() -> {
      if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
        this.progressDialog.dismiss();
      }
    });
  }

  @Override public void onDestroy() {
    // dismissProgressDialog skips the dismissal during a finishing teardown, so a dialog that is
    // still showing is dismissed directly here, before the activity's windows are torn down.
    dismissProgressDialog();
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }
}
