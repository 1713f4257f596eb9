/*
 * Renders the activity settings page as a Scaffold with a back-enabled secondary header, a grey
 * background and a light panel holding two tappable rows. ActivitySettingsScreenBDS passes the
 * State and callbacks to ActivitySettingsList, which turns the activity level and steps goal into
 * display text and builds each entry with ActivitySettingsRow. Nothing here keeps its own state,
 * and taps only invoke the caller's lambdas.
 */
package com.belvarex.activity.settingsbds.presentation.ui.mainsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.activity.R
import com.belvarex.activity.settingsbds.presentation.State
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ActivitySettingsScreenBDS(
    state: State,
    onBackPressed: () -> Unit,
    onActivityLevelSelected: () -> Unit,
    onActivityTargetSelected: () -> Unit,
) = Scaffold(
    topBar = {
        SecondaryHeader(
            title = stringResource(id = R.string.activity_settings_view_title),
            showBackButton = true,
            onBackPressed = onBackPressed,
            type = HeaderType.Secondary.Page,
        )
    },
) { innerPadding ->
    Column(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .fillMaxSize(),
    ) {
        // The divider sits outside the Scaffold's inner padding, which is applied only to the list
        // below.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
        )
        // The Scaffold's innerPadding is passed in here as the list's modifier and is applied
        // before the list's own spacing.
        ActivitySettingsList(
            modifier = Modifier.padding(innerPadding),
            state = state,
            onActivityLevelSelected = onActivityLevelSelected,
            onActivityTargetSelected = onActivityTargetSelected,
        )
    }
}

/**
 * Paints the light panel with 20 horizontal and 16 vertical spacing around its two rows.
 */
@Composable
fun ActivitySettingsList(
    modifier: Modifier = Modifier,
    state: State,
    onActivityLevelSelected: () -> Unit,
    onActivityTargetSelected: () -> Unit,
) = Column(
    modifier = modifier
        .background(WWTheme.systemTokens.bgLight.colorRef)
        .fillMaxWidth()
        .padding(horizontal = Spacing20.dimen, vertical = Spacing16.dimen),
) {
    // The nested activity level is converted to Int and used as a string resource id, so it must
    // hold a valid resource id. If either level is null, the value shown is an empty string.
    ActivitySettingsRow(
        modifier = Modifier.padding(bottom = Spacing16.dimen),
        title = stringResource(id = R.string.activity_settings_macro_guideline_level_title),
        subtitle = stringResource(id = R.string.activity_settings_current_level),
        value = state.activityLevel?.activityLevel?.toInt()?.let { stringResource(it) }.orEmpty(),
        onClick = onActivityLevelSelected,
    )
    // The bottom padding on the first row and the top padding on the second give 16 spacing on
    // each side of this divider.
    HorizontalDivider()
    // The value joins the steps goal, a space and the localized steps word.
    ActivitySettingsRow(
        modifier = Modifier.padding(top = Spacing16.dimen),
        title = stringResource(id = R.string.activity_settings_your_activity_target),
        subtitle = stringResource(id = R.string.activity_settings_current_target),
        value = "${state.stepsGoal} ${stringResource(id = R.string.steps)}",
        onClick = onActivityTargetSelected,
    )
}

/**
 * The whole column is clickable, so a tap on the title, subtitle, value or chevron fires onClick,
 * with no press indication.
 */
@Composable
fun ActivitySettingsRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    value: String,
    onClick: () -> Unit,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .noIndicationClickable(onClick = { onClick() }),
) {
    WWText(
        text = title,
        modifier = Modifier.padding(bottom = Spacing8.dimen),
        style = WWTextStyle.labelMedium,
        color = WWTheme.systemTokens.textDarkInverse,
    )
    // The subtitle, value and chevron are aligned on one vertically centred line beneath the
    // title.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the subtitle take the leftover width, which pushes the value and chevron
        // to the end.
        WWText(
            text = subtitle,
            modifier = Modifier.weight(weight = 1f),
            style = WWTextStyle.bodySmall,
            color = WWTheme.systemTokens.textDarkInverse,
        )
        WWText(
            text = value,
            modifier = Modifier.padding(end = Spacing8.dimen),
            style = WWTextStyle.bodySmall,
            color = WWTheme.systemTokens.textGrey,
        )
        // The chevron has a null content description, so accessibility services treat it as
        // decorative and the row's text carries its meaning.
        Icon(
            icon = WWIcon.Tintable.chevronRight,
            contentDescription = null,
            tint = WWTheme.systemTokens.iconBlueCornInverse,
        )
    }
}
