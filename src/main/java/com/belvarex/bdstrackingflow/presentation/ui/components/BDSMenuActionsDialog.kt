/*
 * Shows a dropdown menu of rows, each with an icon and a label, using Material's DropdownMenu
 * inside a local MaterialTheme so the popup's surface color and corner shape come from
 * design-system tokens. BDSDropdownMenu walks the items and passes each one to
 * BDSDropdownMenuItem, which places a SelectionRow inside a DropdownMenuItem. The caller controls
 * whether the menu is open through expanded and onDismissRequest.
 */
package com.belvarex.bdstrackingflow.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset

import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.e2etrackingflow.details.common.ui.crop
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun BDSDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    items: List<MenuItem>,
) {
    // DropdownMenu draws its popup with the theme's surface color and medium shape, so these
    // overrides style the menu only inside this block.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            surface = WWTheme.systemTokens.inputFill.colorRef,
        ),
        shapes = MaterialTheme.shapes.copy(medium = WWShape.RoundedCornerShape(Radius.Small).shape),
    ) {
        // The menu takes 70% of the available maximum width and is shifted 8 dp right and 8 dp
        // down from its anchor.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .shadow(
                    elevation = Elevation.Overlay,
                    shape = WWShape.RoundedCornerShape(Radius.Small),
                )
                .crop(Spacing16.dimen, Spacing8.dimen)
                .fillMaxWidth(0.7f),
            offset = DpOffset(x = Spacing8.dimen, y = Spacing8.dimen),
        ) {
            items.forEachIndexed { index, item ->
                val leadingIcon = item.leadingIcon
                val labelText = item.labelText
                // remember(item) reuses the same lambda while item stays equal across
                // recompositions, and makes a new one when item changes.
                val onClick = remember(item) { { item.onMenuItemClicked() } }
                // Every row except the last gets a divider: with three items, indexes 0 and 1 use
                // DIVIDER_ONLY and index 2 uses NONE. An empty list shows no rows.
                BDSDropdownMenuItem(
                    leadingIcon = leadingIcon,
                    labelText = labelText,
                    onClick = onClick,
                    outlineType = if (index == items.lastIndex) SelectionRowOutlineType.NONE else SelectionRowOutlineType.DIVIDER_ONLY,
                )
            }
        }
    }
}

@Composable
fun BDSDropdownMenuItem(
    leadingIcon: WWIcon.Tintable,
    labelText: String,
    onClick: () -> Unit,
    outlineType: SelectionRowOutlineType = SelectionRowOutlineType.DIVIDER_ONLY,
) {
    // The Button role is set for accessibility services, and the same onClick handler is passed to
    // both this item and the inner SelectionRow.
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier.semantics { role = Role.Button },
    ) {
        SelectionRow(
            labelText,
            onClick,
            leadingIcon = leadingIcon,
            outlineType = outlineType,
        )
    }
}
