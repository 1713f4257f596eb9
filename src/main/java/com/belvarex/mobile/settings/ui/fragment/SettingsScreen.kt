/*
 * Builds the settings screen in Jetpack Compose. A Scaffold with a back-navigating header wraps a
 * LazyColumn holding a settings list, an account list, an optional debug list, a log-out label and
 * a version line. Every row only forwards taps to the callback objects passed in, so the screen
 * keeps no state of its own beyond values read during composition. Which rows appear is decided
 * while composing, from feature-flag checks through isEnabled, the user's GLP-1 status, the
 * program plan and the caller's flags. The debug list reads three StateFlows, so its toggles
 * redraw when those flows emit.
 */
package com.belvarex.mobile.settings.ui.fragment

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.ToggleState
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.isGlpEnabled
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.SettingsFeatures
import com.belvarex.mole.DarcCanary
import com.belvarex.mole.MoleDebug
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.react.ReactConfig
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Entry point for the screen; the three sections are private and are reached only from here.
 * Passing null for debugSection leaves the debug list out entirely. programPlan and user feed the
 * row choices in SettingsSection and AccountSection. A null user is allowed: it hides the username
 * row and counts as having no GLP-1 access.
 */
@Composable
internal fun SettingsScreen(
    settingsSection: ConfigureSectionCallbacks,
    accountSection: MoreSectionCallback,
    debugSection: DebugSectionCallbacks?,
    programPlan: ProgramPlan,
    user: User?,
    version: String,
    buildType: String?,
    isCancellationVisible: Boolean,
) {
    // Keyed on user, so the flag lookup reruns only when a different user object arrives; it picks
    // the header title below. SettingsSection does not receive this value and evaluates the same
    // flag again through its default argument.
    val isCombinedProgramEnabled = remember(user) { isEnabled(CombinedProgramFeature.COMBINED_PROGRAM) }
    // Null when no back-dispatcher owner is in the composition, in which case the header's back
    // tap does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Uppercases the resolved label and appends the version after a space. With label text
    // "Version" and version "5.0.1", this gives "VERSION 5.0.1"; the version part itself is not
    // uppercased.
    val versionText = `$InternalALPlugin`.getStringCompose(R.string.settings_version).uppercase()
        .plus(" $version")
    Scaffold(
        topBar = {
            SecondaryHeader(
                title = `$InternalALPlugin`.getStringCompose(
                    if (isCombinedProgramEnabled) R.string.program_settings else R.string.settings,
                ),
                onBackPressed = { backDispatcher?.onBackPressed() },
                type = HeaderType.Secondary.Page,
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = WWTheme.systemTokens.fillSheet.colorRef,
                )
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The enclosing Box paints the sheet colour before applying innerPadding, so the
            // colour fills the whole Box while this list starts below the header. spacedBy puts 24
            // dp between every pair of items, and the test tag lets UI tests find the list.
            LazyColumn(
                modifier = Modifier
                    .testTag("settingsLazyColumnTag")
                    .padding(horizontal = Spacing16.dimen),
                verticalArrangement = Arrangement.spacedBy(Spacing24.dimen, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                // Items run in a fixed order: settings, account, optional debug, log out, version,
                // then the bottom spacer.
                item {
                    SettingsSection(
                        callback = settingsSection,
                        user = user,
                        plan = programPlan,
                    )
                }
                item {
                    AccountSection(
                        callback = accountSection,
                        isCancellationVisible = isCancellationVisible,
                        user = user,
                    )
                }
                // A null value skips the item rather than rendering an empty section; inside the
                // check, the smart cast lets the non-null callbacks pass into DebugSection.
                if(debugSection != null) {
                    item {
                        DebugSection(callback = debugSection)
                    }
                }
                // Log out is a bare clickable text in the destructive colour rather than a
                // SelectionRow, and it reuses the account callbacks' onLogoutClick.
                item {
                    WWText(
                        text = `$InternalALPlugin`.getStringCompose(R.string.nav_log_out),
                        modifier = Modifier
                            .clickable(onClick = {
                                accountSection.onLogoutClick.invoke()
                            })
                            .testTag("on_Logout_Test_Tag"),
                        color = WWTheme.systemTokens.textDestructive,
                        style = WWTextStyle.labelLarge,
                    )
                }
                // Shows the versionText computed once above the Scaffold.
                item {
                    WWText(
                        text = versionText,
                        modifier = Modifier.testTag("settings_Version_Tab"),
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.caption,
                    )
                }
                // With the 24 dp item spacing before it, this spacer leaves 48 dp between the
                // version line and the end of the list.
                item {
                    Spacer(modifier = Modifier.height(Spacing24.dimen))
                }
            }
        }
    }
}

/**
 * Developer rows whose labels are literal strings rather than resources. Each SelectionRow passes
 * a callback straight through and does no work itself.
 */
@Composable
private fun DebugSection(callback: DebugSectionCallbacks) {
    // collectAsState is called without an initial value, which Compose allows only for a
    // StateFlow. Each flag therefore starts from the flow's current value and recomposes this
    // section when it changes.
    val isMoleDebugEnabled by MoleDebug.isEnabled.collectAsState()
    val isDarcCanaryEnabled by DarcCanary.isEnabled.collectAsState()
    // Reads the flag from a ReactConfig built on the application context; its flow drives the
    // checked state of the local-debugging toggle further down.
    val isLocalDebugging: Boolean by ReactConfig(LocalContext.current.applicationContext).isLocalDebugging.collectAsState()
    WWText(
        text = "DEBUG",
        modifier = Modifier,
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.overline,
    )
    ListContainer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = Spacing8.dimen,
            end = 0.dp,
            bottom = 0.dp,
        ),
    ){
        SelectionRow(labelText = "Feature Flags",
            onClick = callback.onFeatureFlagsClick,
        )
        SelectionRow(labelText = "XS Experiments",
            onClick = callback.onXsExperimentsClick
        )

        SelectionRow(labelText = "AI Prototypes",
            onClick = callback.onAIPrototypesClicked)

        // The token and credential rows below only forward their tap; what clearing, refreshing,
        // invalidating or corrupting does is defined by the callbacks passed in.
        SelectionRow(labelText = "Clear ID Token",
            onClick = callback.onClearIDTokenClick
        )
        SelectionRow(labelText = "Clear Refresh Token",
            onClick = callback.onClearRefreshTokenClick
        )
        SelectionRow(labelText = "Clear All Tokens",
            onClick = callback.onClearAllTokensClick
        )
        SelectionRow(labelText = "Refresh All Tokens",
            onClick = callback.onRefreshAllTokensClick
        )
        SelectionRow(labelText = "Refresh and Store All Tokens",
            onClick = callback.onRefreshAndStoreAllTokensClick
        )
        SelectionRow(labelText = "Invalidate All Tokens",
            onClick = callback.onInvalidateAllTokensClick
        )
        SelectionRow(labelText = "Corrupt All Tokens",
            onClick = callback.onCorruptAllTokensClick
        )
        SelectionRow(labelText = "Clear Stored Credentials",
            onClick = callback.onClearStoredCredsClick
        )
        SelectionRow(labelText = "Invalidate Stored Credentials",
            onClick = callback.onInvalidateStoredCredsClick
        )
        SelectionRow(labelText = "Crash",
            onClick = callback.onCrashClick
        )
        SelectionRow(labelText = "Show App Rater",
            onClick = callback.onShopDemoClicked
        )
        // Both a row tap and a switch change call onMoleDebugClicked. The switch does not flip
        // itself, so its checked state and the Enabled/Disabled label change only once
        // MoleDebug.isEnabled emits a new value.
        SelectionRow(
            labelText = "MoLE Debug View ${if (isMoleDebugEnabled) "Enabled" else "Disabled"}",
            onClick = callback.onMoleDebugClicked,
            hasTrailingIcon = false,
            inputItemState = ToggleState(
                checked = isMoleDebugEnabled,
                onCheckedChange = { callback.onMoleDebugClicked() },
            )
        )
        // Follows the same pattern as the MoLE row, bound to DarcCanary.isEnabled and
        // onDarcCanaryClicked.
        SelectionRow(
            labelText = "DARC Canary Headers ${if (isDarcCanaryEnabled) "Enabled" else "Disabled"}",
            onClick = callback.onDarcCanaryClicked,
            hasTrailingIcon = false,
            inputItemState = ToggleState(
                checked = isDarcCanaryEnabled,
                onCheckedChange = { callback.onDarcCanaryClicked() },
            )
        )
        // Unlike the two rows above, this label is fixed; only the switch reflects the
        // isLocalDebugging state.
        SelectionRow(
            labelText = "Enable Local React Native Debugging",
            onClick = callback.onEnableLocalReactDebugging,
            hasTrailingIcon = false,
            inputItemState = ToggleState(
                checked = isLocalDebugging,
                onCheckedChange = { callback.onEnableLocalReactDebugging() },
            ),
        )
        SelectionRow(labelText = "React Native Test Activity",
            onClick = callback.onReactNativeTestActivityClick
        )
    }
}

/**
 * Builds the settings list; the default argument is evaluated on each composition because the
 * caller passes no value. Connected devices, weight, privacy, notifications and display always
 * show. GLP-1 and diabetes need the combined program, and menopause needs its own flag. Food and
 * water need either no GLP-1 access or the combined program. Activity additionally needs the
 * MAX_POINTS_SIMPLE plan and its launch flag.
 */
@Composable
private fun SettingsSection(
    callback: ConfigureSectionCallbacks,
    user: User?,
    plan: ProgramPlan,
    isCombinedProgramEnabled: Boolean = isEnabled(CombinedProgramFeature.COMBINED_PROGRAM),
){
    // true when the user has no GLP-1 access
    val isUserGlpEnabled = !(user != null && user.isGlpEnabled())
    // Worked cases for the flag above: a null user gives true, and a user whose isGlpEnabled()
    // returns false gives true. Only a non-null user returning true gives false.
    WWText(
        text = `$InternalALPlugin`.getStringCompose(R.string.settings).uppercase(),
        modifier = Modifier,
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.overline,
    )
    ListContainer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = Spacing8.dimen,
            end = 0.dp,
            bottom = 0.dp,
        ),
    ) {
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.settings_connected_devices_settings),
            onClick = callback.onConnectedDeviceClick,
            modifier = Modifier.testTag("on_Connected_Device_Test_Tag"),
            leadingIcon = WWIcon.Tintable.watch,
        )
        if (isCombinedProgramEnabled) {
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.settings_glp1_settings),
                onClick = callback.onGlp1SettingsClick,
                modifier = Modifier.testTag("on_GLP1_Settings_Test_Tag"),
                leadingIcon = WWIcon.Tintable.prescription,
            )
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.settings_diabetes_settings),
                onClick = callback.onDiabetesSettingsClick,
                modifier = Modifier.testTag("on_Diabetes_Settings_Test_Tag"),
                leadingIcon = WWIcon.Tintable.bloodDrop,
            )
        }
        // Checked on every composition and not remembered, unlike the header flag in
        // SettingsScreen.
        if(isEnabled(SettingsFeatures.MENOPAUSE)) {
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.settings_menopause_settings),
                onClick = callback.onMenopauseSettingsClick,
                modifier = Modifier.testTag("on_Menopause_Settings_Test_Tag"),
                leadingIcon = WWIcon.Tintable.menopause,
            )
        }
        // Example: a GLP-1 user with the combined program off gets no food, water or activity
        // rows. Turning the combined program on brings back food and water, while activity still
        // depends on the plan check below.
        if (isUserGlpEnabled || isCombinedProgramEnabled) {
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.food_settings),
                onClick = callback.onFoodSettingsClick,
                modifier = Modifier.testTag("on_FoodSettings_Test_Tag"),
                leadingIcon = WWIcon.Tintable.salad,
            )
        }
        // Repeats the food condition, so the water and activity rows appear or vanish together
        // with the food row.
        if (isUserGlpEnabled || isCombinedProgramEnabled) {
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.water_settings_title),
                onClick = callback.onWaterClick,
                modifier = Modifier.testTag("on_Water_Test_Tag"),
                leadingIcon = WWIcon.Tintable.water,
            )
            // Both parts must hold: the plan must equal MAX_POINTS_SIMPLE and the activity launch
            // flag must be on. Any other plan hides the row even when the flag is on.
            if (plan == ProgramPlan.MAX_POINTS_SIMPLE && isEnabled(ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY)) {
                SelectionRow(
                    labelText = `$InternalALPlugin`.getStringCompose(R.string.settings_activity_settings),
                    onClick = callback.onActivityClick,
                    modifier = Modifier.testTag("on_Activity_Test_Tag"),
                    leadingIcon = WWIcon.Tintable.activity,
                )
            }
        }
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.journey_weight_settings),
            onClick = callback.onWeightClick,
            modifier = Modifier.testTag("on_Weight_Test_Tag"),
            leadingIcon = WWIcon.Tintable.weightScale,
        )
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.privacy_settings),
            onClick = callback.onConnectClick,
            modifier = Modifier.testTag("on_Connect_Test_Tag"),
            leadingIcon = WWIcon.Tintable.lock,
        )
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.notification_settings_push_notifications_label),
            onClick = callback.onNotificationsClick,
            modifier = Modifier.testTag("on_Notifications_Test_Tag"),
            leadingIcon = WWIcon.Tintable.notification,
        )
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.display_settings_title),
            onClick = callback.onDisplayClick,
            modifier = Modifier.testTag("on_Display_Test_Tag"),
            leadingIcon = WWIcon.Tintable.mobileDisplay,
        )
    }
}

/**
 * Builds the account list: document links, optional health-privacy rows, the username, account
 * management and optional cancellation.
 */
@Composable
private fun AccountSection(
    callback: MoreSectionCallback,
    isCancellationVisible: Boolean,
    user: User?,){
    // With a null user this is null too, which hides the username row below.
    val username = user?.username
    WWText(
        text = `$InternalALPlugin`.getStringCompose(R.string.account_management_account_tab).uppercase(),
        modifier = Modifier,
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.overline,
    )
    ListContainer(
        modifier = Modifier.padding(
            start = 0.dp,
            top = Spacing8.dimen,
            end = 0.dp,
            bottom = 0.dp,
        ),

    ) {
        // The privacy policy and terms rows always show, one on each side of the flag-gated block.
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.privacy_policy),
            onClick = callback.onPrivacyPolicyClick,
            modifier = Modifier.testTag("on_PrivacyPolicy_Test_Tag"),
            leadingIcon = WWIcon.Tintable.document,
            )
        // One flag gates three rows together: the health privacy statement, NOPP and do-not-share.
        if (isEnabled(TrackerFeatures.HEALTH_PRIVACY_STATMENT_AND_NOPP)) {
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.health_privacy_statement_title),
                onClick = callback.onHealthPrivacyPolicyClick,
                modifier = Modifier.testTag("on_HealthPrivacyPolicy_Test_Tag"),
                leadingIcon = WWIcon.Tintable.document,
            )
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.nopp_title),
                onClick = callback.onNOPPClick,
                modifier = Modifier.testTag("on_NOPP_Test_Tag"),
                leadingIcon = WWIcon.Tintable.document,
            )
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.do_not_share),
                onClick = callback.onDoNotShareClick,
                modifier = Modifier.testTag("on_Do_Not_Share_Tag"),
                leadingIcon = WWIcon.Tintable.document,
            )
        }

        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.settings_terms_and_conditions_link),
            onClick = callback.onTermsAndConditionsClick,
            modifier = Modifier.testTag("on_Terms_And_Conditions_Test_Tag"),
            leadingIcon = WWIcon.Tintable.document,
            )

        // isNullOrEmpty hides the row both for a null name and for a zero-length one.
        if(!username.isNullOrEmpty()){
            // Display-only: the click handler is empty, and the name appears as trailing text with
            // no trailing icon.
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.username),
                onClick = {},
                modifier = Modifier.testTag("settings_Username_Tab"),
                trailingText = username,
                hasTrailingIcon = false,
            )
        }
        SelectionRow(
            labelText = `$InternalALPlugin`.getStringCompose(R.string.manage_my_Account),
            onClick = callback.onManageMyAccount,
            modifier = Modifier.testTag("on_Manage_My_Account_Test_Tag"),
            leadingIcon = WWIcon.Tintable.userProfile,
        )
        // The caller decides visibility, and the row is styled as destructive through
        // isDestructive.
        if(isCancellationVisible) {
            SelectionRow(
                labelText = `$InternalALPlugin`.getStringCompose(R.string.membership_cancellation),
                onClick = callback.onCancelMembership,
                modifier = Modifier.testTag("on_Cancel_Membership_Test_Tag"),
                leadingIcon = WWIcon.Tintable.subtractMinusCircle,
                isDestructive = true,
                )
        }
    }
}
