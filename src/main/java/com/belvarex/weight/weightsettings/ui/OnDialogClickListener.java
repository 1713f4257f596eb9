package com.belvarex.weight.weightsettings.ui;

import android.content.DialogInterface;

/**
 * Interface for custom listeners to respond to clicks of dialog preferences
 */

public interface OnDialogClickListener {
  /**
   * Return false to keep the dialog open and reject the entered value; which is a DialogInterface
   * button constant.
   */
  boolean onDialogClickListener(DialogInterface dialog, int which);
}
