/*
 * Renders a full-height floating side menu, 340 dp wide. A header with close and notification
 * actions sits above one scrolling list. That list holds a profile row, one block per menu group
 * and a version caption. One LazyListState is given to both the header and the list. All clicks go
 * out through the caller's callbacks, and the scroll position is the only state held here.
 */
package com.belvarex.mole.appia.sidemenus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.ImmutableList

/**
 * A null username becomes an empty string for both the header and the profile row, while a null
 * avatar URL or notification count is passed on unchanged.
 */
@Composable
public fun SideMenu(
    items: ImmutableList<MenuGroup>,
    username: String?,
    userAvatarUrl: String?,
    notificationCount: Int?,
    onCloseClick: () -> Unit,
    onItemClick: (MoleMenuItem) -> Unit,
    onNotificationsClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition, and it must be the same object
    // handed to the header and to the LazyColumn.
    val listState = rememberLazyListState()
    // Only the bottom-start corner is rounded.
    Surface(
        modifier = Modifier.fillMaxHeight().width(340.dp),
        shape = WWShape.RoundedCornerShape(
            bottomStart = Radius.Large,
        ),
        elevation = Elevation.Floating,
    ) {
        Column {
            SideMenuHeader(
                username = username.orEmpty(),
                notificationCount = notificationCount,
                onCloseClick = onCloseClick,
                onNotificationsClick = onNotificationsClick,
                scrollState = listState,
            )
            // The test tag lets UI tests find the scrolling list.
            LazyColumn(
                modifier = Modifier
                    .background(color = WWTheme.systemTokens.fillCard.colorRef)
                    .testTag("SideMenu items"),
                state = listState,
            ) {
                // The profile row is the first list item, so it scrolls away with the groups
                // rather than staying pinned like the header.
                item {
                    UserProfileRow(
                        username = username.orEmpty(),
                        userAvatarUrl = userAvatarUrl,
                        onClick = onProfileClick,
                    )
                }
                // Each group becomes exactly one lazy item, so all of a group's rows are composed
                // together. An empty group list still shows the profile row and the version
                // caption.
                items.forEach { group ->
                    item {
                        Column(
                            modifier = Modifier.padding(
                                start = Spacing16.dimen,
                                end = Spacing16.dimen,
                                top = Spacing24.dimen,
                            ),
                            verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                        ) {
                            // The title is optional, and when present it is marked as a heading
                            // for accessibility services.
                            group.title?.let { title ->
                                WWText(
                                    text = title,
                                    style = WWTextStyle.overline,
                                    modifier = Modifier.semantics { heading() },
                                )
                            }
                            ListContainer {
                                // The index only decides each row's outline, and every row reports
                                // its own item through onItemClick.
                                group.items.forEachIndexed { index, item ->
                                    SelectionRow(
                                        labelText = item.title,
                                        onClick = { onItemClick(item) },
                                        outlineType = if (index == group.items.size - 1) {
                                            // The last row gets no outline so the container's edge
                                            // is not doubled. With three items, rows 0 and 1 get
                                            // dividers and row 2 gets none.
                                            SelectionRowOutlineType.NONE
                                        } else {
                                            SelectionRowOutlineType.DIVIDER_ONLY
                                        },
                                        leadingIcon = item.icon,
                                        hasTrailingIcon = false,
                                    )
                                }
                            }
                        }
                    }
                }
                // The version caption is always the last list item and is fixed text.
                item {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = Spacing16.dimen,
                            vertical = Spacing24.dimen,
                        ),
                    ) {
                        WWText(
                            text = "Version 1.0.0",
                            style = WWTextStyle.caption,
                        )
                    }
                }
            }
        }
    }
}
