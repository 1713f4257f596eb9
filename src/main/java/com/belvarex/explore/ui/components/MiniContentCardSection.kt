/*
 * Renders a titled section: a header row with the title and a "see all" text button, an optional
 * row of emotional tags, then a carousel of mini content cards. Tag clicks are handled in this
 * function, while the see-all action goes to the caller's optional callback.
 */
package com.belvarex.explore.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.explore.ui.R
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun MiniContentCardSection(
    modifier: Modifier = Modifier,
    title: String,
    emotionalTags: List<EmotionalTagUiModel> = emptyList(),
    miniCardCarouselItems: List<MiniContentCardItem>,
    onSeeMoreClicked: (() -> Unit)? = null
) {
    // The context is read during composition so that the tag click lambda, which runs later
    // outside composition, can start an activity.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the start edge is padded, so the see-all button sits flush against the row's end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing16.dimen),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            WWText(
                text = title, style = WWTextStyle.headerLarge
            )

            // The button is always shown. When onSeeMoreClicked is null, tapping it does nothing.
            TextButton(
                { onSeeMoreClicked?.invoke() },
                text = stringResource(id = R.string.explore_see_all),
                size = ButtonSize.LARGE
            )
        }
        // With no tags, both spacers are skipped too, so the header sits directly above the card
        // carousel.
        if (emotionalTags.isNotEmpty()) {
            Spacer(size = Spacing12)
            EmotionalTagCarousel(
                tags = emotionalTags,
                onTagClick = {
                    // Only "app" tags carry a link that is opened externally
                    if (it.type == "app") {
                        // An "app" tag whose url is null is ignored without any feedback.
                        it.url?.let { url ->
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            context.startActivity(intent)
                        }
                    }
                }
            )
            Spacer(size = Spacing12)
        }
        MiniContentCardCarousel(items = miniCardCarouselItems)
    }
}
