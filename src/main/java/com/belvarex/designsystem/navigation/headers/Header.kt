/*
 * Builds the design system's top header bar in two forms: a plain one whose title can take a
 * click, and an expandable one whose title click shows or hides content below the bar. Both go
 * through HeaderInternal, which places the leading action, a weighted title slot and the trailing
 * actions in a transparent center-aligned Material 3 top app bar. HeaderInternal also supplies the
 * header colors, a font scale of 1 and the header type through composition locals.
 * ExpandableHeader owns the expanded flag, reports each toggle to the caller and announces it on
 * the view with text from getAccessibilityAnnouncement.
 */
package com.belvarex.designsystem.navigation.headers

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.navigation.R
import com.belvarex.theme.WWTheme

@Composable
fun Header(
    title: String,
    type: HeaderType,
    colors: HeaderColors,

    // Actions
    trailingActions: @Composable RowScope.() -> Unit,
    leadingAction: @Composable RowScope.() -> Unit,

    // Modifiers
    modifier: Modifier,
    windowInsets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior?,

    subtitle: String? = null,
    titleContentDescription: String? = null,
    subtitleContentDescription: String? = null,

    // Click handling
    onClickLabel: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // The background is drawn on this Box while the caller's modifier goes to the app bar. The
    // bar's own container is transparent, so this color is what shows behind it.
    Box(
        modifier = Modifier.background(colors.background.colorRef),
        contentAlignment = Alignment.TopStart,
    ) {

        HeaderInternal(
            type = type,
            colors = colors,
            trailingActions = trailingActions,
            leadingAction = leadingAction,
            windowInsets = windowInsets,
            scrollBehavior = scrollBehavior,
            modifier = modifier,
        ) {
            HeaderTitleRow(
                modifier = it,
                title = title,
                titleContentDescription = titleContentDescription,
                subtitle = subtitle,
                subtitleContentDescription = subtitleContentDescription,
                onClickLabel = onClickLabel,
                onClick = if (onClick != null) {
                    // HeaderTitleRow takes a click lambda that returns a Boolean. This wrapper
                    // runs the caller's onClick and always returns false. remember keyed on
                    // onClick keeps the same wrapper across recompositions until a different
                    // onClick instance is passed.
                    remember(onClick) { { onClick(); false } }
                } else {
                    null
                },
            )
        }
    }
}

@Composable
fun ExpandableHeader(
    title: String,
    type: HeaderType,
    colors: HeaderColors,

    // Actions
    trailingActions: @Composable RowScope.() -> Unit,
    leadingAction: @Composable RowScope.() -> Unit,

    // Callbacks
    onHeaderExpanded: (Boolean) -> Unit,

    // Modifiers
    modifier: Modifier,
    windowInsets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior?,

    subtitle: String? = null,
    titleContentDescription: String? = null,
    subtitleContentDescription: String? = null,

    // Expandable content
    expandedContentLabel: String? = null,
    expandedContent: @Composable (() -> Unit)? = null,
) {
    val view = LocalView.current
    val context = LocalContext.current
    // Uses remember rather than rememberSaveable, so the header is collapsed on first composition
    // and again after it leaves and re-enters composition.
    var isDropdownVisible by remember { mutableStateOf(false) }

    // Picks the label for the next action: "collapse" while open, "expand" while closed.
    val clickLabelRes =
        if (isDropdownVisible) {
            R.string.accessibility_collapse
        } else {
            R.string.accessibility_expand
        }

    // Provides the same locals as HeaderInternal at this outer level. That way expandedContent,
    // which sits outside HeaderInternal, also gets the header's text and icon colors, the fixed
    // font scale and the header type.
    CompositionLocalProvider(
        WWTheme.localContentColor provides colors.textColor,
        WWTheme.localIconColor provides colors.iconColor,
        LocalDensity provides Density(
            density = LocalDensity.current.density,
            fontScale = 1f,
        ),
        LocalHeaderType provides type,
    ) {
        Column(modifier = Modifier.background(colors.background.colorRef)) {
            HeaderInternal(
                type = type,
                colors = colors,
                trailingActions = trailingActions,
                leadingAction = leadingAction,
                windowInsets = windowInsets,
                scrollBehavior = scrollBehavior,
                modifier = modifier,
            ) {
                HeaderTitleRow(
                    modifier = it,
                    title = title,
                    titleContentDescription = titleContentDescription,
                    subtitle = subtitle,
                    subtitleContentDescription = subtitleContentDescription,
                    onClickLabel = stringResource(clickLabelRes),
                    onClick = if (expandedContent != null) {
                        {
                            // The flag is flipped first, so the callback, the announcement and the
                            // returned value all see the new state. For example, a click while
                            // closed calls onHeaderExpanded(true), announces the expanded text and
                            // returns true.
                            isDropdownVisible = !isDropdownVisible
                            onHeaderExpanded(isDropdownVisible)
                            view.announceForAccessibility(
                                getAccessibilityAnnouncement(expandedContentLabel, isDropdownVisible, context),
                            )
                            isDropdownVisible
                        }
                    } else {
                        null
                    },
                )
            }

            // Without expandedContent the title gets no click handler and nothing is placed below
            // the bar. The click label is still computed, though.
            if (expandedContent != null) {
                AnimatedVisibility(visible = isDropdownVisible) {
                    expandedContent()
                }
            }
        }
    }
}

@Composable
private fun HeaderInternal(
    type: HeaderType,
    colors: HeaderColors,

    // Actions
    trailingActions: @Composable RowScope.() -> Unit,
    leadingAction: @Composable RowScope.() -> Unit,

    // Modifiers
    windowInsets: WindowInsets,
    scrollBehavior: TopAppBarScrollBehavior?,
    modifier: Modifier = Modifier,

    // Content
    title: @Composable (Modifier) -> Unit,
) {
    // Density keeps the device's pixel density but sets fontScale to 1f, so text in the bar does
    // not grow with the user's font-size setting.
    CompositionLocalProvider(
        WWTheme.localContentColor provides colors.textColor,
        WWTheme.localIconColor provides colors.iconColor,
        LocalDensity provides Density(
            density = LocalDensity.current.density,
            fontScale = 1f,
        ),
        LocalHeaderType provides type,
    ) {
        // Both container colors are transparent, so the caller's background stays visible and the
        // bar does not change color when scrollBehavior reports scrolled content.
        CenterAlignedTopAppBar(
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    leadingAction()
                    // The weight of 1f gives the title all the row width left after the leading
                    // and trailing actions have been measured.
                    title(Modifier.weight(1f))
                    trailingActions()
                }
            },
            modifier = modifier,
            windowInsets = windowInsets,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
            ),
            scrollBehavior = scrollBehavior,
        )
    }
}

/**
 * Builds the spoken text for a toggle from one of two state resources, with the content name
 * passed as an argument.
 */
internal fun getAccessibilityAnnouncement(
    label: String?,
    isExpanded: Boolean,
    context: Context,
): String {
    val arrowDescriptionRes =
        if (isExpanded) {
            R.string.accessibility_expanded
        } else {
            R.string.accessibility_collapsed
        }
    // When label is null, the accessibility_content resource is used as the content name instead.
    val content = label ?: `$InternalALPlugin`.getStringNoDefaultValue(
        context,
        R.string.accessibility_content,
    )
    // For example, isExpanded = true with label "Filters" passes accessibility_expanded and
    // "Filters" to `$InternalALPlugin`.getStringNoDefaultValue.
    return `$InternalALPlugin`.getStringNoDefaultValue(
        context,
        arrowDescriptionRes,
        content,
    )
}
