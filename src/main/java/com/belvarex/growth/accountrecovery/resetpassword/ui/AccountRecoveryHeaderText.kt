/*
 * Builds a screen header in Compose: a flat top app bar with an optional back button sits above
 * bold title text, both on the same header background colour. Header turns a string resource ID
 * into text and passes it to HeaderText, so callers only supply resource IDs and a click callback.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont

/**
 * The caller's modifier is applied first and then extended with full width and a 24dp start inset,
 * so a caller cannot remove that inset.
 */
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp),
        color = colorResource(id = R.color.splitViewHeaderText),
        fontWeight = FontWeight.Bold,
        fontFamily = WWFont.national2,
        style = WWTheme.legacyTypography.h4
    )
}

/**
 * The Column adds only end and bottom padding; the start insets come from the app bar's 12dp and
 * HeaderText's 24dp.
 */
@Composable
fun Header(@StringRes headerTextResId: Int, @DrawableRes backImageRes: Int = R.drawable.ic_arrow_back, backEnabled: Boolean = true, onNavigationClick: (() -> Unit)?) {
    Column(modifier = Modifier
        .background(color = colorResource(R.color.splitViewHeaderBackground))
        .padding(PaddingValues(end = 24.dp, bottom = 24.dp)), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Zero elevation and empty content padding keep the bar flush with the header background,
        // with no shadow.
        TopAppBar(
            modifier = Modifier.padding(start = 12.dp),
            backgroundColor = colorResource(R.color.splitViewHeaderBackground),
            elevation = 0.dp,
            contentPadding = PaddingValues()
        ) {
            // A null callback removes the button entirely, but the app bar still takes up its
            // height.
            if (onNavigationClick != null) {
                // When backEnabled is false, the icon stays visible but ignores clicks.
                IconButton(onClick = onNavigationClick, enabled = backEnabled ) {
                    Icon(
                        painter = painterResource(backImageRes),
                        contentDescription = stringResource(R.string.accessibility_back_content_description),
                        modifier = Modifier.size(24.dp),
                        tint = WWTheme.wwColors.material.onPrimary
                    )
                }
            }
        }
        HeaderText(stringResource(headerTextResId))
    }
}
