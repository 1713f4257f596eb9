/*
 * Routes preference dialog requests: a BooleanDialogPreference opens a
 * BooleanDialogPreferenceFragment with this fragment as its target, and every other preference
 * falls through to the PreferenceFragmentCompat handling.
 */
package com.belvarex.foundation.ui.fragment

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.belvarex.foundation.ui.dialog.BooleanDialogPreference
import com.belvarex.foundation.ui.dialog.BooleanDialogPreferenceFragment

abstract class PreferenceFragment : PreferenceFragmentCompat() {

  override fun onDisplayPreferenceDialog(preference: Preference) {
    if (preference is BooleanDialogPreference) {
      // If a dialog is already showing under this tag, a repeated click would stack a second
      // dialog, so the request is dropped.
      if (requireFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
        return
      }
      val fragment = BooleanDialogPreferenceFragment.newInstance(preference)
      fragment.setTargetFragment(this, 0)
      fragment.show(requireFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG")
    } else {
      super.onDisplayPreferenceDialog(preference);
    }
  }

  companion object
}
