/*
 * Renders a static, scrollable explainer of how foods are grouped by points. It shows a heading,
 * then three sections for higher-points, lower-points and zero-points foods, with strings loaded
 * by resource ID through getStringCompose. PointsBasicScreen owns the background, scrolling,
 * padding and spacing. PointsBasicSection lays out one section as title, description and
 * full-width banner, merging its semantics into a single accessibility node.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.program.points.extensions.markdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun PointsBasicScreen(modifier: Modifier = Modifier) {
    // Modifier order matters here. The background is applied before verticalScroll, so it fills
    // the viewport. The padding comes after it, so the 16 inset belongs to the scrolled content
    // and moves with it. Spacing32 separates the heading and each section.
    Column(
        modifier = modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .verticalScroll(rememberScrollState())
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing32.dimen),
        horizontalAlignment = Alignment.Start,
    ) {
        // Heading semantics let screen-reader users jump straight to the title.
        WWText(
            text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_title),
            modifier = Modifier.semantics { heading() },
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.title
        )
        // Sections appear in a fixed order of higher, lower, then zero points. Each one pairs its
        // own title and description strings with the matching banner drawable.
        PointsBasicSection(
            title = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_higher_points_title),
            description = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_higher_points_description),
            bannerImage = R.drawable.banner_higher_point_foods
        )
        PointsBasicSection(
            title = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_lower_points_title),
            description = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_lower_points_description),
            bannerImage = R.drawable.banner_lower_point_foods
        )
        PointsBasicSection(
            title = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_zero_points_title),
            description = `$InternalALPlugin`.getStringCompose(R.string.onboarding_points_basics_zero_points_description),
            bannerImage = R.drawable.banner_zpf
        )
    }
}

@Composable
private fun PointsBasicSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    @DrawableRes bannerImage: Int
) {
    // mergeDescendants makes the title, description and image read as one accessibility node. The
    // empty block adds no properties of its own.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = title,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall
        )
        // Only the description goes through markdownStyled; the title is shown as plain text.
        WWText(
            text = description.markdownStyled,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge
        )
        // The column uses Arrangement.Top with no spacing, so this spacer alone separates the text
        // from the banner.
        Spacer(Spacing16.dimen)
        // A null contentDescription leaves the banner without spoken text. ContentScale.Fit scales
        // it to the full width without cropping.
        Image(
            painter = painterResource(bannerImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}
