/*
 * Renders the onboarding roadmap as one scrollable column: heading texts, the first map, the
 * second map once every stop of the first is complete, a completion view once every stop of the
 * second is complete, and blurb images placed by fixed offsets. State comes from the view model's
 * LiveData, turned into a Flow and collected as Compose state, so each new State recomposes the
 * tree. Stop taps go through onRoadmapStopClick, which logs analytics and may launch a lesson deep
 * link. Map views report positions through scrollTo, which animates the one shared scroll state.
 */
package com.belvarex.onb_roadmap.ui.screen

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.asFlow
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.getAppComponent
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.analytics.RoadmapAnalytics
import com.belvarex.onb_roadmap.presentation.Action
import com.belvarex.onb_roadmap.presentation.RoadmapViewModel
import com.belvarex.onb_roadmap.presentation.Screen
import com.belvarex.onb_roadmap.presentation.State
import com.belvarex.onb_roadmap.ui.animation.ConfettiAnimation
import com.belvarex.onb_roadmap.ui.data.RoadmapStopUIModel
import com.belvarex.onb_roadmap.ui.view.ImagePaddingModifier
import com.belvarex.onb_roadmap.ui.view.RoadmapBlurbImageView
import com.belvarex.onb_roadmap.ui.view.RoadmapCompleteView
import com.belvarex.onb_roadmap.ui.view.RoadmapMapOneView
import com.belvarex.onb_roadmap.ui.view.RoadmapMapTwoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Both the view model and the launcher come from the caller; when the launcher is null, stop taps
 * are still tracked but nothing is launched.
 */
@Composable
internal fun RoadmapScreen(
    viewModel: RoadmapViewModel,
    lessonDeeplinkResultLauncher: ActivityResultLauncher<Intent>?
) {

    val config = LocalConfiguration.current
    val context = LocalContext.current
    val resources = context.resources

    val userPreference = context.getAppComponent().userPreferencesManager()
    // The initial default State is what the first composition shows, before the LiveData emits
    // anything.
    val viewState: State = viewModel.observableState.asFlow().collectAsState(initial = State()).value
    val currentScreen: Screen = viewState.screen
    val roadmapOneStops = viewState.roadmapOneStops
    val roadmapTwoStops = viewState.roadmapTwoStops
    // The isNullOrEmpty guard matters because all {} is true for an empty list; without it a null
    // or empty stop list would count as complete and unlock map two. For example, an empty list
    // gives false here, and so does a list of three stops with one not complete.
    val allRoadmapOneStopsComplete = !roadmapOneStops.isNullOrEmpty() && roadmapOneStops.all { it.isComplete }
    val allRoadmapTwoStopsComplete = !roadmapTwoStops.isNullOrEmpty() && roadmapTwoStops.all { it.isComplete }
    val analytics: RoadmapAnalytics.RoadmapScreen =
        RoadmapAnalytics.RoadmapScreen(context.getAppComponent().analytics())
    // The scope and scroll state are remembered across recompositions; the Column scrolls with
    // scrollState and every scrollTo callback animates that same instance.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // The loading and error flags come only from the Screen subtype; retry re-dispatches
    // LoadRoadmap with the current resources, and back here only records an analytics event.
    TopBarScreenScaffold(
        screenTitle = R.string.roadmap_page_title,
        isLoading = currentScreen is Screen.Loading,
        isError = currentScreen is Screen.Error,
        onRetryButtonClicked = {
            viewModel.dispatch(Action.LoadRoadmap(resources))
        },
        onBackButtonClicked = {
            analytics.trackRoadmapScreenAction("roadmap_map_back")
        }
    ) {

        ConstraintLayout {

            // Both refs are linked to all four parent edges, so the second Column is laid over the
            // scrolling content rather than below it.
            val (contentSection, confettiSection) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .background(colorResource(R.color.roadmap_background))
                    .constrainAs(contentSection)
                    {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Padding on an empty Spacer gives it a 40dp height above the eyebrow text.
                Spacer(modifier = Modifier.padding(top = 40.dp))

                // The heading accessibility string is used as a format pattern: the eyebrow text
                // and the map title are each placed into it to build their content descriptions.
                val headingCDString = `$InternalALPlugin`.getStringCompose(R.string.roadmap_map_heading_ada)
                val eyebrowString = `$InternalALPlugin`.getStringCompose(R.string.roadmap_eyebrow_text)
                // String.format uses the default locale, and the pattern must hold a placeholder
                // for the single argument.
                val eyebrowAda = String.format(headingCDString, eyebrowString)
                val rawHeading = `$InternalALPlugin`.getStringCompose(R.string.roadmap_map_title)
                val mapTitleAda = String.format(headingCDString, rawHeading)
                val mapBodyAda = `$InternalALPlugin`.getStringCompose(R.string.roadmap_map_body_ada)
                val bodyTextString = `$InternalALPlugin`.getStringCompose(R.string.roadmap_map_body)
                Text(
                    text = eyebrowString,
                    modifier = Modifier.padding(horizontal = 10.dp)
                        .semantics {
                            this.contentDescription = eyebrowAda
                        },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.ww540)
                )

                Text(
                    text = rawHeading,
                    modifier = Modifier.padding(horizontal = 10.dp)
                        .semantics {
                            this.contentDescription = mapTitleAda
                        },
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = colorResource(R.color.ww000)
                )

                // Body
                Text(
                    text = bodyTextString,
                    modifier = Modifier.padding(horizontal = 10.dp)
                        .semantics { this.contentDescription = mapBodyAda },
                    fontSize = 14.sp,
                    color = colorResource(R.color.ww000)
                )

                // The Box stacks the map column and the blurb images at its top start; each image
                // is then placed by the offset lambda passed to it.
                Box(modifier = Modifier
                    .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = if (allRoadmapOneStopsComplete) 60.dp else 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            RoadmapMapOneView(
                                roadmapStops = roadmapOneStops,
                                onClickRoadmapStop = {
                                    onRoadmapStopClick(
                                        analytics,
                                        lessonDeeplinkResultLauncher,
                                        viewModel,
                                        it
                                    )
                                }
                            ) { scrollTo(coroutineScope, scrollState, it) }

                            // Confetti for map one shows only when its stops are all complete and
                            // the preference key is still false; the same key and preference
                            // manager are handed to ConfettiAnimation.
                            if (allRoadmapOneStopsComplete && userPreference.getBoolean(
                                    "seen_pit_stop_one_animation",
                                    false
                                ).not()
                            ) {
                                ConfettiAnimation(
                                    "seen_pit_stop_one_animation",
                                    userPreference
                                )
                            }
                        }

                        // Map two is only composed once every stop of map one is complete, so its
                        // stops cannot be tapped before then.
                        if (allRoadmapOneStopsComplete) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                RoadmapMapTwoView(
                                    roadmapStops = roadmapTwoStops,
                                    onClickRoadmapStop = {
                                        onRoadmapStopClick(
                                            analytics,
                                            lessonDeeplinkResultLauncher,
                                            viewModel,
                                            it
                                        )
                                    }
                                ) { scrollTo(coroutineScope, scrollState, it) }

                                // The same check as map one, but with its own key, so each map's
                                // confetti is gated on its own flag.
                                if (allRoadmapTwoStopsComplete && userPreference.getBoolean(
                                        "seen_pit_stop_two_animation",
                                        false
                                    ).not()
                                ) {
                                    ConfettiAnimation(
                                        "seen_pit_stop_two_animation",
                                        userPreference
                                    )
                                }
                            }
                        }

                        // This checks only map two's stops; it does not re-check map one.
                        if (allRoadmapTwoStopsComplete)
                            RoadmapCompleteView { scrollTo(coroutineScope, scrollState, it) }
                    }

                    // The lambda gets an x offset and a second value it ignores; it mirrors x
                    // against the screen width in dp. With screenWidthDp 360 and offsetX 120 the
                    // result is Offset(240, 0).
                    RoadmapBlurbImageView(
                        R.string.roadmap_context_image_1_URL,
                        R.string.roadmap_context_image_1_ada,
                        R.string.roadmap_context_image_1_title,
                        R.string.roadmap_context_image_1_caption,
                        imagePadding = ImagePaddingModifier(end = 30.dp)
                    ) { offsetX, _ -> Offset((config.screenWidthDp.toFloat() - offsetX), 0f) }

                    // A fixed offset with no dependence on screen width; only the start padding
                    // differs from the first image.
                    RoadmapBlurbImageView(
                        R.string.roadmap_context_image_2_URL,
                        R.string.roadmap_context_image_2_ada,
                        R.string.roadmap_context_image_2_title,
                        R.string.roadmap_context_image_2_caption,
                        imagePadding = ImagePaddingModifier(start = 30.dp)
                    ) { _, _ -> Offset(0f, 380f) }

                    // Images three and four share map two's gate, at fixed y values 925 and 1350
                    // that lie further down than the first two.
                    if (allRoadmapOneStopsComplete) {
                        RoadmapBlurbImageView(
                            R.string.roadmap_context_image_3_URL,
                            R.string.roadmap_context_image_3_ada,
                            R.string.roadmap_context_image_3_title,
                            R.string.roadmap_context_image_3_caption,
                            imagePadding = ImagePaddingModifier(start = 30.dp)
                        ) { _, _ -> Offset(0f, 925f) }

                        // Mirrored against the screen width like the first image, but shifted down
                        // by 1350.
                        RoadmapBlurbImageView(
                            R.string.roadmap_context_image_4_URL,
                            R.string.roadmap_context_image_4_ada,
                            R.string.roadmap_context_image_4_title,
                            R.string.roadmap_context_image_4_caption,
                            imagePadding = ImagePaddingModifier(end = 30.dp)
                        ) { offsetX, _ -> Offset((config.screenWidthDp.toFloat() - offsetX), 1350f) }
                    }
                }
            }

            // The overlay column fills the same bounds as the content and holds only map one's
            // confetti, so that animation sits above the scrolling content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(confettiSection)
                    {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This repeats the map one confetti condition and key used inside the map box
                // above, so while the flag is unset both places compose a ConfettiAnimation.
                if (allRoadmapOneStopsComplete && userPreference.getBoolean(
                        "seen_pit_stop_one_animation",
                        false
                    ).not()
                ) {
                    ConfettiAnimation(
                        "seen_pit_stop_one_animation",
                        userPreference
                    )
                }
            }
        }
    }
}

/**
 * Called from both map views with the tapped stop; the view model is used only to build the lesson
 * URI.
 */
private fun onRoadmapStopClick(
    analytics: RoadmapAnalytics.RoadmapScreen,
    activityLauncher: ActivityResultLauncher<Intent>?,
    viewModel: RoadmapViewModel,
    it: RoadmapStopUIModel
) {
    // The event is always logged, whatever the stop's state, with the lesson id and status as
    // properties.
    analytics.trackRoadmapScreenAction(
        "roadmap_enter_stop",
        mutableMapOf(
            "roadmap_stop_name" to it.lessonId,
            "roadmap_stop_status" to it.status
        )
    )
    // Stops that are neither active nor complete log the tap but open nothing; a null launcher
    // also skips the launch.
    if (it.isActive || it.isComplete)
        // The lesson URI string from the view model is parsed and sent in an ACTION_VIEW intent,
        // so whatever handles that URI receives it; the result comes back to the caller's
        // launcher.
        activityLauncher?.launch(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    viewModel.getLessonUri(
                        it.lessonId.id
                    )
                )
            )
        )
}

/**
 * Returns the launched Job, which the callers ignore; it runs in the screen's remembered scope, so
 * it is cancelled when the screen leaves composition.
 */
private fun scrollTo(
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    position: Float
) = coroutineScope.launch {
    // The position is rounded and pulled back by 400 so the target stays below the top edge; for
    // example 1234.6 rounds to 1235 and scrolls to 835.
    scrollState.animateScrollTo(position.roundToInt() - 400)
}
