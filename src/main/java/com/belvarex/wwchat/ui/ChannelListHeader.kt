/*
 * Draws a create-channel header: a top app bar with a centred title, a Cancel button at the start
 * and a Create button at the end, with a divider beneath. Each button forwards its tap to the
 * matching callback passed in.
 */
package com.belvarex.wwchat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.wwchat.R

/**
 * A null listener still shows its button; the safe call just makes the tap do nothing.
 */
@Composable
fun CreateChannelListHeader(
    navigationClickListener: (() -> Unit)?,
    createChannelClickListener: (() -> Unit)?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The surrounding row spans the full title slot and centres this text within
                    // it.
                    H2Text(
                        text = "Acme Chat",
                        color = colorResource(id = R.color.ww000),
                    ) }
                          },
            navigationIcon = {
                WWTextButton(
                    onClick = {navigationClickListener?.invoke()},
                    text = "Cancel"
                )
                             },
            actions = {
                WWTextButton(
                    onClick = {createChannelClickListener?.invoke()},
                    text = "Create"
                ) },
            backgroundColor = colorResource(id = R.color.ww500)
        )
        // Placed after the bar inside the Column, so it draws as a line directly below the header.
        Divider()
    }
}
