/*
 * Shows a line of placeholder text in one of two forms. Without a click handler it is plain
 * caption text. With a handler it becomes a private row holding an info icon and link-coloured
 * label, with its own spoken description for accessibility.
 */
package com.belvarex.onboarding.compose.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun PlaceHolderRow(text: String, modifier: Modifier = Modifier,
                   onClickListener: (() -> Unit)? = null)
{
    // Only the presence of a handler picks the form, so a non-null lambda that does nothing still
    // yields the tappable row with icon.
    if (onClickListener != null) {
        BDSPlaceHolderRow(text = text, modifier = modifier, onClickListener = onClickListener)
    }
    else
    {
        WWText(text = text, style = WWTextStyle.caption,
            color = WWTheme.systemTokens.textDarkInverse)
    }
}

@Composable
private fun BDSPlaceHolderRow(text: String, modifier: Modifier = Modifier,
                              onClickListener: () -> Unit = { })
{
    // Padding comes before clickable, so the 16-unit vertical padding lies outside the clickable
    // area; the test tag lets UI tests locate the whole row.
    val finalModifier = modifier.padding(vertical = Spacing16.dimen)
        .fillMaxWidth()
        .wrapContentHeight()
        .testTag("PlaceHolderTag")
        .clickable(onClick = { onClickListener() })

    // A separate tag lets tests find the icon apart from the row.
    val imagePlaceholderModifier = Modifier.testTag("PlaceHolderImageTag")
        .wrapContentSize()

    Row(
        modifier = finalModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start)
    {
        // String.format fills the resource's format specifiers with the row text to build the
        // description.
        val description = String.format(`$InternalALPlugin`.getStringCompose(R.string
            .profile_creation_button_ada), text)
        // A null description marks the icon as decorative, so screen readers only announce the
        // label's description.
        Icon(
            painter = painterResource(id = WWIcon.Tintable.info.iconRes),
            contentDescription = null,
            modifier = imagePlaceholderModifier,
            tint = WWTheme.systemTokens.textLink.colorRef
        )
        WWText(
            text = text,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = Spacing8.dimen)
                .semantics {
                    // Replaces the raw label text with the formatted description when read aloud.
                    this.contentDescription = description
                },
            style = WWTextStyle.labelMedium,
            color = WWTheme.systemTokens.textLink)
    }
}
