/*
 * Builds the main connect settings list from XML, with a privacy entry that opens a selection
 * screen and an optional video autoplay switch. onCreate loads services and the stored settings,
 * and onActivityCreated inflates and wires the entries. onResume then refreshes their displayed
 * values from ConnectSettingsPreferences. The hosting activity calls enableAllPrefs to grey out
 * the registered entries while offline.
 */
package com.belvarex.community.common.settings

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.belvarex.community.R
import com.belvarex.community.common.settings.prefs.AutoPlayOption
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.community.common.streams.helper.StreamListHelper
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.FeatureManager

class ConnectSettingsPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Nullable, so tracking calls are skipped when no analytics instance is provided.
     */
    private var analytics: AbstractAnalytics? = null
    private lateinit var featureManager: FeatureManager
    private lateinit var connectSettingsPreferences: ConnectSettingsPreferences
    /**
     * Holds only the entries that follow connectivity; a hidden autoplay switch is never added, so
     * enableAllPrefs leaves it alone.
     */
    private val allPreferences = arrayListOf<Preference>()
    private lateinit var privacyPref: Preference
    private lateinit var videoPref: SwitchPreferenceCompat

    companion object {
        private val TAG = ConnectSettingsPreferenceFragment::class.java.simpleName
        private val RESOURCE_ID_CONNECT_PREFS = R.xml.connect_preferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics = requireActivity().appComponent().abstractAnalytics()
        featureManager = requireActivity().appComponent().featureManager()
        connectSettingsPreferences = ConnectSettingsPreferences(requireContext())
        // Only promotes the stored option to PRIVATE; a public or missing user leaves it
        // unchanged, and a null flag counts as not private.
        CommunityUserStore(requireContext()).readUser()?.let { user ->
            if (user.isPrivate() == true)
                connectSettingsPreferences.setPrivacyOption(PrivacyOption.PRIVATE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inflation is skipped when a screen already exists, so a second call on the same instance
        // does not add the XML again.
        if (preferenceManager.preferenceScreen == null) {
            addPreferencesFromResource(RESOURCE_ID_CONNECT_PREFS)
        }

        listView.setPadding(0, 0, 0, 0)
        // The let block returns the Boolean from add, which is never null, so the early return
        // runs only when the privacy entry is missing, and the autoplay setup is then skipped.
        findPreference<Preference>(getString(R.string.key_connect_pref_privacy))?.let {
            privacyPref = it
            it.onPreferenceClickListener = privacyClickListener
            allPreferences.add(privacyPref)
        } ?: return
        findPreference<SwitchPreferenceCompat>(getString(R.string.key_connect_pref_video_autoplay))?.let {
            videoPref = it
            // Without the autoplay feature the switch is hidden and gets no listener, and onResume
            // skips it.
            if (StreamListHelper.hasAutoPlay(featureManager)) {
                videoPref.onPreferenceChangeListener = videoPrefChangeListener
                allPreferences.add(videoPref)
            } else {
                videoPref.isVisible = false
            }
        }
    }

    /**
     * Left empty because the entries are added in onActivityCreated.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = Unit

    /**
     * The privacy entry's title is passed on as the screen selector, and the selection fragment
     * loads its list only when this title equals R.string.settings_privacy. The transaction goes
     * on the back stack so that finishFragment can pop back here, and onResume then refreshes the
     * summary.
     */
    private val privacyClickListener = Preference.OnPreferenceClickListener {
        val selectionFragmentString: String = privacyPref.title.toString()
        val fragment = SettingsSelectionPreferenceFragment.newInstance(selectionFragmentString)
        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
            .addToBackStack(TAG)
            .commit()
        true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun enableAllPrefs(isEnabled: Boolean) {
        allPreferences.forEach {
            it.isEnabled = isEnabled
        }
    }

    /**
     * Runs again after the selection screen pops, so the summary shows the latest stored privacy
     * choice.
     */
    override fun onResume() {
        super.onResume()
        privacyPref.summary = connectSettingsPreferences.getPrivacyOption().getLocalizedName(requireActivity())
        if (videoPref.isVisible) videoPref.isChecked = connectSettingsPreferences.getAutoPlayOption() == AutoPlayOption.ON
    }

    /**
     * A Boolean value starts tracking and storage; any other value returns false, which rejects
     * the change.
     */
    private val videoPrefChangeListener = Preference.OnPreferenceChangeListener { _, newValue: Any ->
        when (newValue) {
            true -> setAutoPlayOn()
            false -> setAutoPlayOff()
            else -> false
        }
    }

    /**
     * Returning true accepts the new value so the switch keeps its checked state.
     */
    private fun setAutoPlayOn(): Boolean {
        analytics?.trackAction("connect:connectsettings_autoplayon")
        connectSettingsPreferences.setAutoPlayOption(AutoPlayOption.ON)
        return true
    }

    private fun setAutoPlayOff(): Boolean {
        analytics?.trackAction("connect:connectsettings_autoplayoff")
        connectSettingsPreferences.setAutoPlayOption(AutoPlayOption.OFF)
        return true
    }
}
