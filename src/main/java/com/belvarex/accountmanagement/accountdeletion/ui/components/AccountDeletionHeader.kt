/*
 * Draws the header of the account deletion screen. It is a column on the header background colour,
 * holding a flat top app bar with an optional back button and, below that, an optional bold title.
 * Both the button and the title appear only when their arguments are non-null.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.components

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont

@Composable
private fun HeaderText(
    text: String,
    modifier: Modifier = Modifier,
) {
    val h4 = WWTheme.legacyTypography.h4

    // The explicit fontFamily and fontWeight override the ones in the h4 style. The caller's
    // modifier comes first, so a tag passed in is kept, and the full width and padding are chained
    // after it.
    Text(
        text = text,
        color = colorResource(R.color.splitViewHeaderText),
        fontFamily = WWFont.national2,
        fontWeight = FontWeight.Bold,
        style = h4,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 0.dp, end = 0.dp, bottom = 24.dp)
    )
}

@Composable
fun AccountDeletionHeader(
    headerText: String?,
    backImageRes: Int = R.drawable.ic_arrow_back,
    backEnabled: Boolean = true,
    onNavigationClick: (() -> Unit)?,
) {
    // The background is applied before the end padding, so the header colour also fills the 24dp
    // gap on the right.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(colorResource(R.color.splitViewHeaderBackground))
            .padding(PaddingValues(end = 24.dp)),
    ) {
        // The bar uses the same colour as the column and zero elevation, so it blends into the
        // header. Only the 12dp start offset indents the button.
        TopAppBar(
            backgroundColor = colorResource(R.color.splitViewHeaderBackground),
            elevation = 0.dp,
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
            modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        ) {
            // A null handler leaves the bar empty. When backEnabled is false, the button still
            // shows but ignores clicks.
            onNavigationClick?.let { handler ->
                IconButton(onClick = handler, enabled = backEnabled) {
                    Icon(
                        painter = painterResource(backImageRes),
                        contentDescription = stringResource(R.string.accessibility_back_content_description),
                        tint = WWTheme.wwColors.ww500,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        // An empty but non-null string still adds the title with its 24dp padding. The test tag
        // lets UI tests find the title.
        headerText?.let { text ->
            HeaderText(text = text, modifier = Modifier.testTag("TAG_DELETE_ACCOUNT_HEADER"))
        }
    }
}
