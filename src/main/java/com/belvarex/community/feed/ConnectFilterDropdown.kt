/*
 * Renders a filter control: a clickable row showing a localized prefix, the selected item's label
 * in link colour and a chevron, plus a dropdown menu listing each item with its icon. The open
 * flag and the selected index are remembered state shared by the row, the chevron animation and
 * the menu. Tapping the row toggles the menu. Picking an entry closes it, stores the index and
 * reports that index to the caller, while dismissing the menu only closes it.
 */
package com.belvarex.community.feed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.motion.Motion
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withWeight

@Composable
fun ConnectFilterDropdown(
    items: List<Pair<String, WWIcon.Tintable>>,
    beginExpanded: Boolean = false,
    onItemSelected: (index: Int) -> Unit,
) {
    // Seeded from beginExpanded only on first composition; later changes to that argument do not
    // reopen or close the menu.
    var isDropdownOpen by remember { mutableStateOf(beginExpanded) }
    // Starts at 0, so items must be non-empty. onItemSelected is not called for this initial
    // choice, only for taps.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val filterText = stringResource(id = R.string.connect_sort_by)
    // Drives the chevron rotation: 0 degrees when closed and 180 when open, so the down arrow
    // turns to point up while the menu shows.
    val angle: Float by animateFloatAsState(
        targetValue = if (isDropdownOpen) 180f else 0f,
        animationSpec = Motion.focusedAnimation(Motion.Focused.ENTRANCE),
    )

    Box(
        modifier = Modifier.padding(horizontal = Spacing16.dimen),
    ) {
        Row(
            modifier = Modifier.noIndicationClickable {
                // The same flag feeds the chevron target and the menu's expanded state, so one tap
                // flips both.
                isDropdownOpen = !isDropdownOpen
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WWText(
                buildAnnotatedString {
                    // The prefix and the label are separated by one space; only the label gets the
                    // link colour span.
                    append(filterText)
                    append(" ")
                    withStyle(
                        style = WWTextStyle.bodyLarge.styleRef.copy(
                            color = WWTheme.systemTokens.textLink.colorRef,
                        ).toSpanStyle(),
                    ) {
                        // Reads from selectedIndex, so after the user picks index 2 the row shows
                        // the third item's label.
                        append(items[selectedIndex].first)
                    }
                },
            )

            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .rotate(angle),
                icon = WWIcon.Tintable.chevronDown,
                contentDescription = null,
                tint = WWTheme.systemTokens.textLink,
            )
        }

        // Dismissal, such as a tap outside, clears only the open flag and leaves the selection
        // unchanged.
        DropdownMenu(
            expanded = isDropdownOpen,
            onDismissRequest = { isDropdownOpen = false },
            modifier = Modifier.defaultMinSize(
                minWidth = 276.dp,
            ),
            shape = WWTheme.shapes.medium.shape,
            containerColor = WWTheme.systemTokens.fillCard.colorRef,
        ) {
            // Each entry is wrapped in its own Column so its divider sits directly beneath it.
            items.forEachIndexed { index, item ->
                Column(
                    modifier = Modifier.padding(horizontal = Spacing4.dimen),
                ) {
                    // Closes the menu, stores the index and then calls back. The selected entry is
                    // drawn in medium weight, and the icon comes from the pair's second value.
                    DropdownMenuItem(
                        text = {
                            WWText(
                                text = item.first,
                                color = WWTheme.systemTokens.textDarkInverse,
                                style = if (index == selectedIndex) {
                                    WWTextStyle.bodyLarge.withWeight(fontWeight = FontWeight.Medium)
                                } else {
                                    WWTextStyle.bodyLarge
                                },
                            )
                        },
                        onClick = {
                            isDropdownOpen = false
                            selectedIndex = index
                            onItemSelected(index)
                        },
                        leadingIcon = {
                            Icon(
                                icon = item.second,
                                contentDescription = null,
                                tint = WWTheme.systemTokens.iconBlueCornInverse,
                            )
                        },
                    )

                    // Adds dividers only between entries: with three items, indexes 0 and 1 get
                    // one and index 2 does not.
                    if (index < items.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                horizontal = Spacing16.dimen,
                            ),
                        )
                    }
                }
            }
        }
    }
}
