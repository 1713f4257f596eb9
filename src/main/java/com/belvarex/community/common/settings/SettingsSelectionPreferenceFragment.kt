/*
 * Shows one settings sub-list, currently only the privacy choices, chosen by a display-string
 * argument. Tapping public or private compares the choice with the locally stored option. If the
 * choice differs, the updated user is sent through UserSettingsUseCase while a loading overlay
 * shows. On success the choice is stored locally and the screen pops back; on error an alert
 * appears and the screen stays open. Subscriptions are held in a composite that is cleared in
 * onDestroy.
 */
package com.belvarex.community.common.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.community.common.settings.usecase.UserSettingsUseCase
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.util.UIUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class SettingsSelectionPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Filled by the injection in onCreate, which must run before userSettingsUseCase is built from
     * it.
     */
    @Inject
    lateinit var profileClient: ProfileClient
    private var analytics: AbstractAnalytics? = null
    private val compositeDisposable = CompositeDisposable()
    private lateinit var userSettingsUseCase: UserSettingsUseCase

    companion object {
        /**
         * The argument is a display string, not a key; loadPreference compares it with
         * R.string.settings_privacy.
         */
        fun newInstance(preference: String): SettingsSelectionPreferenceFragment {
            val fragment = SettingsSelectionPreferenceFragment()
            val args = Bundle()
            args.putString("preference", preference)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommunitySingleton.getComponent(requireContext().applicationContext).inject(this)
        analytics = (requireActivity().application as? BaseApplication)?.analytics
        // If the argument is missing or does not match, nothing is inflated and the list stays
        // empty.
        arguments?.getString("preference")?.let {
            loadPreference(it)
        }
        userSettingsUseCase = UserSettingsUseCase(profileClient)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = Unit

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        listView.setPadding(0, 0, 0, 0)

    }

    /**
     * Clearing disposes any pending update, so its callbacks do not touch the fragment after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadPreference(preference: String) {
        when (preference) {
            getString(R.string.settings_privacy) -> {
                addPreferencesFromResource(RESOURCE_PRIVACY)
                attachListenersPrivacy()
            }
        }
    }

    private fun attachListenersPrivacy() {

        // Both entries are nullable, so a missing key just leaves that option without a click
        // handler.
        val publicPref: Preference? = findPreference(getString(R.string.key_connect_pref_privacy_public))
        val privatePref: Preference? = findPreference(getString(R.string.key_connect_pref_privacy_private))

        publicPref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            analytics?.trackAction("connect:connectsettings_public")
            syncPrivacy(false)
            true
        }
        privatePref?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            analytics?.trackAction("connect:connectsettings_private")
            syncPrivacy(true)
            true
        }
    }

    /**
     * Choosing the option already stored skips the network call; for example, with PRIVATE stored,
     * tapping private just pops back.
     */
    private fun syncPrivacy(isPrivate: Boolean) {
        val connectSettingsPreferences = ConnectSettingsPreferences(requireContext())
        val savedPrivacy = connectSettingsPreferences.getPrivacyOption()
        val newPrivacyOption = if (isPrivate) PrivacyOption.PRIVATE else PrivacyOption.PUBLIC
        if (newPrivacyOption != savedPrivacy) {
            updatePrivacy(newPrivacyOption)
        } else {
            finishFragment()
        }
    }

    /**
     * The local option is written only after the server accepts the update, so the previous
     * screen's summary matches the server state.
     */
    private fun updatePrivacy(privacyOption: PrivacyOption) {
        val connectSettingsPreferences = ConnectSettingsPreferences(requireContext())
        val user = CommunityUserStore(requireContext()).readUser()
        // The private flag is set on the freshly read user before it is sent; a null user is
        // passed on unchanged.
        user?.setIsPrivate(privacyOption == PrivacyOption.PRIVATE)

        UIUtil.showLoadingFragment(activity)
        compositeDisposable += userSettingsUseCase.updateUser(user, requireContext())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { user ->
                    UIUtil.dismissLoadingFragment(activity)
                    connectSettingsPreferences.setPrivacyOption(privacyOption)
                    finishFragment()
                }, { e ->
                    UIUtil.dismissLoadingFragment(activity)
                    ErrorLog.Log("updateProfile", e)
                    UIUtil.alert(activity, getString(R.string.genericErrorBody))
                })
    }

    private fun finishFragment() {
        // Pops the entry added under the main settings TAG and returns to that list.
        fragmentManager?.popBackStack()
    }
}
