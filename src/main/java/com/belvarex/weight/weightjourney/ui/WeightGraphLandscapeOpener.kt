/*
 * Callback that opens LandscapeWeightChartActivity from the weight graph header.
 */
package com.belvarex.weight.weightjourney.ui

import android.content.Intent
import com.belvarex.weight.weightchart.ui.LandscapeWeightChartActivity

internal class WeightGraphLandscapeOpener(private val fragment: WeightJourneyFragment) : () -> Unit {
  override fun invoke() {
    // The fragment's trackerDate is put under the TRACKER_DATE_EXTRA_KEY extra, so the landscape
    // screen can read that date.
    fragment.startActivity(
      Intent(fragment.requireActivity(), LandscapeWeightChartActivity::class.java)
        .putExtra("TRACKER_DATE_EXTRA_KEY", fragment.trackerDate)
    )
  }
}
