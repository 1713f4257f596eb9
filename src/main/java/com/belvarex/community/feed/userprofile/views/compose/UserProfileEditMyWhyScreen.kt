/*
 * Shows an editor for one short profile text with a 100-character limit. The screen creates a
 * single MutableState that holds the text and cursor, and it passes that same state to both the
 * top bar and the content. Every edit in the content is written back into the shared state, so the
 * counter, the over-limit styling and the Save button's enabled flag all recompose from one value.
 * Save passes the current text to onSaveClick.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.common.utils.MyWhyVisualTransformation
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
fun UserProfileEditMyWhyScreen(myWhy: String, onNavigationClick: () -> Unit, onSaveClick: (String) -> Unit) {
    // The cursor starts at the end of the existing text. Because remember has no keys, a later
    // change to myWhy is ignored and the first value is kept.
    var textFieldValue = remember {
        mutableStateOf(TextFieldValue(myWhy, selection = TextRange(myWhy.length)))
    }

    // Both slots receive the same state object. This sharing is what lets the Save button react to
    // typing in the content.
    Scaffold(
        topBar = { EditProfileTopAppBar(onNavigationClick, onSaveClick, textFieldValue) },
        content = { paddingValues -> EditMyWhyContent(paddingValues, textFieldValue) }
    )
}


@Composable
fun EditMyWhyContent(
    paddingValues: PaddingValues,
    textFieldValue: MutableState<TextFieldValue>
) {
    val focusRequester = remember { FocusRequester() }

    // This goes negative past the limit. For example, 103 characters gives -3, which the counter
    // later shows through abs as 3 over.
    val leftChar = 100 - textFieldValue.value.text.length
    val isOverChar = textFieldValue.value.text.length > 100
    // The lambda is keyed on the state object, so it is rebuilt only when a different state is
    // passed in, not on every recomposition.
    val onValueChange = remember(textFieldValue) { { newValue: TextFieldValue ->
        textFieldValue.value = newValue
    } }

    // Only text longer than 100 characters switches to MyWhyVisualTransformation, which is built
    // with the error highlight colour. Otherwise the text is drawn unchanged.
    val visualTransformation = if (isOverChar) {
        MyWhyVisualTransformation(
            UserProfileTheme.colors.editMyWhyErrorHighlight
        )
    } else {
        VisualTransformation.None
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(UserProfileTheme.colors.userProfileBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the field the Column's remaining height, which keeps the counter below
        // it at the bottom.
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = onValueChange,
            modifier =
                Modifier
                    .padding(16.dp)
                    .background(UserProfileTheme.colors.userProfileBackground)
                    .focusRequester(focusRequester)
                    .weight(1f)
                    .testTag("my_why_text"),
            textStyle = WWTheme.legacyTypography.body2
                .copy(color = UserProfileTheme.colors.textTitle),
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(
                UserProfileTheme.colors.editMyWhyCursor
            ),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The hint is drawn only while the text is empty. It is placed before
                    // innerTextField in the same Box, so the field is layered over it.
                    if (textFieldValue.value.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.edit_my_why_hint),
                            modifier = Modifier.testTag("my_why_text_hint"),
                            color = UserProfileTheme.colors.editMyWhyHint,
                            style = WWTheme.legacyTypography.body2
                        )
                    }
                    innerTextField()
                }
            }
        )

        // Keyed on Unit, this runs once when the content enters composition. After 100 ms it
        // focuses the field, so the user can type without tapping.
        LaunchedEffect(Unit) {
            delay(100)
            focusRequester.requestFocus()
        }
        Caption1(
            text = if (isOverChar) {
                // count selects the plural form from the magnitude. For example, 101 characters
                // gives leftChar -1, count 1 and the singular wording.
                pluralStringResource(R.plurals.edit_my_why_char_over, count = abs(leftChar),
                    abs(leftChar))
            } else {
                // At exactly 100 characters leftChar is 0 and this "left" form is still used,
                // because isOverChar requires more than 100.
                pluralStringResource(R.plurals.edit_my_why_char_left, count = leftChar, leftChar)
            },
            modifier =
                Modifier
                    .padding(16.dp)
                    .align(Alignment.End)
                    .testTag("my_why_characters"),
            color = if (isOverChar) {
                // The counter turns to the error colour under the same over-100 condition as the
                // highlight.
                UserProfileTheme.colors.editMyWhyError
            } else {
                UserProfileTheme.colors.textTitle
            }
        )
    }
}

@Composable
fun EditProfileTopAppBar(
    onNavigationClick: () -> Unit,
    onSaveClick: (String) -> Unit,
    textFieldValue: MutableState<TextFieldValue>
) {

    // Saving is allowed only for 1 to 100 characters. Empty text or 101 characters disables it,
    // which matches the content's isOverChar boundary.
    val isSaveEnabled = textFieldValue.value.text.length <= 100
            && (textFieldValue.value.text.isNotEmpty())

    TopAppBar(
        title = ComposableSingletonsUserProfileEditMyWhyScreenKt.lambda1,
        modifier = Modifier.testTag("my_why_top_bar"),
        navigationIcon = {
            IconButton(
                onClick = onNavigationClick,
                Modifier.testTag("my_why_nav_back"),
                enabled = true,
                content = ComposableSingletonsUserProfileEditMyWhyScreenKt.lambda2
            )
        },
        actions = {
            TextButton(
                onClick = { onSaveClick(textFieldValue.value.text) },
                Modifier.testTag("my_why_save"),
                enabled = isSaveEnabled){
                // The label colour follows the same flag that enables the button.
                Text(text = stringResource(R.string.connect_profile_edit_action_save),
                    color = if (isSaveEnabled) {
                        UserProfileTheme.colors.editMyWhySaveEnabled
                    } else { UserProfileTheme.colors.editMyWhySaveDisabled }
                    )
            }
        },
        backgroundColor = colorResource(id = R.color.toolbarBackground),
        elevation = 1.dp
    )
}
