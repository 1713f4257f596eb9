/*
 * Shows a full-width row with a themed heading and an enlarged privacy switch for a profile field.
 * The switch keeps its own remembered state, set from the inverse of isPrivate when first
 * composed. Each toggle updates that state and then passes the new checked value to onChecked.
 */
package com.belvarex.community.feed.userprofile.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.designsystem.typography.legacy.H2Text

/**
 * onChecked receives the switch position, not privacy: if isPrivate is true the switch starts off,
 * and turning it on calls onChecked(true), meaning public.
 */
@Composable
fun UserProfileFieldPrivacySwitch(
    isPrivate: Boolean,
    onChecked: (Boolean) -> Unit
){

    // The switch is "on" when the field is public
    var switchOn by remember { mutableStateOf(!isPrivate)  }

    // SpaceBetween puts the heading at the start edge and the switch at the end, centered
    // vertically.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically

    ) {

        H2Text(
            stringResource(id = R.string.edit_profile_privacy_switch),
            textAlign = TextAlign.Start,
            color = UserProfileTheme.colors.textTitle
        )

        // Local state is set before the callback so the switch redraws at once. The two colors
        // fill the checked thumb and checked track slots, and the test tag lets UI tests find the
        // switch.
        Switch(checked = switchOn,
            onCheckedChange = {
                switchOn = it
                onChecked.invoke(it)
            },
            modifier = Modifier
                .scale(1.2f)
                .testTag("privacy_switch_tag"),
            colors = SwitchDefaults.colors(UserProfileTheme.colors.privacySwitchChecked, UserProfileTheme.colors.privacySwitchChecked)
        )
    }
}
