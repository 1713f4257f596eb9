/*
 * Renders a dismissible roadmap card into the placeholder named "RoadmapCard" and animates it in
 * and out. The dismiss plugin is read to seed a MutableTransitionState. Taps only flip local state
 * flags, and two LaunchedEffects keyed on those flags do the side effects. One effect records the
 * card as seen and queues a snackbar; the other tracks the tap and routes to the deep link.
 * Analytics for both taps and dismissals go through one Food screen object, remembered per hosting
 * view.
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
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.designsystem.cards.ContentCard
import com.belvarex.designsystem.cards.ContentCardIcon
import com.belvarex.designsystem.cards.ContentCardImageType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.refresh.analytics.MyDayRefreshAnalytics
import com.belvarex.myday.refresh.plugin.MyDayRoadmapDismissPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * Compose implementation of RoadmapCard plugin - shows a card with roadmap information and dismiss button.
 */
object RoadmapCardPlaceholderPlugin : MolePlaceholderPlugin {

    /**
     * The mole host matches on this name to decide where compose is shown.
     */
    override val placeholderName: String = "RoadmapCard"

    @Composable
    override fun compose(modifier: Modifier) {
        val view = LocalView.current
        val context = LocalContext.current
        val resources = context.resources
        val density = LocalDensity.current
        // Set only by the close icon's onClick, which also sets visibilityState's target to false
        // so the card animates out.
        var cardMarkedAsSeen by remember { mutableStateOf(false) }
        // Keyed on view, so a new analytics object is built only when the hosting View changes,
        // not on every recomposition.
        val food = remember(view) { MyDayRefreshAnalytics.Screen.Food(context.appComponent.analytics()) }
        // Read on each composition; if it resolves to an empty string, a card tap still tracks
        // analytics but skips navigation.
        val deepLinkUri: String = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.deeplink_roadmap)
        // Acts as a one-shot trigger for the effect below rather than as lasting UI state.
        var cardClicked by remember { mutableStateOf(false) }
        // Read on every composition, only the first value seeds the transition state
        val initiallyVisible = !Plugins.get(MyDayRoadmapDismissPlugin::class.java).isDismissed()
        // remember with no key keeps the first visibility, so a dismissal recorded elsewhere while
        // the card is on screen does not hide it during this composition.
        val visibilityState = remember { MutableTransitionState(initiallyVisible) }

        // The effect restarts whenever cardMarkedAsSeen changes but acts only on true. The shown
        // code never sets the flag back to false, so marking the card as seen and showing the
        // snackbar happen once for this remembered state.
        LaunchedEffect(cardMarkedAsSeen) {
            if (cardMarkedAsSeen) {
                val plugin = Plugins.get(MyDayRoadmapDismissPlugin::class.java)
                plugin.setAsSeen(context)
                PendingSnackbar(R.string.my_day_getting_started_module_dismiss_snackbar, PendingSnackbar.Duration.Long).queue()
            }
        }
        // Runs the tap handling outside the click callback, so tracking and routing happen in a
        // coroutine tied to this composition.
        LaunchedEffect(cardClicked) {
            if (cardClicked) {
                food.trackRoadmapCardTap()
                if (deepLinkUri.isNotEmpty()) {
                    val uri = Uri.parse(deepLinkUri)
                    LoginPlugin.Route.DeepLink.route(context, uri)
                }
                // Resetting the key lets a later tap change it from false to true again and
                // relaunch the effect; without it a second tap would set true over true and do
                // nothing.
                cardClicked = false
            }
        }

        // Ignores the card's full height and always returns minus 40dp in pixels, so the card
        // slides in from 40dp above. For example, a density of 2.0 gives -80 px.
        val offsetPixels: (Int) -> Int = remember(density) { { -density.run { 40.dp.roundToPx() } } }

        // The state starts equal to its own target, so on first composition the card appears
        // without the enter animation. The exit spec plays once the close icon sets the target to
        // false.
        AnimatedVisibility(
            visibleState = visibilityState,
            enter = slideInVertically(initialOffsetY = offsetPixels) + expandVertically(
                expandFrom = Alignment.Top,
            ) + fadeIn(initialAlpha = .3f),
            exit = slideOutVertically() + shrinkVertically() + fadeOut()
        ) {
            // The caller's modifier goes on this outer Box, which draws the grey background and
            // 16dp padding around the card.
            Box(
                modifier = modifier
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(Spacing16.dimen)
            ) {
                // A card tap only sets cardClicked and leaves visibility unchanged. The close icon
                // sets the seen flag, flips the target to start the exit animation, and tracks the
                // dismissal.
                ContentCard(
                    heading = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.my_day_getting_started_module_title),
                    body = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.my_day_getting_started__description),
                    contentType = WWIcon.Tintable.roadMap.let { ICON ->
                        ContentCardImageType.IconCoin(
                            icon = ICON,
                            coinStyle = CoinStyle.LIGHT,
                            contentDescription = ""
                        )
                    },
                    rightIcon = WWIcon.Tintable.close.let { CLOSE -> ContentCardIcon(
                        icon = CLOSE,
                        onClick = {
                            cardMarkedAsSeen = true
                            visibilityState.targetState = false
                            food.trackRoadmapCardDismiss()
                        },
                        contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.dismiss),
                        tint = WWTheme.systemTokens.iconGreyInverse
                    )},
                    onCardClicked = { cardClicked = true },
                )
            }
        }
    }
}
