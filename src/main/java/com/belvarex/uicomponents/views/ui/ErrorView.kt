/*
 * Draws a full-screen error state: a centered icon, a centered message and one action button,
 * stacked top to bottom on a filled background. Text and image come from resource ids, and colors
 * default to theme values that callers may override. The button is always shown, and clicking it
 * runs the optional retryClick callback.
 */
package com.belvarex.uicomponents.views.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.views.R

/**
 * retryClick has no default, so every caller must pass it, even as null. The default
 * ctaButtonColors reads a color resource, so it is resolved during composition.
 */
@Composable
fun ErrorView(
    @DrawableRes iconDrawable : Int,
    @StringRes errorMessageText : Int,
    @StringRes ctaText : Int,
    modifier : Modifier = Modifier,
    backgroundColor: Color = WWTheme.wwColors.ww520,
    errorMessageTextColor: Color = WWTheme.wwColors.ww540,
    ctaButtonColors: ButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor = WWTheme.wwColors.ww520,
        contentColor = colorResource(R.color.textButtonPrimaryLightText)),
    retryClick: (() -> Unit)?
){
    // The caller's modifier comes first, so fillMaxSize and the background are applied after
    // whatever the caller set.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The column only wraps its content's height, so align(CenterVertically) centers the
            // whole block inside the full-height row and overrides the row's Top alignment. The
            // 20dp top padding counts as part of that centered block.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services. It is centered even though the column aligns children to Start.
                Image(
                    painter = painterResource(iconDrawable),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally)
                )
                // The text spans the full width, so TextAlign.Center is what centers its lines,
                // 22dp below the icon.
                Text(
                    text = stringResource(errorMessageText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 22.dp)
                        .align(Alignment.CenterHorizontally),
                    color = errorMessageTextColor,
                    textAlign = TextAlign.Center,
                    style = WWTheme.legacyTypography.h1
                )
                // A null elevation removes the button shadow. If retryClick is null, the button
                // stays visible and enabled, but a click does nothing.
                Button(onClick = { retryClick?.invoke() },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    elevation = null,
                    colors = ctaButtonColors)
                {
                    Text(
                        text = stringResource(ctaText),
                        style= WWTheme.legacyTypography.button
                    )
                }
            }
        }
    }
}
