package com.belvarex.onboarding.common.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.belvarex.onboarding.R;

/**
 * An indeterminate progress dialog with a custom layout.
 */
public class BaseProgressDialog extends ProgressDialog {

  /**
   * Parent constructor.
   *
   * @param context the current context
   */
  public BaseProgressDialog(Context context) {
    // Takes the dialog theme from the onboarding resources; the custom layout is set later in
    // onCreate.
    super(context, R.style.Theme_UpdateDialog);
    setCancelable(true);
    setIndeterminate(true);
    // Only an Activity context gets an owner; with any other context getOwnerActivity stays null
    // and back always dismisses.
    if (context instanceof Activity) {
      setOwnerActivity((Activity)context);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Replaces the standard progress layout, so setMessage and the built-in message view have no
    // effect.
    setContentView(R.layout.updatingdialog);
  }

  /**
   * Overridden as a no-op because the custom layout has no message view.
   */
  @Override
  public void setMessage(CharSequence message) {
    // Messages are not shown.
  }

  /**
   * Back dismisses directly instead of calling cancel, so no cancel listener fires from this path.
   */
  @Override public void onBackPressed() {
    if (isShowing()) {
      dismissAndNotify();
    }
  }

  private void dismissAndNotify() {
    // Dismissal is skipped while the owner activity is finishing and proceeds when there is no
    // owner.
    if (getOwnerActivity() == null || !getOwnerActivity().isFinishing()) {
      this.dismiss();
    }
  }

  /**
   * Consuming every touch blocks outside taps from dismissing; back remains the only user
   * dismissal path.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    //this won't allow touch events to dismiss the dialog
    return true;
  }

}
