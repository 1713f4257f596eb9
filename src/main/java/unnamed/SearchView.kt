/*
 * A Compose search bar: a single-line text field inside a padded box with a thin light-gray
 * rounded outline, a back button on the left, and a trailing button that switches between clearing
 * the text and a microphone action. The caller owns the text: each edit goes out through
 * onQueryChange, and the field shows whatever query is passed back in. Pressing the keyboard's
 * Done key clears focus, which dismisses the keyboard. On first composition the field can also
 * take focus on its own after a short delay, so the keyboard opens without a tap.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.delay

/**
 * The caller's modifier goes on the inner TextField, not on the outer Box, so size or test
 * modifiers passed in affect only the input area, inside the fixed 16 dp padding.
 */
@Composable
fun SearchView(
    query: String?,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    hintText: String? = null,
    onActionButtonClick: () -> Unit = {},
    showKeyboardOnLaunch: Boolean = true
    ) {

    // The FocusRequester is remembered so the same instance survives recomposition; the launch
    // effect below can only focus the field through the instance attached to the TextField.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // The icon tint follows the system dark-theme setting rather than the app theme: white in dark
    // mode, ww100 otherwise.
    val iconColor = if (isSystemInDarkTheme())
        Color.White else WWTheme.wwColors.ww100
    val backgroundColor = WWTheme.semanticColors.contentBackground
    Box(
        modifier = Modifier
            .padding(16.dp)
            .background(backgroundColor), contentAlignment = Alignment.TopStart
    ) {

        // The gray background shows through as an outline because of two 0.5 dp paddings, one on
        // this box and one on the field, giving a ring about 1 dp wide. The 15.5 dp outer radius
        // sits just outside the field's 15 dp corners.
        Box(
            modifier = Modifier
                .background(Color.LightGray, shape = RoundedCornerShape(15.5.dp))
                .padding(0.5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This is a controlled field: typed text appears only after the caller feeds it back
            // as query. A null query is shown as an empty field.
            TextField(
                value = query ?: "",
                onValueChange = {
                    onQueryChange.invoke(it)
                },
                textStyle =  TextStyle(color= WWTheme.semanticColors.toolbarText),
                modifier = modifier
                    .focusRequester(focusRequester)
                    .padding(0.5.dp)
                    .background(
                        WWTheme.semanticColors.contentBackground,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .testTag("search_view_test_tag"),
                placeholder = { Text(hintText?:"") },
                leadingIcon = {
                    IconButton(
                        onClick = onBackClicked
                    ) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = stringResource(R.string.back_button_cd),
                            tint = iconColor
                        )
                    }

                },

                // Clear button while there is a query, otherwise the voice search action
                trailingIcon = {
                    if (query?.isNotEmpty() == true) {
                        // The clear button appears only when query is non-null and non-empty. Both
                        // null and "" fall through to the microphone branch.
                        IconButton(
                            onClick = onClearQuery
                        ) {
                            Icon(
                                Icons.Default.Clear,
                                contentDescription = stringResource(R.string.clear),
                                tint = iconColor
                            )
                        }
                    } else {
                        // onActionButtonClick defaults to an empty lambda, so the microphone icon
                        // is always shown but does nothing unless the caller supplies a handler.
                        IconButton(
                            onClick = onActionButtonClick
                        ) {
                            Icon(
                                painterResource(id = R.drawable.ic_mic),
                                contentDescription = stringResource(
                                    R.string.voice_search_cd
                                ),
                                modifier = Modifier.size(24.dp),
                                tint = iconColor
                            )
                        }
                    }
                },

                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    defaultKeyboardAction(ImeAction.Search)
                }),

                singleLine = true,
                shape = RoundedCornerShape(15.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor =  WWTheme.wwColors.ww100,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }


    }

    // Keyed on Unit, this effect runs once each time the view enters composition. Because
    // showKeyboardOnLaunch is read inside the effect, changing it later neither focuses nor
    // unfocuses the field. The effect runs after composition, so the focusRequester is already
    // attached to the TextField when requestFocus is called.
    LaunchedEffect(Unit) {
        if (showKeyboardOnLaunch) {
            delay(100)
            focusRequester.requestFocus()
        }
    }

}
