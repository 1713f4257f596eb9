/*
 * Draws one selectable metric row, with a label for the scope's metric on the left and a circular
 * checkbox toggle on the right, over a full-width theme background. The toggle keeps its checked
 * value locally and reports each change upward, while the icon tint comes from the isSelected and
 * enabled parameters.
 */
package com.belvarex.connected_devices.presentation.ui.shared.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.presentation.R
import com.belvarex.theme.WWTheme

@Composable
fun MetricItem(
    scope: Scope,
    isSelected: Boolean,
    onScopeSelected: (Scope) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Keyed on scope, so the local value is re-read from isSelected only when a scope unequal to
    // the previous one arrives, and a change to isSelected alone does not reset it.
    val checkedState = remember(scope) { mutableStateOf(isSelected) }

    // The caller's modifier is chained after the background, so any padding it adds sits inside
    // the coloured area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WWTheme.wwColors.ww500)
            .then(modifier),

        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = `$InternalALPlugin`.getStringCompose(scope.type.metric),
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 18.dp),
            style = WWTheme.legacyTypography.h1,
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.W500
        )
        // The click stores the new checked value in checkedState, and the callback gets a copy of
        // scope carrying that new value.
        IconToggleButton(
            checked = checkedState.value,
            onCheckedChange = {
                checkedState.value = it
                onScopeSelected(scope.copy(isEnabled = it))
            },
            modifier = Modifier.padding(horizontal = 4.dp),
            enabled = enabled,
            content = {
                Icon(
                    painter = painterResource(
                        if (checkedState.value) {
                            // The drawable follows the local state, so it switches right on click.
                            R.drawable.ic_circle_checked_checkbox
                        } else {
                            R.drawable.ic_circle_unselected_checkbox
                        }
                    ), contentDescription = null,
                    tint =  if (isSelected && enabled ) {
                        // Selected and enabled uses this colour resource, selected but disabled a
                        // muted theme colour, and unselected always ww540 whatever enabled is.
                        colorResource(id = R.color.multi_tracking_check_box)
                    } else if (isSelected && !enabled) {
                        WWTheme.wwColors.ww530
                    } else {
                        WWTheme.wwColors.ww540
                    }
                )
            }
        )
    }
}
