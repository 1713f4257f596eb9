/*
 * Click handler that opens HtsProviderSyncActivity from the fragment. It must run while the
 * fragment is attached, since it uses the fragment's context to start the activity.
 */
package com.belvarex.weight.weightjourney.ui

import android.content.Intent
import com.belvarex.connected_devices.presentation.HtsProviderSyncActivity

class WeightJourneyFragmentSetUpUserInterface91 (private val fragment : WeightJourneyFragment) : () -> Unit{

    override fun invoke() {
        fragment.startActivity(
            Intent(
                fragment.context,
                HtsProviderSyncActivity::class.java
            )
        )
    }
}
