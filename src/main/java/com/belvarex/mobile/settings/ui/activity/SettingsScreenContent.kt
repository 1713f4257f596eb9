/*
 * Connects the settings activity to the SettingsScreen composable. It unwraps the lazily supplied
 * debug callbacks, turns the user StateFlow into Compose state and builds the version label. All
 * other arguments pass through unchanged, in SettingsScreen's order.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.mobile.settings.ui.fragment.ConfigureSectionCallbacks
import com.belvarex.mobile.settings.ui.fragment.DebugSectionCallbacks
import com.belvarex.mobile.settings.ui.fragment.MoreSectionCallback
import com.belvarex.mobile.settings.ui.fragment.SettingsScreen
import kotlinx.coroutines.flow.StateFlow

/**
 * Reading userFlow through collectAsState makes the screen recompose on each new User. The debug
 * callbacks are resolved on the first read of the Lazy and may be null.
 */
@Composable
internal fun SettingsScreenContent(
    configureSection: ConfigureSectionCallbacks,
    moreSettingsSection: MoreSectionCallback,
    programPlan: ProgramPlan,
    userFlow: StateFlow<User>,
    versionName: String,
    activity: SettingsActivity,
    buildType: String,
    isCancellationVisible: Boolean,
    debugSectionSection: Lazy<DebugSectionCallbacks?>
) {
    SettingsScreen(
        configureSection,
        moreSettingsSection,
        debugSectionSection.value,
        programPlan,
        userFlow.collectAsState().value,
        // Version label is followed by the market of the current region
        versionName + " " + getAppComponent(activity).regionProvider().currentRegion.market,
        buildType,
        isCancellationVisible
    )
}
