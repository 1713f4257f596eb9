/*
 * Base activity that gives subclasses alert dialogs and a loading dialog, and passes base-context
 * wrapping and view creation through `$InternalALPlugin`. Every showAlert overload ends in the
 * title-and-message form, which builds the dialog with a single OK button. All show and dismiss
 * calls for the loading dialog share the one loadingFragment field.
 */
package com.belvarex.activity.sync

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragmentMessage
import com.belvarex.functional.unwrap

abstract class BaseFitActivity : ToolbarActivity(){

  private var loadingFragment: androidx.fragment.app.DialogFragment? = null

  protected fun showAlert(title: String, message: String) {
    if (unwrap(Activity::class.java) != null) {
      val builder = AlertDialog.Builder(this)
      // An empty title skips setTitle, so the dialog shows only the message; the one-argument
      // showAlert depends on this.
      if (title.length > 0) {
        builder.setTitle(title)
      }
      builder.setMessage(message)
        .setPositiveButton(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.ok)) { di, _ -> di?.dismiss() }
        .create()
        .show()
    }
  }

  protected fun showProgressDialog() {
    // This overwrites any earlier reference, so a later dismiss only reaches the most recently
    // shown dialog.
    loadingFragment = supportFragmentManager.showLoadingFragment()
  }

  /**
   * The safe call makes this a no-op when nothing was shown, and dismissAllowingStateLoss still
   * works after the activity's state has been saved.
   */
  protected fun dismissProgressDialog() = loadingFragment?.dismissAllowingStateLoss()

  protected fun showProgressDialogWithMessage(stringId: Int) {
    loadingFragment = supportFragmentManager.showLoadingFragmentMessage(stringId)
  }

  /**
   * This uses the same field as dismissProgressDialog, so either dismiss closes whichever dialog
   * was shown last.
   */
  protected fun dismissProgressDialogWithMessage() = loadingFragment?.dismissAllowingStateLoss()

  protected fun showAlert(message: String) {
    showAlert("", message)
  }

  protected fun showAlert(titleId: Int, messageId: Int) {
    val message = `$InternalALPlugin`.getStringNoDefaultValue(this, messageId)
    // A titleId of 0 gives an empty title; for example, showAlert(0, R.string.ok) shows the OK
    // text with no title bar.
    val title = if (titleId != 0) `$InternalALPlugin`.getStringNoDefaultValue(this, titleId) else ""
    showAlert(title, message)
  }

  override fun attachBaseContext(context: Context) {
    super.attachBaseContext(`$InternalALPlugin`.wrap(context))
  }

  override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
    `$InternalALPlugin`.onCreateView(name, context, attrs)
    return super.onCreateView(name, context, attrs)
  }
}
