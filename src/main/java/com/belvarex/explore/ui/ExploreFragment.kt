/*
 * Shows the Explore screen as Compose content inside a fragment. onCreate injects dependencies
 * before any view is built. onCreateView picks the starting tab from an optional "exploreTab" Uri
 * on the host activity's intent. It then builds a ComposeView that gets the Mavericks view model,
 * asks it to load tabs, and draws ExploreScreen once exploreData is non-null.
 */
package com.belvarex.explore.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.HasActiveScreenName
import com.belvarex.analytics.ScreenName
import com.belvarex.explore.ui.di.ExploreSingleton
import com.belvarex.explore.ui.tabs.ExploreAction
import com.belvarex.explore.ui.tabs.ExploreScreen
import com.belvarex.explore.ui.tabs.ExploreScreenTab
import com.belvarex.explore.ui.tabs.ExploreState
import com.belvarex.explore.ui.tabs.ExploreViewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.theme.WWTheme

class ExploreFragment : BaseFragment(), HasActiveScreenName {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so injected members are ready before onCreateView builds the
        // view.
        ExploreSingleton.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Extract deeplink parameter from Intent, defaulting to WhatToEat if there is no Intent
        var initialTab: ExploreScreenTab = ExploreScreenTab.WhatToEat
        activity?.intent?.let { intent ->
            val deeplinkParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older releases fall back to the
                // deprecated untyped call below.
                intent.getParcelableExtra("exploreTab", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Uri>("exploreTab")
            }
            // deeplinkParam is null when the extra is absent; the choice of tab for that case is
            // left to fromDeeplink.
            initialTab = ExploreScreenTab.fromDeeplink(deeplinkParam)
        }
        
        return ComposeView(requireContext()).apply {
            setContent {
                val viewModel: ExploreViewModel = mavericksViewModel()

                // Keyed on Unit, so LoadTabs is dispatched when the content enters composition,
                // not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.dispatch(ExploreAction.LoadTabs)
                }

                val exploreData by viewModel.collectAsState(ExploreState::exploreData)

                WWTheme {
                    // Nothing is drawn inside the theme until the state holds non-null
                    // exploreData.
                    exploreData?.let {
                        ExploreScreen(exploreData = it, tab = initialTab)
                    }
                }
            }
        }
    }

    override val activeScreenName = ScreenName("explore")
}

/**
 * Callers write ScreenId.explore, and each read builds a new ScreenId.
 */
val ScreenId.Companion.explore: ScreenId
    get() = ScreenId("explore")
