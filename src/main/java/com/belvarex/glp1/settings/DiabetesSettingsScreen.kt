/*
 * Shows a health settings screen with a location switch, a newsletter switch, explanatory text
 * blocks and a region row, where titles and texts change with whether the user counts as ZPF
 * diabetes, ZPF menopause or neither. The public invoke collects the user and ZPF list from
 * HealthSettingsViewModel and passes them to the internal invoke, which sends each switch change
 * back as an edited copy of the User through onUserUpdated in a coroutine. A saveable, nullable
 * BottomSheetMode drives a modal sheet: a non-null mode expands it and picks the ZpfUpdatedScreen
 * variant, and null hides it. Back, dismissal, or the sheet becoming hidden all reset the mode to
 * null.
 */
package com.belvarex.glp1.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.glp1.R
import com.belvarex.glp1.common.Glp1TopAppBar
import com.belvarex.networking.displayName
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfUiModel
import kotlinx.coroutines.launch

object DiabetesSettingsScreen {

    /**
     * Calling collectAsState without an initial value only compiles for a StateFlow, so both
     * values start from the flow's current value, and each new emission recomposes and rebuilds
     * the screen below.
     */
    @Composable
    operator fun invoke(
        screenTitle: String,
        viewModel: HealthSettingsViewModel = viewModel(factory = HealthSettingsViewModel.Factory)
    ) {
        val user by viewModel.userFlow.collectAsState()
        val zpfList by viewModel.zpfList.collectAsState()
        // The named arguments select the internal overload, which works only on plain values and
        // callbacks, so it needs no view model.
        invoke(
            user = user,
            zpfList = zpfList,
            screenTitle = screenTitle,
            onUserUpdated = { viewModel.update(it) },
        )
    }

    /**
     * Selects which ZpfUpdatedScreen variant the modal sheet shows, and a null mode means no sheet
     * is shown.
     */
    internal enum class BottomSheetMode {
        ZPF_DIABETES, ZPF_MENOPAUSE, ZPF_NON_DIABETES
    }

    @Composable
    internal operator fun invoke(
        user: User,
        zpfList: List<ZpfUiModel>,
        screenTitle: String,
        onUserUpdated: suspend (User) -> Unit
    ) {
        val analytics = com.belvarex.glp1.analytics
        // The scope is tied to this composition, so a save still running when the screen leaves
        // composition is cancelled together with it.
        val coroutineScope = rememberCoroutineScope()
        // The toggles save through onUserUpdated: the location permission is kept in the user's
        // isLocalChapter setting, the newsletter choice in newsletterOption.
        fun updateLocationPermission(isChecked: Boolean, user: User, zpfList: List<ZpfUiModel>, onUserUpdated: suspend (User) -> Unit) {
            // Only isLocalChapter changes and every other field of the user is copied as it is, so
            // the user passed in must be the latest one or fresh values from the flow would be
            // overwritten.
            coroutineScope.launch { onUserUpdated(user.copy(additionalSettings = user.additionalSettings.copy(isLocalChapter = isChecked))) }
        }
        fun updateNewsletter(isChecked: Boolean, user: User, zpfList: List<ZpfUiModel>, onUserUpdated: suspend (User) -> Unit) {
            coroutineScope.launch { onUserUpdated(user.copy(newsletterOption = isChecked)) }
        }
        // Skipping the partial state makes expand() go straight to full height, with no half-open
        // stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // An enum can be saved into the saved-instance bundle, so an open sheet survives rotation
        // and process recreation.
        var bottomSheetMode: BottomSheetMode? by rememberSaveable { mutableStateOf<BottomSheetMode?>(null) }

        // Back is only intercepted while a sheet mode is set, and otherwise it falls through to
        // normal navigation.
        BackHandler(enabled = bottomSheetMode != null) {
            bottomSheetMode = null
        }
        // The effect inside this branch runs once each time the branch enters composition, which
        // happens on every change from visible to hidden, such as after a swipe-down. That resets
        // the mode so the sheet's state and the mode stay in step.
        if (!sheetState.isVisible) {
            LaunchedEffect(Unit) {
                bottomSheetMode = null
            }
        }
        // Keyed on the mode, so each change cancels any running expand or hide animation and
        // starts the animation that matches the new mode.
        LaunchedEffect(bottomSheetMode) {
            if (bottomSheetMode != null) sheetState.expand() else sheetState.hide()
        }

        // Wraps the whole content, the sheet included, in the analytics screen helper under the
        // DIABETES_SETTINGS screen name.
        screen(
            analyticsService = analytics,
            screenName = Glp1Analytics.Screen.DIABETES_SETTINGS.screenName
        ) {
            // The content padding is applied before verticalScroll, so the scrolling column starts
            // below the top bar and does not run under it.
            Scaffold(
                topBar = {
                    Glp1TopAppBar(
                        modifier = Modifier.testTag(TOP_APP_BAR_TEST_TAG),
                        title = { Glp1TopAppBar.Title(screenTitle) },
                        navigationIcon = { Glp1TopAppBar.Icon(Glp1TopAppBar.NavigationIcon.Back) }
                    )
                }
            ) { contentPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                        .verticalScroll(rememberScrollState())
                ) {

                    // The lambdas are rebuilt whenever user or zpfList changes, so the user they
                    // capture, and hand to the update functions, is always the current one. If
                    // these keys were dropped, a toggle would write back a stale user.
                    ItemList(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        items = remember(user, zpfList) {
                            mutableStateListOf<@Composable () -> Unit>().apply {
                                // A worked example: with hasDiabetes and isMenopausal both true
                                // and a non-empty list, isZpfDiabetes is true, isZpfMenopause is
                                // false, and isZpfEnrolled is true. With an empty list, all three
                                // flags are false.
                                val isZpfDiabetes = isZpfDiabetes(user, zpfList)
                                val isZpfMenopause = isZpfMenopause(user, zpfList)
                                val isZpfEnrolled = isZpfDiabetes || isZpfMenopause

                                add {
                                    Column {
                                        Spacer(modifier = Modifier.height(15.dp))
                                        // ZPF menopause users see the switch greyed out and locked
                                        // at their stored isLocalChapter value, while ZPF diabetes
                                        // users and users who are not enrolled can change it.
                                        SettingRow(
                                            title = stringResource(
                                                if (isZpfEnrolled) getResIdForIsWithin10Km(user, zpfList)
                                                else getResIdForStandardIsWithin10Km(user)
                                            ),
                                            isChecked = getLocationPermissionValue(user, zpfList),
                                            isEnabled = !isZpfMenopause,
                                            onCheckedChange = { isChecked ->
                                                updateLocationPermission(isChecked, user, zpfList, onUserUpdated)
                                            },
                                        )
                                    }
                                }
                                add {
                                    // The note line is passed only for enrolled users, and
                                    // SettingInfo leaves out a null note entirely.
                                    SettingInfo(
                                        title = stringResource(
                                            if (isZpfEnrolled) R.string.location_permission_tip_title
                                            else R.string.location_permission_tip_title_no_zpf
                                        ),
                                        description = stringResource(
                                            id = if (isZpfEnrolled) R.string.location_permission_tip_description
                                            else R.string.location_permission_tip_description_no_zpf
                                        ),
                                        note = if (isZpfEnrolled) stringResource(R.string.location_permission_tip_note) else null,
                                    )
                                }

                                // The divider colour is a fixed ARGB value, not a theme token, so
                                // it does not follow theme changes.
                                add { HorizontalDivider(thickness = 1.dp, color = Color(0xFF3C3F42)) }
                                // This row uses the default isEnabled, so the newsletter switch
                                // stays active in every ZPF state.
                                add {
                                    SettingRow(
                                        title = stringResource(getResIdForNewsletter(user, zpfList)),
                                        isChecked = getNewsletterValue(user, zpfList),
                                        onCheckedChange = { isChecked ->
                                            updateNewsletter(isChecked, user, zpfList, onUserUpdated)
                                        },
                                    )
                                }
                                add {
                                    SettingInfo(
                                        title = stringResource(
                                            id = if (isZpfEnrolled) R.string.language_permission_tip_title
                                            else R.string.language_permission_tip_title_no_zpf
                                        ),
                                        description = stringResource(
                                            id = when {
                                                // The diabetes case is tested first, but the two
                                                // flags can never both be true, so the order makes
                                                // no difference to the result.
                                                isZpfDiabetes -> R.string.language_permission_tip_description_zpf_diabetes
                                                isZpfMenopause -> R.string.language_permission_tip_description_zpf_menopause
                                                else -> R.string.language_permission_tip_description_no_zpf
                                            }
                                        ),
                                    )
                                }
                                add {
                                    // The subtitle shows the display name of the user's region, so
                                    // it changes when the user's region changes.
                                    ActionRow(
                                        title = stringResource(R.string.language_settings_title),
                                        subtitle = user.region.displayName,
                                        onClick = null,
                                    )
                                }
                            }
                        }
                    )
                }
            }

            // The sheet is only composed while a mode is set, and a dismissal sets the mode to
            // null, which makes the mode effect call hide().
            if (bottomSheetMode != null) {
                ModalBottomSheet(
                    sheetState = sheetState,
                    onDismissRequest = { bottomSheetMode = null },
                    contentWindowInsets = { BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom) },
                ) {
                    // Each mode shows its ZPF update sheet; its close button goes through Back,
                    // which clears the mode.
                    when (bottomSheetMode) {
                        BottomSheetMode.ZPF_DIABETES -> ZpfUpdatedScreen.Diabetes(zpfList)
                        BottomSheetMode.ZPF_NON_DIABETES -> ZpfUpdatedScreen.NonDiabetes(zpfList)
                        BottomSheetMode.ZPF_MENOPAUSE -> ZpfUpdatedScreen.Menopause(zpfList)

                        // The mode is a delegated var, so Kotlin cannot smart-cast it after the
                        // null check above, and this branch is needed to keep the when exhaustive.
                        // The outer check keeps it from being reached.
                        null -> error("bottomSheetMode is null")
                    }
                }
            }
        }
    }


    /**
     * Set on the top app bar so that UI tests can find it.
     */
    internal const val TOP_APP_BAR_TEST_TAG = "diabetes_settings_top_app_bar"

    // ZPF diabetes wins over ZPF menopause, as in the ZPF list's own mapping.
    private fun isZpfDiabetes(user: User, zpfList: List<ZpfUiModel>) = user.hasDiabetes && zpfList.isNotEmpty()

    /**
     * The !hasDiabetes check keeps this flag false whenever isZpfDiabetes is true, so the two
     * flags never both hold.
     */
    private fun isZpfMenopause(user: User, zpfList: List<ZpfUiModel>) =
        !user.hasDiabetes && user.isMenopausal && zpfList.isNotEmpty()

    /**
     * Only called when the user is enrolled, so anything that is not ZPF diabetes is treated as
     * ZPF menopause. For example, a non-diabetic menopausal user with a non-empty list gets
     * is_within_10km_zpf_menopause.
     */
    private fun getResIdForIsWithin10Km(user: User, zpfList: List<ZpfUiModel>) =
        if (isZpfDiabetes(user, zpfList)) R.string.is_within_10km_zpf_diabetes else R.string.is_within_10km_zpf_menopause

    /**
     * Returns the same resource for every user, and the parameter does not affect the result.
     */
    private fun getResIdForStandardIsWithin10Km(user: User) = R.string.is_within_10km

    /**
     * Reads the stored flag as it is, so the switch shows the same value whatever the ZPF state
     * is.
     */
    private fun getLocationPermissionValue(user: User, zpfList: List<ZpfUiModel>) = user.additionalSettings.isLocalChapter

    /**
     * Uses the same enrolment test as isZpfEnrolled, so this title always matches the location
     * texts above it.
     */
    private fun getResIdForNewsletter(user: User, zpfList: List<ZpfUiModel>) =
        if (isZpfDiabetes(user, zpfList) || isZpfMenopause(user, zpfList)) R.string.newsletter_permission_title
        else R.string.newsletter_permission_title_no_zpf

    private fun getNewsletterValue(user: User, zpfList: List<ZpfUiModel>) = user.newsletterOption

    /**
     * Calls each lambda in list order inside one Column, so the order of the add calls sets the
     * order of the rows on screen.
     */
    @Composable
    private fun ItemList(modifier: Modifier, items: List<@Composable () -> Unit>) = Column(modifier) { items.forEach { it() } }

    // === Item rows ===
    @Composable
    internal fun SettingRow(
        title: String,
        isChecked: Boolean,
        isEnabled: Boolean = true,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // SpaceBetween keeps the title at the start edge and the switch at the end edge, with the
        // free space between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A disabled row greys out its title as well as the switch, so the locked state is
            // visible in the text too.
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 16.dp),
                color = if (isEnabled) WWTheme.balanceColors.textDarkInverse.colorRef
                else WWTheme.balanceColors.textGreyInverse.colorRef,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // The switch is controlled: it shows isChecked and only reports taps, so it flips only
            // after the caller's state changes. Here that happens when the updated user comes back
            // through the flow.
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                enabled = isEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = WWTheme.balanceColors.fillBrand.colorRef,
                    checkedBorderColor = WWTheme.balanceColors.inputBorderActive.colorRef,
                    checkedIconColor = WWTheme.balanceColors.iconDark.colorRef,
                    uncheckedThumbColor = WWTheme.balanceColors.inputBorder.colorRef,
                    uncheckedTrackColor = WWTheme.balanceColors.inputFill.colorRef,
                    uncheckedBorderColor = WWTheme.balanceColors.inputBorder.colorRef,
                    uncheckedIconColor = WWTheme.balanceColors.iconLight.colorRef,
                    disabledCheckedThumbColor = Color.White,
                    disabledCheckedTrackColor = WWTheme.balanceColors.fillDisabledSecondary.colorRef,
                    disabledCheckedBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef,
                    disabledCheckedIconColor = WWTheme.balanceColors.iconDisabled.colorRef,
                    disabledUncheckedThumbColor = WWTheme.balanceColors.fillDisabled.colorRef,
                    disabledUncheckedTrackColor = WWTheme.balanceColors.inputFill.colorRef,
                    disabledUncheckedBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef,
                    disabledUncheckedIconColor = WWTheme.balanceColors.iconDisabled.colorRef
                )
            )
        }
    }

    @Composable
    internal fun SettingInfo(title: String, description: String? = null, note: String? = null) {
        // The 10dp spacing is only placed between children that are actually shown, so missing
        // description or note texts leave no empty gaps.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                text = title,
                color = WWTheme.balanceColors.textDarkInverse.colorRef,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
            )
            // A null description is skipped and takes no space, so the block can be just a title.
            description?.let {
                Text(
                    text = it,
                    color = WWTheme.balanceColors.textGreyInverse.colorRef,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
            // The note uses the same grey style as the description and only shows when a non-null
            // string is passed.
            note?.let {
                Text(
                    text = it,
                    color = WWTheme.balanceColors.textGreyInverse.colorRef,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
