/*
 * Renders a screen for editing member tags. It is a Scaffold whose top bar offers back navigation
 * and a save action, and whose body passes the config's tags, selection and privacy flag to
 * UserProfileMemberTagsEditor. The screen holds no state of its own: every tap goes to a callback
 * supplied by the caller, so changes show only once the caller passes in a new config.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.community.R
import com.belvarex.community.common.settings.editprofile.ui.model.EditMemberTagsConfig
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme

@Composable
fun UserProfileEditTagsScreen(
    config: EditMemberTagsConfig,
    onPrivacySwitchChecked: (Boolean) -> Unit,
    onNavigationClick: () -> Unit,
    onSaveClick: () -> Unit,
    onTagSelected: (Pair<String, Boolean>) -> Unit
) {
    // The Scaffold's paddingValues are forwarded to the editor so its content is laid out below
    // the top bar instead of under it.
    Scaffold(
        topBar = {
            EditTagsTopAppBar(
                canSave = config.canSave,
                onNavigationClick = onNavigationClick,
                onSaveClick = onSaveClick
            )
        },
        backgroundColor = UserProfileTheme.colors.editMemberTagsBackground
    ) { paddingValues ->
        UserProfileMemberTagsEditor(
            tags = config.tags,
            selectedTagIds = config.selectedTagIds,
            onPrivacySwitchChecked = onPrivacySwitchChecked,
            isPrivate = config.isPrivate,
            onTagSelected = onTagSelected,
            paddingValues = paddingValues
        )
    }
}

/**
 * The save button depends only on canSave, and any change to that flag recomposes both its enabled
 * state and its text color.
 */
@Composable
fun EditTagsTopAppBar(
    canSave: Boolean,
    onNavigationClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    // The test tags on the bar, back button and save button let UI tests find these nodes.
    // Renaming a tag breaks any test that looks it up.
    TopAppBar(
        modifier = Modifier.testTag("edit_tags_top_bar_tag"),
        title = { Text(stringResource(R.string.edit_profile)) },
        navigationIcon = {
            IconButton(
                modifier = Modifier.testTag("edit_tags_back_tag"),
                onClick = onNavigationClick,
                content = { Icon(Icons.Default.ArrowBack, contentDescription = null) }
            )
        },
        actions = {
            TextButton(
                modifier = Modifier.testTag("edit_tags_save_tag"),
                onClick = onSaveClick,
                enabled = canSave,
                content = {
                    Text(
                        text = stringResource(R.string.edit_member_tags_done),
                        color = if (canSave) {
                            // When canSave is true, the button is enabled and uses the enabled
                            // color.
                            UserProfileTheme.colors.editMemberTagsSaveEnabled
                        } else {
                            // When canSave is false, the button ignores clicks, and the disabled
                            // color shows that state.
                            UserProfileTheme.colors.editMemberTagsSaveDisabled
                        }
                    )
                }
            )
        },
        elevation = 1.dp,
        backgroundColor = colorResource(R.color.toolbarBackground)
    )
}
