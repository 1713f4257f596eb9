/*
 * Builds the terms-and-conditions settings screen from an XML preference resource and prunes it.
 * Entries with a blank title, or with an intent whose data is Uri.EMPTY, are dropped. The
 * monthly-pass entry is dropped unless the current user has a monthly pass, and the consumer bill
 * of rights is shown only for United States users. Each remaining entry with an intent gets a
 * shared click listener that opens the intent's URI through the hosting activity.
 */
package com.belvarex.mobile.settings.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.fragment.PreferenceFragment
import com.belvarex.mobile.settings.R
import com.belvarex.networking.Region

class TermsConditionsSettingsFragment : PreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.terms_conditions_preferences)
        val activity = requireActivity()
        PreferenceManager.setDefaultValues(activity, R.xml.terms_conditions_preferences, false)
        val screen = preferenceScreen
        var i = 0
        while (i < screen.preferenceCount) {
            val pref = screen.getPreference(i)
            val intent = pref.intent
            val title = pref.title
            if (title == null || title.isBlank() || (null != intent && Uri.EMPTY == intent.data)) {
                screen.removePreference(pref)
                // Removing an entry shifts the later ones down by one, so stepping back lets the
                // ++i below revisit this index: after removing index 2, the old index 3 is checked
                // at 2.
                --i
            } else if (null != intent) {
                pref.onPreferenceClickListener = urlPrefsListener
            }
            ++i
        }
        val user: User? = appComponent.userManager().getUserBlocking()
        val monthlyPassPref = findPreference<Preference>(
            getString(R.string.key_tracker_terms_monthly_pass)
        )
        if ((user == null || !user.hasMonthlyPass) && monthlyPassPref != null) {
            screen.removePreference(monthlyPassPref)
        }
        val consumerBillOfRightsPref = findPreference<Preference>(
            getString(R.string.key_tracker_terms_consumer_bill_of_rights)
        )
        // A null user gives a null region, so the entry is hidden.
        consumerBillOfRightsPref?.isVisible = user?.region == Region.UNITED_STATES
    }

    // region Private

    private val urlPrefsListener = Preference.OnPreferenceClickListener { preference ->
        val preferenceIntent = preference.intent
        if (null != preferenceIntent) {
            val data = preferenceIntent.data
            if (null != data) {
                (requireActivity() as TermsConditionsSettingsActivity).openCustomWebActivity(
                    data,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
        // Returns true, which marks the click as handled even when the intent carries no URI.
        true
    }

    // endregion
}
