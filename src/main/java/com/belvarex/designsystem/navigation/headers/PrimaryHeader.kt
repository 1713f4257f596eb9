package com.belvarex.designsystem.navigation.headers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.R
import com.belvarex.designsystem.navigation.headers.PrimaryHeaderLeadingIcon.Type
import com.belvarex.designsystem.tagsbadges.getNotificationLabel
import com.belvarex.functional.forwardingPainter
import com.belvarex.functional.isNotNull
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.WWSpacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Wrapper of [ExpandableHeader] using [HeaderType.Primary]
 * An optional leading icon allows the
 * user to open the drawer, and to view their profile photo.
 *
 * @see ExpandableHeader
 *
 * @param title is the string title of the header.
 * @param openDrawer lambda to open the drawer, called when the leading icon is clicked.
 * @param modifier is applied to the header.
 * @param type is the [HeaderType.Primary] style, [HeaderType.Primary.Dark] by default.
 * @param scrollBehavior is to allow for the header to collapse and expand.
 * @param leadingIcon is the [Icon] to go on the start of the header. Also shows if the user has new notifications.
 * @param actions are the header actions.
 * @param windowInsets is for the window insets.
 * @param onHeaderExpanded is called with the expanded state of the header.
 * @param expandedContentLabel is the label for the expanded content.
 * @param titleContentDescription is the content description of the title.
 * @param expandedContent is the content shown when the header is expanded.
 *
 */
@Composable
public fun PrimaryHeader(
    title: String,
    openDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    type: HeaderType.Primary = HeaderType.Primary.Dark,
    leadingIcon: PrimaryHeaderLeadingIcon =
        PrimaryHeaderLeadingIcon(Type.Icon),
    actions: ImmutableList<HeaderAction.Primary> = persistentListOf(),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    expandedContentLabel: String? = null,
    titleContentDescription: String? = null,
    onHeaderExpanded: (Boolean) -> Unit = {},
    expandedContent: @Composable (() -> Unit)? = null,
) {
    // The list overload only adapts the actions into a RowScope lambda. Every other argument is
    // forwarded unchanged.
    PrimaryHeader(
        title = title,
        openDrawer = openDrawer,
        modifier = modifier,
        type = type,
        leadingIcon = leadingIcon,
        actions = {
            actions.forEach {
                // Each action is rendered with a plain Modifier, so actions get no per-item
                // modifier from the header. The list order is the on-screen order.
                it.render(Modifier)
            }
        },
        windowInsets = windowInsets,
        scrollBehavior = scrollBehavior,
        expandedContentLabel = expandedContentLabel,
        titleContentDescription = titleContentDescription,
        onHeaderExpanded = onHeaderExpanded,
        expandedContent = expandedContent,
    )
}

@Composable
public fun PrimaryHeader(
    title: String,
    openDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    type: HeaderType.Primary = HeaderType.Primary.Dark,
    leadingIcon: PrimaryHeaderLeadingIcon =
        PrimaryHeaderLeadingIcon(Type.Icon),
    actions: @Composable RowScope.() -> Unit,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    expandedContentLabel: String? = null,
    titleContentDescription: String? = null,
    onHeaderExpanded: (Boolean) -> Unit = {},
    expandedContent: @Composable (() -> Unit)? = null,
) {
    // The horizontal 16 padding is applied outside the caller's modifier, so it is added to any
    // padding the caller passes.
    ExpandableHeader(
        title = title,
        type = type,
        colors = PrimaryHeaderDefaults.colors(type),
        trailingActions = actions,
        leadingAction = {
            UserProfileIcon(leadingIcon, type.iconSize, openDrawer)
        },
        onHeaderExpanded = onHeaderExpanded,
        modifier = modifier.padding(
            horizontal = Spacing16.dimen,
        ),
        windowInsets = windowInsets,
        scrollBehavior = scrollBehavior,
        titleContentDescription = titleContentDescription,
        expandedContentLabel = expandedContentLabel,
        expandedContent = expandedContent,
    )
}

@Composable
private fun UserProfileIcon(
    icon: PrimaryHeaderLeadingIcon,
    iconSize: WWSpacing,
    onClick: () -> Unit,
) {
    // A caller-supplied description wins; the default is used only when icon.contentDescription is
    // null.
    val contentDescription =
        icon.contentDescription
            ?: stringResource(R.string.accessibility_open_menu)

    val finalContentDesc =
        if (icon.hasNotifications) {
            // The label is appended to the base description, e.g. "Open menu, <label>". The count
            // passed here is always 0, so only icon.notificationLabel changes the text.
            val notificationLabel =
                getNotificationLabel(
                    icon.notificationLabel,
                    0,
                    LocalContext.current,
                )
            "$contentDescription, $notificationLabel"
        } else {
            contentDescription
        }

    Box(
        modifier =
            Modifier
                .semantics(mergeDescendants = true) {
                    // The clickable Box merges its descendants and carries the only description;
                    // the inner Icon and AsyncImage pass null so they are not announced
                    // separately.
                    this.contentDescription = finalContentDesc
                }
                .noIndicationClickable(
                    onClick = onClick,
                    role = Role.Button,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only Icon and Avatar draw anything; any other type leaves the Box empty but still
        // clickable, and it still shows the badge when there are notifications.
        when (val type = icon.type) {
            is Type.Icon ->
                Icon(
                    icon = WWIcon.Tintable.userProfile,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize.dimen),
                )

            is Type.Avatar -> {
                // The tint comes from the surrounding icon color, so the placeholder matches the
                // Type.Icon variant drawn under the same header colors.
                val tintColor = WWTheme.localIconColor.current.colorRef
                val tintedFilter = ColorFilter.tint(tintColor)
                // One painter serves as placeholder, error and fallback, so a failed or null url
                // shows the same profile icon as the loading state. The painter goes through
                // forwardingPainter before AsyncImage gets it.
                val painter = forwardingPainter(painterResource(WWIcon.Tintable.userProfile.iconRes))
                Box(
                    modifier =
                        Modifier
                            .size(iconSize.dimen)
                            .clip(WWTheme.shapes.full.shape)
                            .testTag("imageAvatar"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Keyed on type.url, so a new url resets isLoaded to false and the placeholder
                    // is tinted again until that image loads, instead of keeping a stale loaded
                    // state from the previous url.
                    var isLoaded by remember(type.url) { mutableStateOf(false) }
                    // The placeholder icon is tinted until the avatar has loaded
                    val colorFilter = if (isLoaded) null else tintedFilter
                    AsyncImage(
                        modifier = Modifier.fillMaxSize(),
                        model = type.url,
                        contentDescription = null,
                        placeholder = painter,
                        error = painter,
                        fallback = painter,
                        onSuccess = {
                            if (it.result.request.data.isNotNull()) {
                                // isLoaded turns true only when the request data is non-null. From
                                // then on the colorFilter is null, so the loaded photo is not
                                // tinted.
                                isLoaded = true
                            }
                        },
                        contentScale = ContentScale.Crop,
                        colorFilter = colorFilter,
                    )
                }
            }

            else -> {}
        }

        // The badge is drawn after the icon inside the same Box, so it sits above it, aligned from
        // the top start.
        if (icon.hasNotifications) {
            PrimaryNotification()
        }
    }
}
