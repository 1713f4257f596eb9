package com.belvarex.designsystem.navigation.headers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.theme.spacing.Spacing8

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A tertiary header whose actions are given as a list of [HeaderAction.Tertiary],
 * each rendered in order at the end of the header.
 */
@Composable
public fun TertiaryHeader(
    title: String,
    modifier: Modifier = Modifier,
    actions: ImmutableList<HeaderAction.Tertiary> = persistentListOf(),
    leadingAction: HeaderAction.Icon? = null,
    subtitle: String? = null,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onTitleClickLabel: String? = null,
    subtitleContentDescription: String? = null,
    titleContentDescription: String? = null,
    onTitleClick: (() -> Unit)? = null,
): Unit = TertiaryHeader(
    title = title,
    actions = { actions.forEach { action -> action.render(Modifier) } },
    modifier = modifier,
    leadingAction = leadingAction,
    subtitle = subtitle,
    windowInsets = windowInsets,
    scrollBehavior = scrollBehavior,
    onTitleClickLabel = onTitleClickLabel,
    subtitleContentDescription = subtitleContentDescription,
    titleContentDescription = titleContentDescription,
    onTitleClick = onTitleClick,
)

/**
 * A tertiary header with a small title.
 *
 * @param title header title
 *
 * @param actions header actions to be placed on the end of the header.
 *
 * @param modifier the [Modifier] to be applied to the header
 *
 * @param leadingAction an optional leading action for the header.
 *
 * @param subtitle optional text to be put below a [title].
 *
 * @param windowInsets a window insets of the header. By default no insets.
 *
 * @param scrollBehavior a [TopAppBarScrollBehavior] which decides the behavior of the header
 * when the nested content is scrolled. By default null.
 *
 * @param onTitleClickLabel accessibility label for the title click action
 *
 * @param subtitleContentDescription content description of the subtitle
 *
 * @param titleContentDescription content description of the title
 *
 * @param onTitleClick callback invoked when the title is clicked.
 */

@Composable
public fun TertiaryHeader(
    title: String,
    actions: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    leadingAction: HeaderAction.Icon? = null,
    subtitle: String? = null,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onTitleClickLabel: String? = null,
    subtitleContentDescription: String? = null,
    titleContentDescription: String? = null,
    onTitleClick: (() -> Unit)? = null,
) {
    // The horizontal Spacing8 padding is chained after the caller's modifier, so it always applies
    // inside any size or padding the caller sets and cannot be removed by passing a modifier.
    // Colors and HeaderType are fixed to the tertiary variant here; only the content and behaviour
    // parameters pass through unchanged.
    Header(
        colors = TertiaryHeaderDefaults.colors(),
        type = HeaderType.Tertiary,
        title = title,
        modifier = modifier
            .padding(
                horizontal = Spacing8.dimen,
            ),
        scrollBehavior = scrollBehavior,
        subtitle = subtitle,
        trailingActions = actions,
        windowInsets = windowInsets,
        titleContentDescription = titleContentDescription,
        subtitleContentDescription = subtitleContentDescription,
        onClickLabel = onTitleClickLabel,
        onClick = onTitleClick,
        leadingAction = {
            leadingAction?.let {
                // The button is only emitted when leadingAction is non-null; with null the
                // navigation slot composes nothing, so no empty touch target or blank semantics
                // node is left behind.
                IconButton(
                    onClick = it.onClick,
                    icon = it.icon,
                    type = IconButtonType.SECONDARY_OUTLINED,
                    contentDescription = it.label,
                    modifier = Modifier
                        .semantics {
                            // Accessibility traversal runs in ascending traversalIndex order and
                            // the default is 0f, so -1f makes screen readers reach the leading
                            // button before the title and actions, whatever its layout position.
                            traversalIndex = -1f
                        },
                )
            }
        },
    )
}
