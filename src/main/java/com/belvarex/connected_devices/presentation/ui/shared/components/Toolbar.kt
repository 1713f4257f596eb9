/*
 * Draws a top app bar inside a Surface, with a navigation icon button on the left, the title after
 * a fixed gap, and optional caller content pushed to the right edge; colors come from app
 * resources unless the caller overrides the background.
 */
package com.belvarex.connected_devices.presentation.ui.shared.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.connected_devices.presentation.R
import com.belvarex.theme.WWTheme

/**
 * navigationIcon is a drawable resource ID defaulting to the back arrow, and the default
 * background color is read from resources during composition.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    navigationIcon: Int = R.drawable.ic_arrow_back,
    navigationIconOnClick: () -> Unit,
    title: String,
    rightContent: (@Composable () -> Unit)? = null,
    backgroundColor: Color = colorResource(id = R.color.toolbarBackground),
) {
    Surface(modifier = modifier) {
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = backgroundColor,
        ) {
            IconButton(onClick = navigationIconOnClick) {
                // The content description is always the back-icon text, even when a different
                // navigationIcon is passed.
                Icon(
                    painter = painterResource(navigationIcon),
                    contentDescription = stringResource(R.string.back_icon_content_description),
                    tint = colorResource(id = R.color.bottomNavIconSelected)
                )
            }

            // Padding on an empty Spacer gives a 20 dp gap between icon and title.
            Spacer(modifier = Modifier.padding(start = 20.dp))
            Text(
                text = title,
                color = colorResource(id = R.color.textColorPrimary),
                fontWeight = FontWeight.W400,
                style = WWTheme.legacyTypography.body4
            )

            // Filling the remaining width with End arrangement puts rightContent against the right
            // edge.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // A null rightContent leaves the Row empty.
                rightContent?.invoke()
            }
        }
    }
}
