package com.belvarex.activity.appia

import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.tracking.extensions.routeToScreen

internal class AppIAActivityDashboardFragmentTrackActivitySection2Lambda(private val fragment: AppIAActivityDashboardFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        val context = fragment.requireContext()
        // The deeplink string is read through the Sydalio plugin, so a localized override can
        // change which screen opens.
        val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(fragment, R.string.deeplink_search_activity)
        val uri = Uri.parse(deeplink)
        // requireContext throws if the fragment is detached, so this lambda must only run while
        // the fragment is attached.
        context.routeToScreen(uri)
        return
    }
}
