/*
 * Renders the menopause explore tab from a Mavericks view model's state, and sends taps either to
 * a video player activity or to ACTION_VIEW intents. The screen composable collects separate state
 * slices. It dispatches Load when it first composes and LoadWorkshops whenever a workshops section
 * appears. It then shows either a full-page error with retry or a column of optional sections in a
 * fixed order. MiniContentCardSectionView turns a domain section into tag and mini-card UI models.
 * Its card taps and its see-more button both go through handleAction, which picks a destination
 * from the action's type string.
 */
package com.belvarex.explore.ui.menopause

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.cards.CardType
import com.belvarex.designsystem.cards.ContentCardImageType
import com.belvarex.designsystem.cards.ContentCard
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.exoplayer.activity.WWExoVideoActivity
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.explore.domain.model.common.Action
import com.belvarex.explore.domain.model.common.MiniContentCardSection
import com.belvarex.explore.ui.R
import com.belvarex.explore.ui.components.EmotionalTagUiModel
import com.belvarex.explore.ui.components.HeroCardCarousel
import com.belvarex.explore.ui.components.HeroCardUiModel
import com.belvarex.explore.ui.components.MiniContentCardItem
import com.belvarex.explore.ui.components.MiniContentCardSection
import com.belvarex.explore.ui.components.WorkshopItemUiModel
import com.belvarex.explore.ui.components.WorkshopSection
import com.belvarex.explore.ui.components.WorkshopSectionUiModel
import com.belvarex.explore.ui.tabs.common.TimeFormatUtils
import com.belvarex.explore.ui.tabs.menopausetab.MenopauseTabAction
import com.belvarex.explore.ui.tabs.menopausetab.MenopauseTabState
import com.belvarex.explore.ui.tabs.menopausetab.MenopauseTabViewModel
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing88
import kotlinx.datetime.Clock
import java.util.Locale

/**
 * Handle different action types and navigation
 */
fun handleAction(action: Action, context: Context) {
    // Routing depends only on the type string. "audio" and "video" launch the player even when the
    // URL is null. "recipe", "app" and "guide" open a view intent only when the URL is non-null.
    // Any other value falls through to the else branch and nothing starts.
    when (action.type) {
        "audio", "video" -> {
            // Opening a link to show VOD using a solution
            val videoConfig = VideoConfig(
                uri = (action.url ?: "").toUri(),
                mediaMetadata = WWMediaMetadata(MediaScreen("MenopauseExploreScreen"))
            )

            // With autoStartPlayback = true, playback starts as soon as the player opens. A null URL
            // in this branch becomes an empty Uri instead of skipping the launch.
            val intent = WWExoVideoActivity.getIntent(context, WWExoVideoActivity.IntentConfig(videoConfig, null, autoStartPlayback = true))
            context.startActivity(intent)
        }
        "recipe", "app", "guide" -> {
            // Opening URL in external browser
            action.url?.let { urlString ->
                val intent = Intent(Intent.ACTION_VIEW, urlString.toUri())
                // The URL string is handed to ACTION_VIEW whatever its scheme. If no installed app
                // can handle the URI, startActivity throws ActivityNotFoundException, and nothing
                // in this function catches it.
                context.startActivity(intent)
            }
        }
        else -> {
            // Default case - do nothing for unknown action types
        }
    }
}

/**
 * The modifier parameter is applied only to the content column. The error state builds its own
 * padding modifier instead.
 */
@Composable
fun MenopauseExploreScreen(
    modifier: Modifier = Modifier,
    nestedScrollInterop: NestedScrollConnection
) {

    // The view model comes from the Mavericks compose helper, so recompositions reuse the same
    // instance instead of creating a new one.
    val menopauseTabViewModel: MenopauseTabViewModel = mavericksViewModel()
    val context = LocalContext.current

    // The takeIf keeps the list only when it is non-empty. An empty workshop list becomes null, so
    // the workshops block is skipped even when workshopsSection is present.
    val menopauseWorkshops = menopauseTabViewModel.collectAsState(MenopauseTabState::workshops).value?.takeIf { if (it.isEmpty()) false else true }
    // Each collectAsState call reads one property of MenopauseTabState. Only that slice's changes
    // are read here.
    val workshopsSection = menopauseTabViewModel.collectAsState(MenopauseTabState::workshopsSection).value
    val healthAndNutritionSection = menopauseTabViewModel.collectAsState(MenopauseTabState::healthAndNutrition).value
    val scienceOfMenopauseSection = menopauseTabViewModel.collectAsState(MenopauseTabState::scienceOfMenopause).value
    val symptomManagementSection = menopauseTabViewModel.collectAsState(MenopauseTabState::symptomManagement).value
    val featuredVideoCarouselSection = menopauseTabViewModel.collectAsState(MenopauseTabState::featuredVideoCarousel).value

    // These three values are only checked for null further down. Their contents are never read, so
    // any non-null value shows the matching card.
    val rdUpsellPlaceHolder = menopauseTabViewModel.collectAsState(MenopauseTabState::rDUpsell).value
    val clinicUpsellPlaceHolder = menopauseTabViewModel.collectAsState(MenopauseTabState::clinicUpsell).value
    val connectGroupPlaceHolder = menopauseTabViewModel.collectAsState(MenopauseTabState::menopauseConnectGroup).value

    // This stays a State object and is read in the if below, so the screen switches between error
    // and content when isError changes.
    val showErrorUi = menopauseTabViewModel.collectAsState(MenopauseTabState::isError)

    // The Unit key runs this once each time the screen enters composition. If the screen leaves
    // and re-enters composition, Load is dispatched again.
    LaunchedEffect(Unit) {
        menopauseTabViewModel.dispatch(MenopauseTabAction.Load)
    }

    // Keyed on the section value, so it reruns when workshopsSection changes to a different value.
    // The null check means LoadWorkshops is dispatched only for non-null sections; a change back
    // to null does nothing.
    LaunchedEffect(workshopsSection) {
        if (workshopsSection != null) {
            menopauseTabViewModel.dispatch(MenopauseTabAction.LoadWorkshops)
        }
    }

    // The error page replaces all content. Its retry button dispatches the same Load action used
    // on first composition.
    if (showErrorUi.value) {
        EmptyStateFullPage(
            headerText = stringResource(R.string.explore_tab_error_screen_title),
            descriptionText = null,
            illustration = Illustrations.error,
            ctaButtonText = stringResource(R.string.explore_tab_error_retry_button_title),
            ctaButtonOnClick = { menopauseTabViewModel.dispatch(MenopauseTabAction.Load) },
            modifier = Modifier.padding(top = Spacing16.dimen)
        )
    } else {
        // Sections appear in this order: hero carousel, health and nutrition, RD upsell, symptom
        // management, clinic upsell, science, workshops, connect group. Each optional section is
        // skipped, along with its leading spacer, when its state value is null.
        Column(
            modifier = modifier
                .background(WWTheme.systemTokens.bgGrey.colorRef)
                .padding(bottom = Spacing88.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Hero card carousel for featured video carousel
            featuredVideoCarouselSection?.let { carousel ->
                val heroCards = carousel.cards?.map { card ->
                    HeroCardUiModel(
                        imageUrl = HeroCardUiModel.ImageUrl(card.image?.url ?: ""),
                        title = card.title ?: "",
                        tag = card.tag ?: "",
                        durationText = card.showPlayable?.description ?: "",
                        onClick = {
                            // Handle hero card click - navigate to video
                            val videoConfig = VideoConfig(
                                uri = (card.action?.url ?: "").toUri(),
                                mediaMetadata = WWMediaMetadata(MediaScreen("MenopauseExploreScreen"))
                            )

                            val intent = WWExoVideoActivity.getIntent(context, WWExoVideoActivity.IntentConfig(videoConfig, null, autoStartPlayback = true))
                            context.startActivity(intent)
                        }
                    )
                } ?: emptyList()

                // A null cards list becomes an empty list, so the carousel is still composed with
                // no items. A hero tap always opens the video player, whatever the card's action
                // type. A null action URL becomes an empty Uri.
                HeroCardCarousel(
                    items = heroCards
                )
            }

            // Health & nutrition section
            healthAndNutritionSection?.let { section ->
                MiniContentCardSectionView(section = section)
            }

            // RD upsell section
            rdUpsellPlaceHolder?.let { placeHolder ->
                Spacer(Spacing12)
                // The heading, body and CTA text all come from string resources. The CTA opens the
                // URL stored in the welcome_signup_clinic_rd_url resource, not a URL from state.
                ContentCard(
                    heading = stringResource(R.string.explore_menopause_personalized_meal_planning),
                    body = stringResource(R.string.explore_menopause_virtual_visits),
                    contentType = ContentCardImageType.Image.Local(
                        contentDescription = "",
                        imageRes = R.drawable.ic_menopause_rd_upsell
                    ),
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    cardType = CardType.Raised,
                    ctaText = stringResource(R.string.explore_menopause_learn_more),
                    onCtaTextClicked = {
                        // Handle RD upsell CTA click
                        val intent = Intent(Intent.ACTION_VIEW, context.getString(R.string.welcome_signup_clinic_rd_url).toUri())
                        context.startActivity(intent)
                    }
                )
            }

            // Symptom management section
            symptomManagementSection?.let { section ->
                Spacer(Spacing40)
                // Symptom management and science each get a Spacing40 gap above them. Health and
                // nutrition, the first section after the carousel, gets none.
                MiniContentCardSectionView(section = section)
            }

            // Clinic upsell section
            clinicUpsellPlaceHolder?.let { placeHolder ->
                Spacer(Spacing12)
                ContentCard(
                    heading = stringResource(R.string.explore_menopause_get_guidance_from_ww_experts),
                    body = "",
                    contentType = ContentCardImageType.Image.Local(
                        contentDescription = "",
                        imageRes = R.drawable.ic_menopause_clinic_upsell
                    ),
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    cardType = CardType.Raised,
                    ctaText = stringResource(R.string.explore_menopause_learn_more_about_ww_clinic),
                    onCtaTextClicked = {}
                )
            }

            // Science of menopause section
            scienceOfMenopauseSection?.let { section ->
                Spacer(Spacing40)
                MiniContentCardSectionView(section = section)
            }

            // Workshops section
            workshopsSection?.let { workshops ->
                menopauseWorkshops?.let { events ->
                    Spacer(Spacing16)
                    // This block needs both the section and a non-empty workshop list. At most the
                    // first five events are shown: eight events give five rows. Each description
                    // is the formatted start time, then " ∙ ", then the cameras string filled in
                    // with cameraOptions. An event is locked whenever openToAll is false.
                    // Clock.System.now() is read during composition, so the relative time text
                    // updates only when this block recomposes.
                    WorkshopSection(
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        uiModel = WorkshopSectionUiModel(
                            title = workshops.title,
                            onCtaClick = {
                                workshops.action.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                                    // The section CTA does nothing when its URL is null or empty.
                                    context.startActivity(intent)
                                }
                            },
                            showUnlockButton = false,
                            workshopItems = events.take(5).map { event ->
                                    WorkshopItemUiModel(
                                        title = event.displayTitle ?: "",
                                        description = TimeFormatUtils.formatEventDateTimeLocalized(
                                            eventInstant = event.startTime,
                                            currentInstant = Clock.System.now(),
                                            locale = Locale.getDefault()
                                        ) + " \u2219 " + stringResource(R.string.explore_workshops_cameras, event.cameraOptions),
                                        isLocked = !event.openToAll,
                                        onClick = {
                                            event.joinUrl?.let { url ->
                                                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                                                // Only a null joinUrl is skipped here. An empty
                                                // string still reaches ACTION_VIEW, because unlike
                                                // the section CTA there is no emptiness check.
                                                context.startActivity(intent)
                                            }
                                        },
                                        ""
                                    )
                            }
                        )
                    )

                }
            }

            // This spacer is always composed, even when both the workshops and connect group
            // sections are absent.
            Spacer(Spacing8)

            // Menopause Connect Group upsell section
            if (connectGroupPlaceHolder != null) {
                // The whole card is the tap target, with no CTA text. The tap always opens the
                // same fixed deeplink URL, whatever connectGroupPlaceHolder holds.
                ContentCard(
                    heading = stringResource(R.string.explore_menopause_join_group),
                    body = stringResource(R.string.explore_menopause_open_to_all_members),
                    contentType = ContentCardImageType.Image.Local(
                        contentDescription = "",
                        imageRes = R.drawable.ic_menopause_connect_group_upsell
                    ),
                    onCardClicked = {
                        // Use the deeplink URL directly to navigate to the group
                        val groupDeeplinkURL = "https://cmx.app.example/deeplink/connect-group/b4974aaf-81ad-4ab9-8c5f-30bd7e1b7156"
                        val intent = Intent(Intent.ACTION_VIEW, groupDeeplinkURL.toUri())
                        context.startActivity(intent)
                    },
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    cardType = CardType.Raised
                )
            }

            // Additional spacing
            Spacer(Spacing88)
            // Together with the column's bottom padding, the content ends with three Spacing88
            // gaps: two spacers plus the padding.
            Spacer(Spacing88)
        }
    }
}

/**
 * Builds one carousel section from a domain MiniContentCardSection. Missing fields fall back to
 * empty strings or empty lists rather than hiding the section. A section with no heading, tags or
 * cards still renders with an empty title.
 */
@Composable
fun MiniContentCardSectionView(
    section: MiniContentCardSection
) {
    // The context is captured here so the click lambdas below can start activities through
    // handleAction.
    val context = LocalContext.current
    // Extract section heading - be lenient with validation
    val sectionTitle = section.heading?.labels?.firstOrNull() ?: ""

    // Extract emotional tags from the tags carousel
    val tagsList = (section.tagsCarousel?.cards ?: emptyList()).map { sectionTag ->
        EmotionalTagUiModel(
            text = sectionTag.title ?: "",
            type = sectionTag.action?.type ?: "",
            url = sectionTag.action?.url
        )
    }


    // Extract content cards - only mini cards are shown
    val cards = section.contentCarousel?.cards
        ?.filter { it.type == "ExploreMiniCard" }
        ?.map { sectionCards ->
        val (description, resource) = when(sectionCards.action?.type) {
            "app" -> Pair((sectionCards.action?.type ?: "").uppercase(),  WWIcon.Tintable.copy)
            "recipe" -> Pair((sectionCards.action?.type ?: "").uppercase(),  WWIcon.Tintable.recipeCookBook)
            "video" -> Pair(sectionCards.showPlayable?.description ?: "",  WWIcon.Tintable.playCircle)
            "audio" -> Pair(sectionCards.showPlayable?.description ?: "",  WWIcon.Tintable.audio)
            else -> Pair((sectionCards.action?.type ?: "").uppercase(),  WWIcon.Tintable.copy)
        }
        // The tag text and icon are picked by action type. "app" and "recipe" show the uppercased
        // type, so "recipe" becomes "RECIPE" with the cookbook icon. "video" and "audio" show the
        // playable description instead. Any other type, such as "guide", shows the uppercased type
        // with the copy icon, and a null action gives an empty tag. Cards whose type isn't
        // "ExploreMiniCard" were filtered out above. A tap on a card with a null action does
        // nothing.
        MiniContentCardItem(
            imageUrl = sectionCards.image?.url ?: "",
            tag = description,
            tagIcon = resource,
            onClick = {
                sectionCards.action?.let { action ->
                    handleAction(action, context)
                }
            },
            text = sectionCards.title ?: ""
        )
    } ?: emptyList()

    // See-more acts only when the heading's action slot type is "button". A null heading, a null
    // slot or any other slot type makes the tap a no-op. When it does act, the slot's action goes
    // through the same handleAction routing as the cards.
    MiniContentCardSection(
        modifier = Modifier,
        title = sectionTitle,
        emotionalTags = tagsList,
        miniCardCarouselItems = cards,
        onSeeMoreClicked = {
            // Handle section action click
            if (section.heading?.actionSlot?.type == "button") {
                // Handle button action
                section.heading?.actionSlot?.action?.let { action ->
                    handleAction(action, context)
                }
            }
        }
    )
}
