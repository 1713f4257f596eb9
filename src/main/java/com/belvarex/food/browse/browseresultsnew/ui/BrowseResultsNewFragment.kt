package com.belvarex.food.browse.browseresultsnew.ui

import android.net.Uri
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.tracking.extensions.routeToScreen
import timber.log.Timber

fun BaseFragment.navigateToGuide(guideURL: String) {
    // A failed parse is logged and the function returns without routing, so an unparseable URL
    // never navigates.
    val guideUri = try {
        Uri.parse(guideURL)
    } catch (e: Exception) {
        Timber.e(e, "Could not navigate to guide with uri $guideURL")
        return
    }
    context.routeToScreen(deeplinkUri = guideUri)
}
