/*
 * Shows the dialog for a BooleanDialogPreference and stores which button closed it as the
 * preference's boolean value. Cancelling sets a flag, through onCancel or the builder's cancel
 * listener, so onDialogClosed skips persisting. The flag is then cleared for the next showing.
 */
package com.belvarex.foundation.ui.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat

class BooleanDialogPreferenceFragment : PreferenceDialogFragmentCompat() {
    private var isCanceled: Boolean = false

    override fun onDialogClosed(positiveResult: Boolean) {
        val preference = preference as BooleanDialogPreference

        // The change listener can veto the value. The positive button stores true, and any other
        // close that was not a cancel stores false.
        if (!isCanceled && preference.callChangeListener(positiveResult)) {
            preference.persistBoolean(positiveResult)
        }

        // Reset so that a later showing of this same fragment starts out not canceled.
        isCanceled = false
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // The dialog fragment installs itself as the cancel listener; onCancel runs before
        // onDialogClosed, so the flag is already set when the close is handled.
        builder.setOnCancelListener { isCanceled = true }
    }

    override fun onCancel(dialog: DialogInterface) {
        isCanceled = true
        super.onCancel(dialog)
    }

    companion object {

        fun newInstance(preference: Preference): BooleanDialogPreferenceFragment {
            val fragment = BooleanDialogPreferenceFragment()
            // The bundle is sized for its single "key" entry, which PreferenceDialogFragmentCompat
            // uses to look up its preference.
            val extras = Bundle(1)
            extras.putString(
                "key",
                preference.key
            )
            fragment.arguments = extras
            return fragment
        }
    }
}
