/*
 * Supplies the app's Health Connect behaviour to the shared callbacks base by opening the provider
 * sync screen for Health Connect and naming the fragment class used for My Day.
 */
package com.belvarex.mobile.healthconnect

import android.app.Activity
import androidx.fragment.app.Fragment
import com.belvarex.connected_devices.data.models.ProviderId
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity
import com.belvarex.health.connect.callbacks.AbstractHealthConnectCallbacks
import com.belvarex.myday.ui.MyDayFragment

/**
 * HealthConnect Callback class
 */
object HealthConnectCallbacks : AbstractHealthConnectCallbacks() {

  override fun navigateToDeviceConnection(activity: Activity?) {
    // If the activity is null, nothing is started.
    activity?.let {
      HtsProviderSyncActivity.startActivity(
        it,
        false,
        ProviderId.GOOGLE_HEALTH_CONNECT.providerName
      )
    }
  }

  /**
   * Handed over as a class reference.
   */
  override val myDayFragment: Class<out Fragment> = MyDayFragment::class.java
}
