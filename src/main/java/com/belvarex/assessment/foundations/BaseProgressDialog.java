package com.belvarex.assessment.foundations;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.belvarex.assessment.R;

/**
 * This class is a Progress Dialog that does 2 things. It styles the ProgressDialog to make it fullscreen IE no background.
 * As well as it will close when the back button is pressed.
 */
public class BaseProgressDialog extends ProgressDialog {
  public BaseProgressDialog(Context context) {
    super(context, R.style.Theme_UpdateDialog);
    // Cancelable so the back button can close the dialog.
    setCancelable(true);
    setIndeterminate(true);
    if (context instanceof Activity) {
      setOwnerActivity((Activity) context);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces the standard progress layout with a custom one, which is why messages are ignored.
    setContentView(R.layout.updatingdialog);
  }

  @Override
  public void setMessage(CharSequence message) {
    // Disables the message, allows us to show an empty dialog.
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Swallows every touch so taps outside do not dismiss the dialog or reach views beneath.
    return true;
  }

  @Override
  public void onBackPressed() {
    if (isShowing()) {
      dismissAndNotify();
    }
  }

  private void dismissAndNotify() {
    // Skips dismissing while the owner activity is finishing; with no owner it always dismisses.
    if (getOwnerActivity() == null || !getOwnerActivity().isFinishing()) {
      dismiss();
    }
  }
}
