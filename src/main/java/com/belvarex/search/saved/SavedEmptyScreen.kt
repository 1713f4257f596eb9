/*
 * Renders the empty state for saved foods. It stacks a tinted bookmark image, a bold centered
 * title and a centered description in a column anchored at the top. The column fills the available
 * space on the theme background. All text comes from string resources fetched through
 * `$InternalALPlugin`.getStringCompose.
 */
package com.belvarex.search.saved

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

@Composable
fun SavedEmptyScreen(
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the color covers the whole area, including
    // the insets. Content starts 104dp from the top with 24dp on each side.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WWTheme.wwColors.ww520)
            .padding(top = 104.dp)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The saved title doubles as the image's content description for screen readers.
        // ColorFilter.tint recolors the drawable with bookmark_color.
        Image(
            painter = painterResource(R.drawable.ic_empty_bookmark),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.saved_title),
            colorFilter = ColorFilter.tint(colorResource(R.color.bookmark_color))
        )

        // The title spans the full width so that TextAlign.Center centers each wrapped line. It
        // sits 12dp below the image.
        H3Text(
            text = `$InternalALPlugin`.getStringCompose(R.string.saved_empty_food_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The description sits 8dp below the title and uses the lighter ww540 color so it reads as
        // secondary text.
        BodyText2(
            text = `$InternalALPlugin`.getStringCompose(R.string.saved_empty_food_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = WWTheme.wwColors.ww540,
            textAlign = TextAlign.Center
        )
    }
}
