/*
 * Lays out a search row: a text search bar, or a read-only bar standing in for a button, then
 * optional icon buttons with notification badges and an optional cancel text button. Search is the
 * public entry point; it attaches a focus requester, can request focus once on entry, and hands
 * everything to SearchInternal, which picks which bar to draw. Both bars share height, shape, the
 * elevation mapping and the border rule, and both provide their color set through
 * LocalTextFieldColors. Focus from the interaction source drives the border color, cursor color
 * and whether the clear icon shows.
 */
package com.belvarex.designsystem.inputs.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.R
import com.belvarex.designsystem.inputs.text.LocalTextFieldColors
import com.belvarex.designsystem.inputs.text.TextFieldDefaults
import com.belvarex.designsystem.tagsbadges.NotificationBadge
import com.belvarex.designsystem.tagsbadges.NotificationType
import com.belvarex.designsystem.tagsbadges.getNotificationLabel
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.tutorial.showcase.target.tutorialTag

/**
 * Draws a square icon button the height of the search bar, with a numeric badge when a
 * notification count is set. With a count, the spoken description becomes the button's
 * description, a comma, then the label from getNotificationLabel for that count, e.g. "Filters, "
 * followed by the label for 3. Without a count, the description is used alone.
 */
@Composable
private fun SearchIconButton(
    searchIconButton: SearchIconButtonModel,
    modifier: Modifier = Modifier,
    type: SearchType = SearchType.OUTLINED,
    enabled: Boolean = true,
) {
    // getNotificationLabel needs a context to resolve its localized text.
    val context = LocalContext.current

    // Keyed on type, so the mapping is redone only when the search style changes; each search
    // style maps to the secondary button of the same style.
    val buttonType =
        remember(type) {
            when (type) {
                SearchType.ELEVATED -> IconButtonType.SECONDARY_ELEVATED
                SearchType.OUTLINED -> IconButtonType.SECONDARY_OUTLINED
            }
        }

    // The Box aligns to TopStart by default so the badge can be placed on its own with
    // align(TopEnd) over the button's corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            onClick = searchIconButton.onClick,
            icon = searchIconButton.icon,
            type = buttonType,
            modifier = Modifier.size(SearchDefaults.searchBarHeight.dimen),
            iconSize = SearchDefaults.iconSize,
            contentDescription =
                searchIconButton.notificationCount?.let {
                    "${searchIconButton.contentDescription}, ${getNotificationLabel(
                        label = searchIconButton.notificationLabel,
                        notificationCount = searchIconButton.notificationCount.toInt(),
                        context = context,
                    )}"
                } ?: searchIconButton.contentDescription,
            enabled = enabled,
        )

        // The badge exists only while a count is present; it sits at the top-right corner, pushed
        // down by Spacing4.
        searchIconButton.notificationCount?.let {
            NotificationBadge(
                modifier = Modifier.align(Alignment.TopEnd).padding(top = Spacing4.dimen),
                type = NotificationType.Number(it.toInt()),
            )
        }
    }
}

/**
 * One line of placeholder text, cut with an ellipsis when too long. The default tint reads
 * LocalTextFieldColors, so it takes the placeholder color of whichever bar provided the colors
 * around it.
 */
@Composable
internal fun PlaceholderText(
    placeholder: String,
    modifier: Modifier = Modifier,
    tint: NamedColor = LocalTextFieldColors.current.placeholder,
) {
    WWText(
        text = placeholder,
        modifier = modifier,
        color = tint,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Editable bar: a Surface styled by search type and focus, wrapping a text field that receives the
 * state, the transformations, the keyboard type and the done callback.
 */
@Composable
private fun SearchBar(
    state: TextFieldState,
    inputTransformation: InputTransformation?,
    outputTransformation: OutputTransformation?,
    searchType: SearchType,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    interactionSource: MutableInteractionSource,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    onDone: () -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // Read from the interaction source, so any focus change recomposes this bar and updates
    // border, cursor and clear icon together.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // True only when the field has text and is focused; keyed on both, so it is recomputed when
    // either changes. Text "ab" while unfocused gives false; an empty field gives false even when
    // focused.
    val showClearIcon by
        remember(state.text, isFocused) {
            mutableStateOf(state.text.isNotEmpty() && isFocused)
        }

    val colors = TextFieldDefaults.colors()

    // Enabled is always true and error always false here, so only focus changes this color.
    val activeBorderColor = colors.border(enabled = true, focused = isFocused, error = false)
    val cursorColor = colors.cursor(enabled = true, focused = isFocused)

    Surface(
        modifier = modifier.size(SearchDefaults.searchBarHeight.dimen),
        shape = SearchDefaults.shape,
        color = colors.background,
        elevation = searchType.toElevation(),
        border = border(searchType, activeBorderColor, isFocused),
    ) {
        // Provides the same color set to nested content, so the placeholder and other parts that
        // read LocalTextFieldColors match the Surface.
        CompositionLocalProvider(
            LocalTextFieldColors provides colors,
        ) {
            // The focus manager is passed as onFocusClear; the trailing () invokes the composable
            // content that SearchBarTextField returns.
            SearchBarTextField(
                colors = colors,
                cursorColor = cursorColor,
                keyboardType = keyboardType,
                state = state,
                inputTransformation = inputTransformation,
                interactionSource = interactionSource,
                outputTransformation = outputTransformation,
                onDone = onDone,
                onFocusClear = focusManager,
                shouldShowClearIcon = showClearIcon,
                placeholder = placeholder,
                isFocused = isFocused,
            )()
        }
    }
}

/**
 * The bar takes all width left over via weight(1f); any icon buttons and the cancel button follow
 * it in this order: left, right, cancel. They are spaced by componentHorizontalSpacing and
 * centered vertically.
 */
@Composable
fun SearchInternal(
    modifier: Modifier = Modifier,
    state: TextFieldState = rememberTextFieldState(),
    enabled: Boolean = true,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    leftIconButton: SearchIconButtonModel? = null,
    rightIconButton: SearchIconButtonModel? = null,
    showCancelButton: Boolean = false,
    onCancelPressed: () -> Unit = {},
    type: SearchType = SearchType.OUTLINED,
    placeholder: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    useAsButton: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    onDone: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            SearchDefaults.componentHorizontalSpacing.dimen,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As a button, the bar only shows the placeholder as static text, so state,
        // transformations and onDone are not used; a null placeholder shows as an empty string.
        if (useAsButton) {
            val text = placeholder ?: ""

            NonInteractiveSearchBar(
                text = text,
                searchType = type,
                modifier = Modifier.weight(weight = 1f),
                enabled = enabled,
            )
        } else {
            SearchBar(
                state = state,
                inputTransformation = inputTransformation,
                outputTransformation = outputTransformation,
                searchType = type,
                modifier = Modifier.weight(weight = 1f),
                placeholder = placeholder,
                interactionSource = interactionSource,
                keyboardType = keyboardType,
                onDone = onDone,
            )
        }

        // The tutorial tag modifier is added only when the model carries a tag; otherwise a plain
        // Modifier is used.
        leftIconButton?.let {
            SearchIconButton(
                searchIconButton = it,
                modifier = it.tutorialTag?.let {
                    Modifier.tutorialTag(tag = it)
                } ?: Modifier,
                type = type,
                enabled = enabled,
            )
        }

        rightIconButton?.let {
            SearchIconButton(
                searchIconButton = it,
                modifier = it.tutorialTag?.let {
                    Modifier.tutorialTag(tag = it)
                } ?: Modifier,
                type = type,
                enabled = enabled,
            )
        }

        // The click lambda is remembered per onCancelPressed, so the button keeps the same lambda
        // until the callback itself changes.
        if (showCancelButton) {
            TextButton(
                onClick = remember(onCancelPressed) { { onCancelPressed() } },
                text = stringResource(id = R.string.search_cancel),
                size = ButtonSize.LARGE,
            )
        }
    }
}

// Outlined bars always have a border; elevated ones only while focused.
private fun border(
    type: SearchType,
    tint: NamedColor,
    isFocused: Boolean = false,
): BorderStroke? =
    if (type != SearchType.OUTLINED && !isFocused) null else BorderStroke(1.dp, tint.colorRef)

/**
 * Public search field; it never passes useAsButton or enabled, so SearchInternal always draws the
 * editable bar with its enabled default. A null onDone becomes a no-op.
 */
@Composable
fun Search(
    state: TextFieldState,
    showCancelButton: Boolean,
    modifier: Modifier = Modifier,
    leftIconButton: SearchIconButtonModel? = null,
    rightIconButton: SearchIconButtonModel? = null,
    onCancelPressed: () -> Unit = {},
    type: SearchType = SearchType.OUTLINED,
    placeholder: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    showKeyboardOnLaunch: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    onDone: (() -> Unit)? = null,
) {
    // Remembered so the same requester stays attached across recompositions; it is attached to the
    // outer modifier passed down to the row.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the search enters composition; turning
    // showKeyboardOnLaunch on later does not request focus. Running inside an effect means the
    // request comes after composition has attached the requester.
    LaunchedEffect(Unit) {
        if (showKeyboardOnLaunch) {
            focusRequester.requestFocus()
        }
    }
    SearchInternal(
        modifier = modifier.focusRequester(focusRequester),
        state = state,
        inputTransformation = inputTransformation,
        outputTransformation = outputTransformation,
        leftIconButton = leftIconButton,
        rightIconButton = rightIconButton,
        showCancelButton = showCancelButton,
        onCancelPressed = onCancelPressed,
        type = type,
        placeholder = placeholder,
        interactionSource = interactionSource,
        keyboardType = keyboardType,
        onDone = onDone ?: {},
    )
}

/**
 * Read-only bar used when the search acts as a button. Focus is always false here, so an elevated
 * bar draws no border while an outlined one always does; background and border color follow
 * enabled.
 */
@Composable
private fun NonInteractiveSearchBar(
    text: String,
    searchType: SearchType,
    modifier: Modifier,
    enabled: Boolean,
) {
    // Overrides only disabledContent, so disabled text uses the secondary disabled fill from the
    // theme.
    val colors =
        TextFieldDefaults.colors(
            disabledContent = WWTheme.systemTokens.fillDisabledSecondary,
        )
    val activeBorderColor = colors.border(enabled = enabled, focused = false, error = false)

    Surface(
        modifier = modifier.size(SearchDefaults.searchBarHeight.dimen),
        shape = SearchDefaults.shape,
        color = colors.background(enabled),
        elevation = searchType.toElevation(),
        border = border(searchType, activeBorderColor),
    ) {
        CompositionLocalProvider(
            LocalTextFieldColors provides colors,
        ) {
            // The trailing () invokes the composable content returned for these colors, enabled
            // flag and text.
            NonInteractiveSearchBarContent(colors, enabled, text)()
        }
    }
}

/**
 * Elevated bars are raised, outlined ones use the default elevation. The when must cover every
 * SearchType, so a new type has to be mapped here and in SearchIconButton's button mapping before
 * it compiles.
 */
private fun SearchType.toElevation() =
    when (this) {
        SearchType.ELEVATED -> Elevation.Raised
        SearchType.OUTLINED -> Elevation.Default
    }

/**
 * Draws the tintable search icon with a localized description; the caller must supply the tint.
 */
@Composable
internal fun SearchIcon(
    tint: NamedColor,
    modifier: Modifier = Modifier,
) {
    Icon(
        icon = WWIcon.Tintable.search,
        contentDescription = stringResource(id = R.string.search),
        modifier = modifier,
        tint = tint,
    )
}
