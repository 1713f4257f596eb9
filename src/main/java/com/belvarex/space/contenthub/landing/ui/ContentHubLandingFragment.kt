package com.belvarex.space.contenthub.landing.ui

import androidx.fragment.app.Fragment
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.space.contenthub.landing.network.ContentHubService

/**
 * The content hub's landing screen, as far as its callers name it: `ContentHubComponent` injects
 * the content hub service into it (`ContentHubLandingFragment_MembersInjector` sets the field).
 */
class ContentHubLandingFragment : Fragment() {
    lateinit var contentHubService: ContentHubService
}

/** The main activity's tab that shows the content hub's landing screen. */
val ScreenId.Companion.contentHub: ScreenId get() = ScreenId("content_hub")
