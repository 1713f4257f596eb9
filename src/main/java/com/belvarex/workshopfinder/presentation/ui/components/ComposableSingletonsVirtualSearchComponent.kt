/*
 * Holds three stored composable lambdas: a coach placeholder text, an empty-avatar image and a
 * search icon. Each is a fixed value created once with the object, so callers can pass the same
 * instance to slots. Theme colours are still read from WWTheme every time a lambda runs.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R

object ComposableSingletonsVirtualSearchComponentKt {

    /**
     * Uses the same ellipsis and 14 sp W400 national2 style as the in-person placeholder, but
     * reads select_a_coach_placeholder.
     */
    internal val coachPlaceholderText: @Composable () -> Unit = {
        Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.select_a_coach_placeholder, currentComposer, 0),
            color = WWTheme.workshopFinderColors.textFieldTextColor,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = WWFont.national2
            )
        )
    }

    /**
     * Padding comes before size, so it sits outside the 30 dp box: 16 + 30 + 10 gives 56 dp of
     * width and 30 dp of height. A null description marks it decorative.
     */
    internal val emptyAvatarIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_empty_avatar),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, end = 10.dp)
                .size(30.dp)
        )
    }

    /**
     * 12 dp on every side around the default 24 dp search vector gives a 48 dp square. The tint
     * comes from arrowBackgroundColor.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Image(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            colorFilter = ColorFilter.tint(WWTheme.workshopFinderColors.arrowBackgroundColor)
        )
    }
}
