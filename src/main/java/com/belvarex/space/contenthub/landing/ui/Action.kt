package com.belvarex.space.contenthub.landing.ui

import com.belvarex.analytics.ScreenName

/**
 * What the secondary page's view model is asked to do (`ContentHubSecondaryPageActivityNew`
 * dispatches it).
 */
sealed class Action {
    data class LoadPage(val path: String, val memberId: String, val screenName: ScreenName) : Action()
}
