/*
 * Assembles the bottom navigation tabs for the current user as an ordered list of TabItem values.
 * tabItems calls one builder per slot in a fixed order and drops every null result, so the
 * remaining tabs close up when one is hidden. Visibility depends on feature flags, experiments,
 * clinic enablement and fields of the user. The trends slot needs the global tracking experiment
 * off, and the tracking slot needs it on. The clinic builder also sends an analytics event on each
 * call.
 */
package com.belvarex.mobile.main.presentation.model

import android.content.Context
import com.belvarex.analytics.forScreen
import com.belvarex.clinic.analytics.SequenceAnalytics
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.explore.common.experiment.ExploreExperiment
import com.belvarex.explore.common.feature.ExploreFeature
import com.belvarex.explore.common.explore
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.clinic
import com.belvarex.foundation_util.appia.connect
import com.belvarex.foundation_util.appia.journey
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mobile.R
import com.belvarex.mole.appia.MoleBottomNavTabCreator
import com.belvarex.mole.appia.ScreenSource
import com.belvarex.mole.appia.TabItem
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.tracking.global.ui.globalTracking
import com.belvarex.whattoeat.ui.whatToEat

object WWBottomNavTabs : MoleBottomNavTabCreator {
    override fun tabItems(context: Context): List<TabItem> {
        val user = context.getAppComponent().userManager().getUserBlocking()
        // A null user counts as not GLP-1 enabled, which on its own lets the trends tab through.
        val isUserGlp1Enabled = user?.isGlpEnabled() ?: false

        // The list order here is the display order. The third slot is never empty, because the
        // What to Eat tab fills it whenever exploreTab returns null.
        return listOfNotNull(
            context.firstTab(),
            context.secondTab(isUserGlp1Enabled),
            context.exploreTab() ?: context.wteTab(),
            context.globalTrackingTab(),
            context.connectTab(),
            context.clinicTab(),
        )
    }

    private fun Context.firstTab(): TabItem? {
        return myDayTab()
    }

    private fun Context.secondTab(isUserGlp1Enabled: Boolean): TabItem? {
        // Trends shows when the combined program is on or the user is not on GLP-1, and only while
        // the global tracking experiment is off. For example, a GLP-1 user with the combined
        // program off gets null, and so does anyone once the experiment is on.
        return if ((CombinedProgramFeature.COMBINED_PROGRAM.isEnabled() || !isUserGlp1Enabled) && !GlobalTrackingExperiment.isEnabled(this)) {
            trendsTab()
        } else {
            null
        }
    }

    private fun Context.clinicTab(): TabItem? {
        val isClinicTabEnabled = SequenceSingleton.getComponent(this).clinicFeatureHelper.isClinicEnabled
        // The tracker is created even when the tab ends up hidden, because both branches report to
        // it.
        val sequenceTracker = getAppComponent().analytics().forScreen(SequenceAnalytics.clinicScreenName)

        return if (isClinicTabEnabled) {
            // Each call reports visibility, so every rebuild of the tab list sends one of these
            // two events.
            with(SequenceAnalytics) { sequenceTracker.trackTabVisible("tab_visible") }
            TabItem(
                name = getString(R.string.nav_clinic_tab),
                icon = WWIcon.Tintable.clinic,
                screenId = ScreenId.clinic,
                source = ScreenSource.CLIENT,
                selectedIcon = WWIcon.Tintable.clinicFilled,
            )
        } else {
            with(SequenceAnalytics) { sequenceTracker.trackTabVisible("tab_not_visible") }
            null
        }
    }

    private fun Context.connectTab(): TabItem? {
        return TabItem(
            name = getString(R.string.bottom_tab_title_connect),
            icon = WWIcon.Tintable.connect,
            screenId = ScreenId.connect,
            source = ScreenSource.CLIENT,
            selectedIcon = WWIcon.Tintable.connectFilled,
        )
    }

    private fun Context.myDayTab(): TabItem? {
        return TabItem(
            name = getString(R.string.bottom_tab_title_myday),
            icon = WWIcon.Tintable.myDay,
            screenId = ScreenId.myDay,
            source = ScreenSource.CLIENT,
            selectedIcon = WWIcon.Tintable.myDayFilled,
        )
    }

    private fun Context.trendsTab(): TabItem? {
        return TabItem(
            name = getString(R.string.bottom_tab_title_progress),
            icon = WWIcon.Tintable.trends,
            screenId = ScreenId.journey,
            source = ScreenSource.CLIENT,
            selectedIcon = WWIcon.Tintable.trendsFilled,
        )
    }

    private fun Context.wteTab(): TabItem? {
        return TabItem(
            name = getString(R.string.bottom_tab_title_whattoeat),
            icon = WWIcon.Tintable.wte,
            screenId = ScreenId.whatToEat,
            source = ScreenSource.CLIENT,
            selectedIcon = WWIcon.Tintable.wteFilled,
        )
    }

    private fun Context.globalTrackingTab(): TabItem? {
        // This tab appears only under the experiment, which also removes the trends tab in
        // secondTab. Unlike the other tabs, it sets no selected icon.
        if (!GlobalTrackingExperiment.isEnabled(this)) {
            return null
        }
        return TabItem(
            name = getString(R.string.tracking_button_accessibility_label),
            icon = WWIcon.Tintable.addPlus,
            screenId = ScreenId.globalTracking,
            source = ScreenSource.CLIENT,
        )
    }

    private fun Context.exploreTab(): TabItem? {
        // The user is read again here rather than reusing the one tabItems already fetched.
        val user = getAppComponent().userManager().getUserBlocking()

        val isButtonVisible = ExploreFeature.EXPLORE_TAB_V1_2025.isEnabled()
        // A null anywhere along the user, fields, settings or health chain counts as no menopause.
        val hasMenopause = user?.additionalFields?.settings?.health?.hasMenopause ?: false

        // The experiment is only consulted when the tab feature is enabled
        return if (isButtonVisible &&
            (!ExploreFeature.EXPLORE_TAB_V1_2025.isEnabled() || hasMenopause || ExploreExperiment.isEnabled())
        ) {
            // This branch runs only with the tab feature on and either hasMenopause true or the
            // experiment enabled. With the feature on, no menopause and the experiment off, the
            // result is null and tabItems shows What to Eat instead.
            TabItem(
                name = getString(R.string.bottom_tab_title_explore),
                icon = WWIcon.Tintable.globe,
                screenId = ScreenId.explore,
                source = ScreenSource.CLIENT,
            )
        } else {
            null
        }
    }
}
