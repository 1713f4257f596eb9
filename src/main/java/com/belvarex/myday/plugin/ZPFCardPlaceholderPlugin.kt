/*
 * Provides a composable placeholder registered under the name "ZpfCard" that shows a content card
 * with an icon, a title and a body ending in a link-colored call-to-action. A tap on the card or
 * its text only sets a flag. A LaunchedEffect keyed on that flag records the tap in analytics,
 * opens the deeplink from resources, then clears the flag. The card is wrapped in
 * AnimatedVisibility, driven by a transition state owned by this composable.
 */
package com.belvarex.myday.plugin

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.designsystem.cards.ContentCard
import com.belvarex.designsystem.cards.ContentCardImageType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.refresh.analytics.MyDayRefreshAnalytics
import com.belvarex.myday.refresh.ui.helper.AnnotatedTextHelper
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

object ZPFCardPlaceholderPlugin : MolePlaceholderPlugin {

    override val placeholderName: String = "ZpfCard"

    @Composable
    override fun compose(
        modifier: Modifier
    ) {
        val view = LocalView.current
        val context = LocalContext.current
        val density = LocalDensity.current
        val resources = context.resources

        // Keyed on the hosting View, so the analytics wrapper is rebuilt only when the View
        // changes, not on every recomposition.
        val foodScreenAnalytics = remember(view) {
            MyDayRefreshAnalytics.Screen.Food(getAppComponent(context).analytics())
        }
        val deeplink = resources.getString(R.string.deeplink_zpf_card)
        // One-shot trigger: clicks set it to true, and the effect below consumes it and sets it
        // back to false.
        var cardClicked: Boolean by remember { mutableStateOf(false) }

        // Starts visible so the card can animate out when dismissed
        val heUpCardTransitionState = remember { MutableTransitionState(true) }

        // The effect restarts each time the flag changes value, and the false pass does nothing.
        // Resetting the flag at the end matters: setting true while it is already true would not
        // restart the effect, so later taps would be lost.
        LaunchedEffect(cardClicked) {
            if (cardClicked) {
                foodScreenAnalytics.trackZpfCardTap()
                // If the deeplink resource is empty, the tap is still tracked but no navigation
                // happens.
                if (deeplink.isNotEmpty()) {
                    LoginPlugin.Route.DeepLink.route(context, Uri.parse(deeplink))
                }
                cardClicked = false
            }
        }

        // The state starts with its current and target values both true, so no enter animation
        // plays on first composition. The enter spec only runs if the state later goes from hidden
        // to visible.
        AnimatedVisibility(
            visibleState = heUpCardTransitionState,
            enter = slideInVertically { -with(density) { 40.dp.roundToPx() } } +
                    expandVertically(
                        expandFrom = Alignment.Top
                    ) + fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() + shrinkVertically() + fadeOut()
        ) {
            val zpfCardTitle = resources.getString(R.string.myday_zpf_title)
            val zpfCardBody = resources.getString(R.string.myday_zpf_body)
            val zpfCardCta = resources.getString(R.string.myday_zpf_cta)

            // Builds the body as one annotated text from the body and CTA strings at 16sp, with
            // the link color passed for the CTA.
            val subTitleAnnotatedText = AnnotatedTextHelper.getAnnotatedSubtitleText(
                subtitle = zpfCardBody,
                ctaText = zpfCardCta,
                ctaTextColor = WWTheme.systemTokens.textLink.colorRef,
                fontSize = 16.sp
            )

            val iconCard = ContentCardImageType.IconCoin(
                icon = WWIcon.Tintable.zeroPointFood,
                coinStyle = CoinStyle.DARK,
                contentDescription = ""
            )

            // The caller's modifier goes on this outer Box. The grey background therefore covers
            // the 16dp padding around the card.
            Box(
                modifier = modifier
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(Spacing16.dimen),
                contentAlignment = Alignment.TopStart,
            ) {
                // Both callbacks set the same flag, so a tap on the text and a tap on the card
                // lead to the same tracking and navigation.
                ContentCard(
                    heading = zpfCardTitle,
                    body = subTitleAnnotatedText,
                    contentType = iconCard,
                    onCardClicked = {
                        cardClicked = true
                    },
                    onTextClicked = {
                        cardClicked = true
                    }
                )
            }
        }
    }
}
