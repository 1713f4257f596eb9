/*
 * Builds the Connect settings list from an XML preference resource and wires two entries: a
 * privacy row that opens a selection fragment, and an autoplay switch whose changes are tracked
 * and written to ConnectSettingsPreferences. onCreate injects dependencies and builds the settings
 * store. onActivityCreated loads the screen and attaches listeners, and onResume refreshes the
 * shown values from the store, so that order is required. The host activity calls enableAllPrefs
 * to switch every wired preference on or off together.
 */
package com.belvarex.community.common.settings.connect.ui

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.post.data.preferences.AutoPlayOption
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.getAppComponent
import javax.inject.Inject

class ConnectSettingsPreferenceFragment : PreferenceFragmentCompat() {

    companion object {
        private val TAG = ConnectSettingsPreferenceFragment::class.java.simpleName
        private val RESOURCE_ID_CONNECT_PREFS = R.xml.connect_preferences
    }

    @Inject
    lateinit var communityUserManager: CommunityUserManager

    private val analytics by lazy { getAppComponent(this).analytics() }

    private lateinit var connectSettingsPreferences: ConnectSettingsPreferences

    private lateinit var privacyPref: Preference
    private lateinit var videoPref: SwitchPreferenceCompat

    /**
     * Filled in onActivityCreated so enableAllPrefs can toggle the entries; it stays empty until
     * then.
     */
    private val allPreferences: ArrayList<Preference> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommunitySingleton.getComponent(requireContext()).inject(this)

        connectSettingsPreferences = ConnectSettingsPreferences(requireContext(), communityUserManager)

        val user = communityUserManager.getCommunityUser()
        // This only ever moves the stored option to PRIVATE; a public or absent user leaves the
        // stored value as it was.
        if (user != null && user.isPrivate) {
            connectSettingsPreferences.privacyOption = PrivacyOption.PRIVATE
        }
    }

    /**
     * Left empty because the screen is loaded in onActivityCreated instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loading only when no screen exists keeps the resource from being added a second time.
        if (preferenceScreen == null) {
            `$InternalALPlugin`.addPreferencesFromResource(this, RESOURCE_ID_CONNECT_PREFS)
        }

        listView.setPadding(0, 0, 0, 0)

        // If the key is not found, setup stops here, and later preferences are neither wired nor
        // added to allPreferences.
        privacyPref = findPreference(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.key_connect_pref_privacy)) ?: return
        privacyPref.onPreferenceClickListener = privacyClickListener
        allPreferences.add(privacyPref)

        videoPref = findPreference(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.key_connect_pref_video_autoplay)) ?: return
        videoPref.onPreferenceChangeListener = videoPrefChangeListener
        allPreferences.add(videoPref)
    }

    override fun onResume() {
        super.onResume()

        // This is re-read on every resume so a choice made in the selection fragment shows once
        // the user comes back through the back stack.
        privacyPref.summary = connectSettingsPreferences.privacyOption.getLocalizedName(requireActivity())

        // A hidden switch is not synced with the store.
        if (videoPref.isVisible) {
            videoPref.isChecked = connectSettingsPreferences.autoPlayOption == AutoPlayOption.ON
        }
    }

    private val privacyClickListener = Preference.OnPreferenceClickListener {
        val fragment = SettingsSelectionPreferenceFragment.newInstance(privacyPref.title.toString())
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(TAG)
                .commit()
        true
    }

    /**
     * Returning true lets the switch accept the new state. Any value that is not a Boolean is
     * rejected with false, and nothing is tracked or stored.
     */
    private val videoPrefChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
        when (newValue) {
            true -> {
                setAutoPlayOn()
                true
            }
            false -> {
                setAutoPlayOff()
                true
            }
            else -> {
                false
            }
        }
    }

    fun enableAllPrefs(isEnabled: Boolean) {
        allPreferences.forEach {
            it.isEnabled = isEnabled
        }
    }

    private fun setAutoPlayOn() {
        // The action is tracked before the new option is persisted.
        ConnectAnalytics.trackAction(analytics, "connect:connectsettings_autoplayon")
        connectSettingsPreferences.autoPlayOption = AutoPlayOption.ON
    }

    private fun setAutoPlayOff() {
        ConnectAnalytics.trackAction(analytics, "connect:connectsettings_autoplayoff")
        connectSettingsPreferences.autoPlayOption = AutoPlayOption.OFF
    }
}
