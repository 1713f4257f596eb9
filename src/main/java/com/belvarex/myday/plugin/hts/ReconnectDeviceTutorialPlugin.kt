/*
 * Shows a one-time bottom dialog that asks users with a legacy fitbit or garmin_connect link to
 * reconnect when no HTS activity device is stored in user preferences. The legacy device comes
 * from the user's connectedActivityDevice string, and the dialog's texts and icon come from the
 * matching enum entry. Its primary action opens HtsProviderSyncActivity with that device's
 * provider name.
 */
package com.belvarex.myday.plugin.hts

import android.app.Activity
import android.content.Context
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.myday.R
import com.belvarex.myday.plugin.myDayFoodScreenSpec
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin

class ReconnectDeviceTutorialPlugin(
  private val context: Context
) : TutorialPlugin.Local(
  context,
  "RECONNECT_DEVICE_DIALOG_COMPLETED",
  "RECONNECT_DEVICE_DIALOG_SEEN"
) {

  /**
   * Resolved once on first use, whereas userPreferencesManager below is fetched from the app
   * component on every read.
   */
  private val userManager by lazy { context.appComponent.userManager() }
  private val userPreferencesManager: UserPreferencesManager
    get() = context.appComponent.userPreferencesManager()

  /**
   * Recomputed on each access; a missing user or any other string yields null, so "fitbit" gives
   * FITBIT but "polar" gives null.
   */
  private val legacyDevice: LegacyDevice?
    get() = when (userManager.getUserBlocking()?.connectedActivityDevice) {
      "fitbit" -> LegacyDevice.FITBIT
      "garmin_connect" -> LegacyDevice.GARMIN
      else -> null
    }

  private val htsConnectedActivityDevice: String?
    get() = userPreferencesManager.getString("KEY_HTS_CONNECTED_ACTIVITY_DEVICE", null)

  private val isReconnectDeviceEnabled: Boolean
    get() {
      // For example, "garmin_connect" with the preference null or "" gives true, while any stored
      // HTS device gives false.
      return legacyDevice != null && htsConnectedActivityDevice.isNullOrEmpty()
    }

  override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
    // The screen argument is ignored; the inherited seen flag keeps the dialog from returning once
    // it has been shown.
    return isReconnectDeviceEnabled && !seen
  }

  /**
   * Builds a new set on each read and returns an empty set when there is no legacy device.
   */
  override val tutorialSteps: LinkedHashSet<TutorialStep> get() {
    legacyDevice?.let {
      return linkedSetOf(
        TutorialStep.BottomDialog(
          screen = myDayFoodScreenSpec,
          header = it.header,
          desc = it.desc,
          primaryCta = R.string.reconnect_provider_dialog_cta,
          primaryCallback = this::navigateToDeviceConnection,
          secondaryCta = -1,
          secondaryCallback = {},
          icon = it.icon
        )
      )
    }
    return LinkedHashSet()
  }

  /**
   * Does nothing for a null activity; legacyDevice is read again at click time, so the provider
   * name falls back to "".
   */
  internal fun navigateToDeviceConnection(activity: Activity?) {
    activity?.let {
      HtsProviderSyncActivity.startActivity(it, providerName = legacyDevice?.providerName.orEmpty())
    }
  }

  enum class LegacyDevice(val providerName: String, val icon: Int, val header: Int, val desc: Int) {
    FITBIT("fitbit", R.drawable.ic_fitbit, R.string.reconnect_fitbit_dialog_title, R.string.reconnect_fitbit_dialog_desc),
    GARMIN("garmin_connect", R.drawable.ic_garmin, R.string.reconnect_garmin_dialog_title, R.string.reconnect_garmin_dialog_desc)
  }
}
