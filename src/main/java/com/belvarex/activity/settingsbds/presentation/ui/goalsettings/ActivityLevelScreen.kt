/*
 * Renders a settings page for choosing an activity level: a scaffold with a back-enabled header,
 * then a grey column holding a divider, the level list and a caption footer. The list builds one
 * row per ActivityLevels entry from its string resources and marks the row that equals the current
 * state's level. Row taps only report the chosen entry through onSelected; the caller must supply
 * a new state for the selection to move.
 */
package com.belvarex.activity.settingsbds.presentation.ui.goalsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.activity.R
import com.belvarex.activity.settingsbds.data.model.ActivityLevels
import com.belvarex.activity.settingsbds.presentation.State
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle

/**
 * onSelected defaults to a no-op, so a caller that omits it gets rows that ignore taps.
 */
@Composable
fun ActivityLevelScreen(
    state: State,
    onBackPressed: () -> Unit,
    onSelected :(ActivityLevels)->Unit = {},
) {
    androidx.compose.material3.Scaffold(
        topBar = {
            SecondaryHeader(
                title = stringResource(id = R.string.activity_settings_activity_level),
                showBackButton = true,
                onBackPressed = onBackPressed,
                type = HeaderType.Secondary.Page
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth())
            // The scaffold padding goes on the column, so the divider above and the footer
            // below sit inside it with the list.
            ActivityLevelList(state = state, onSelected = onSelected)
            // The footer caption is padded on all sides and follows the list in the column.
            WWText(
                stringResource(R.string.activity_settings_activity_level_footer),
                modifier = Modifier.padding(Spacing20.dimen),
                color = WWTheme.systemTokens.textGrey,
                style = WWTextStyle.caption
            )
        }
    }
}

/**
 * Needs a state to read the selection from; the modifier is applied before this list's own
 * background, width and padding.
 */
@Composable
fun ActivityLevelList(modifier: Modifier = Modifier, state: State, onSelected :(ActivityLevels)-> Unit) {
    // The light list background stands out against the screen's grey column, and the horizontal
    // padding insets both the rows and their dividers.
    LazyColumn(
        modifier = modifier
            .background(WWTheme.systemTokens.bgLight.colorRef)
            .fillMaxWidth()
            .padding(horizontal = Spacing20.dimen),
    ) {
        // Rows follow the enum's declaration order.
        val items = ActivityLevels.entries.toList()
        // Each entry becomes one lazy item holding its row and divider; with four entries, items 0
        // to 2 get a divider and item 3 does not.
        items.forEachIndexed { index, activityLevel ->
            item {
                // When state.activityLevel is null no row is selected.
                ActivityLevelRow(
                    activityLevel = stringResource(activityLevel.activityLevel),
                    activityDescription = stringResource(activityLevel.activityDescription),
                    isSelected = state.activityLevel != null && activityLevel == state.activityLevel,
                    onSelected = {
                        onSelected(activityLevel)
                    }
                )
                // No divider after the last row
                if (index < items.size - 1) HorizontalDivider()
            }
        }
    }
}
