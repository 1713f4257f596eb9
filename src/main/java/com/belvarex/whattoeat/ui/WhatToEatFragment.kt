/*
 * Hosts the what-to-eat Compose screen and passes it the tab named in the launching activity's
 * intent and the user's GLP flag. It reports a screen name that includes whichever tab the screen
 * says is visible. The GLP flag lives in a state flow that is read when the view is created and
 * again on every resume, so a change made elsewhere refreshes the content when the user returns.
 */
package com.belvarex.whattoeat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.HasActiveScreenName
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.mole.MoleSlug
import com.belvarex.theme.WWTheme
import com.belvarex.whattoeat.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Screen id used by the deep link and nav plugins to target this screen.
 */
val ScreenId.Companion.whatToEat: ScreenId
    get() = ScreenId("what_to_eat")

class WhatToEatFragment : BaseFragment(), HasActiveScreenName {

    private var visibleTab: MoleSlug? = null

    // For example, a visible tab that sanitizes to recipes gives what_to_eat_recipes; before any
    // tab is reported, the name is plain what_to_eat.
    override val activeScreenName: ScreenName get() {
        val tab = visibleTab
        if (tab != null) {
            return ScreenName("${screenName.value}_${tab.toSanitizedScreenNameValue()}")
        }
        return screenName
    }

    fun setVisibleTab(tab: MoleSlug) {
        visibleTab = tab
    }

    // Read once, on first use, from the activity's intent; null when no tab extra was set.
    private val selectedTab by lazy {
        requireActivity().intent.getStringExtra("WHAT_TO_EAT_TAB_KEY")
    }

    internal val prevIsGlpEnabled = MutableStateFlow(false)

    private val screenName = ScreenName("what_to_eat")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is saving the current GLP status when the fragment creates this view.
        val user = requireContext().getAppComponent().userManager().getUserBlocking()

        prevIsGlpEnabled.value = user?.hasGlp == true
        // Each new GLP value resets the Compose content; the collector stops when the fragment's
        // view lifecycle ends.
        return ComposeView(requireContext()).also { composeView ->
            viewLifecycleOwner.lifecycleScope.launch {
                prevIsGlpEnabled.collect {
                    composeView.setContent {
                        WWTheme {
                            WhatToEatScreen(
                                selectedTab = selectedTab,
                                isGlpOn = prevIsGlpEnabled.collectAsState().value,
                                onTabVisible = { setVisibleTab(it) }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.nav_what_to_eat)
        val user = requireContext().getAppComponent().userManager().getUserBlocking()
        // Setting an equal value does not re-emit from the state flow, so the content is rebuilt
        // only when the flag actually changes.
        prevIsGlpEnabled.value = user?.hasGlp == true
    }

    companion object
}
