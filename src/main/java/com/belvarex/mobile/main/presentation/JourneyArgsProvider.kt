/*
 * Builds the journey fragment arguments from two string extras on the activity's intent, then
 * removes those extras.
 */
package com.belvarex.mobile.main.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvarex.journey.common.JourneyFragmentProvider

internal class JourneyArgsProvider(
    private val provider: JourneyFragmentProvider,
) : (FragmentActivity) -> Bundle? {
    override fun invoke(activity: FragmentActivity): Bundle =
        activity.intent.let { intent ->
            provider.createJourneyFragmentArgs(
                intent.getStringExtra("trends_weekly_report_date"),
                intent.getStringExtra("myjourney_deeplink_selected_tab"),
            ).also {
                // Removing the extras after the bundle is built makes them one-shot, so a later
                // call on the same intent passes nulls for both.
                intent.removeExtra("trends_weekly_report_date")
                intent.removeExtra("myjourney_deeplink_selected_tab")
            }
        }
}
