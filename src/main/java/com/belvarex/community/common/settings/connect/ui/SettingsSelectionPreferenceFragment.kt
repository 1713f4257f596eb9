/*
 * Shows a preference screen chosen by a string argument, turns taps on its privacy options into a
 * view-model update, and closes itself once that update succeeds. newInstance stores the key in
 * the arguments, and onCreate reads it back to inflate the matching XML and attach click listeners
 * that track an analytics action and dispatch Action.UpdateUser. Mavericks calls invalidate on
 * state changes, and the userUpdated async value then picks a spinner, an error dialog, or popping
 * the back stack.
 */
package com.belvarex.community.common.settings.connect.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.community.R
import com.belvarex.community.common.settings.connect.presentation.Action
import com.belvarex.community.common.settings.connect.presentation.ConnectSettingsViewModel
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import timber.log.Timber

/**
 * Privacy screen XML, inflated only when the argument equals the R.string.settings_privacy text.
 */
private val RESOURCE_PRIVACY = R.xml.connect_privacy_preference

class SettingsSelectionPreferenceFragment : PreferenceFragmentCompat(), MavericksView {
    private val connectSettingsViewModel: ConnectSettingsViewModel by fragmentViewModel()
    /**
     * Set when a Loading state is rendered so that a later Success or Fail can dismiss it; null
     * before the first Loading.
     */
    private var loadingFragment: LoadingFragment? = null

    /**
     * Null when the application is not a BaseApplication or has no component, and every tracking
     * call is then skipped.
     */
    private var analytics: Analytics? = null

    companion object {
        private const val argPreference = "preference"
        fun newInstance(preference: String): SettingsSelectionPreferenceFragment {
            val fragment = SettingsSelectionPreferenceFragment()

            // Supply arguments
            val args = Bundle()
            args.putString(argPreference, preference)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before loadPreference so the listeners attached there already see it.
        analytics = (requireActivity().application as? BaseApplication)?.appComponent?.analytics()

        // With no argument, or a key that matches no branch, no preferences are added and the
        // screen stays empty.
        arguments?.getString(argPreference)?.let { preference -> loadPreference(preference) }
    }

    /**
     * Preferences are added by loadPreference in onCreate instead of by rootKey here.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // not used
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listView.setPadding(0, 0, 0, 0)
    }

    /**
     * Loading shows the spinner, Success hides it and pops this fragment, and Fail hides it, logs
     * and shows a dialog; any other state renders nothing.
     */
    override fun invalidate() {
        withState(connectSettingsViewModel) { state ->
            when (state.userUpdated) {
                is Loading -> renderLoading(true)
                is Success -> renderUserUpdated()
                is Fail -> renderError(state.userUpdated.error)
                else -> Unit
            }
        }
    }

    private fun renderLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingFragment = childFragmentManager.showLoadingFragment()
        } else {
            loadingFragment?.dismiss()
        }
    }

    private fun renderError(throwable: Throwable) {
        renderLoading(false)
        val tree = Timber.tagged("SettingsSelectionPreferenceFragment")
        // Logs only when a planted Timber tree accepts ERROR for this tag.
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, throwable, "updateProfile")
        }

        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.genericErrorBody)
            .setCancelable(true)
            .setPositiveButton(R.string.community_dialog_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun renderUserUpdated() {
        renderLoading(false)
        finishFragment()
    }

    private fun loadPreference(preference: String) {
        when (preference) {
            // The argument is compared with the resource string, and the single branch means every
            // other key is ignored.
            getString(R.string.settings_privacy) -> {
                addPreferencesFromResource(RESOURCE_PRIVACY)
                attachListenersPrivacy()
            }
        }
    }

    private fun attachListenersPrivacy() {
        val privacyPublic = findPreference<Preference>(getString(R.string.key_connect_pref_privacy_public))
        val privacyPrivate = findPreference<Preference>(getString(R.string.key_connect_pref_privacy_private))

        privacyPublic?.setOnPreferenceClickListener {
            analytics?.let { ConnectAnalytics.trackAction(it, "connect:connectsettings_public") }
            syncPrivacy(isPrivate = false)
            // Returning true marks the click as handled.
            true
        }

        privacyPrivate?.setOnPreferenceClickListener {
            analytics?.let { ConnectAnalytics.trackAction(it, "connect:connectsettings_private") }
            syncPrivacy(isPrivate = true)
            true
        }
    }

    private fun syncPrivacy(isPrivate: Boolean) {
        // The outcome comes back through state.userUpdated and invalidate, not as a return value.
        connectSettingsViewModel.dispatch(Action.UpdateUser(isPrivate))
    }

    /**
     * Pops the host's back stack, and does nothing when fragmentManager is null because the
     * fragment is detached.
     */
    private fun finishFragment() = fragmentManager?.popBackStack()
}
