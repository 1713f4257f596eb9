/*
 * Renders a GLP-1 onboarding flow in which one OnboardingStep value picks the top bar, header
 * texts, body content and button label shown at a time. The stateful entry point collects back
 * availability, the current step and a clinic flag from Glp1OnboardingViewModel, then passes them
 * to a stateless overload that draws everything inside an analytics screen wrapper. Navigation
 * runs in coroutines: system back calls handleBack, the primary button calls handleNext, and
 * onFinish fires once handleNext returns false. NutritionOverviewContent also calls viewModel()
 * with the same factory, so it resolves against the nearest ViewModelStoreOwner rather than
 * receiving its data from the step flow.
 */
package com.belvarex.glp1.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.analytics.screen
import com.belvarex.datetime.DateRepository
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.glp1.R
import com.belvarex.glp1.annotatedStringResource
import com.belvarex.glp1.formattedString
import com.belvarex.glp1.common.Glp1Scaffold
import com.belvarex.glp1.common.Glp1TopAppBar
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing72
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon.Tintable
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.glp1.common.Glp1RingsWithLegend
import com.belvarex.theme.colors.GlpColors
import com.belvarex.theme.colors.colors
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.spacing.Spacing68
import com.belvarex.uicomponents.colorcircle.ColorCircle

/**
 * Holds two invoke overloads so callers write Glp1Onboarding(...): the view-model overload
 * collects state and handles navigation, and the plain-argument overload only draws one step from
 * the values it is given.
 */
object Glp1Onboarding {

    /**
     * Each collected flow is Compose state, so a new step, back flag or clinic flag recomposes the
     * stateless overload below; when the caller passes no view model, the default builds one
     * through Glp1OnboardingViewModel.Factory.
     */
    @Composable
    internal operator fun invoke(
        viewModel: Glp1OnboardingViewModel = viewModel(factory = Glp1OnboardingViewModel.Factory),
        onFinish: () -> Unit,
    ) {
        // The scope belongs to this composition, so back and next coroutines still running are
        // cancelled when the flow leaves composition.
        val scope = rememberCoroutineScope()
        val canGoBack by viewModel.canGoBack.collectAsState()
        val step by viewModel.currentStep.collectAsState()
        val isClinicEnabled by viewModel.isClinicEnabled.collectAsState()

        // While canGoBack is false the handler is disabled and system back is not intercepted
        // here, so the press goes to whatever handler sits outside this flow.
        BackHandler(enabled = canGoBack) {
            scope.launch { viewModel.handleBack() }
        }

        // The onNext wrapper leaves the decision to the view model; for example, on a step where
        // handleNext returns true the flow simply re-renders with the new step, and on one
        // returning false the caller's onFinish runs.
        invoke(
            step = step,
            canGoBack = canGoBack,
            isClinicEnabled = isClinicEnabled,
            onNext = {
                // Finish once the view model does not advance to another step
                scope.launch { if (!viewModel.handleNext()) onFinish() }
            },
        )
    }

    /**
     * Reads no view model itself and depends only on its arguments, apart from OVERVIEW, whose
     * content fetches one through viewModel(). The scroll state, the date and the analytics
     * wrapper are set up here once for every step.
     */
    @Composable
    internal operator fun invoke(
        step: OnboardingStep,
        canGoBack: Boolean,
        isClinicEnabled: Boolean,
        onNext: () -> Unit,
    ) {
        val analytics = com.belvarex.glp1.analytics
        val scrollState = rememberScrollState()
        // Keyed on step, so every step change restarts the effect and scrolls the single shared
        // scroll state back to the top; without it, a new step would open at the previous step's
        // scroll offset.
        LaunchedEffect(step) { scrollState.animateScrollTo(0) }
        val bg = WWTheme.systemTokens.bgGrey
        // The top bar title is this date formatted by formattedString, and it updates whenever
        // DateRepository.today emits.
        val today by DateRepository.today.collectAsState()

        // The screen name comes from step.screen and is tagged with the glp1 product area; the
        // whole scaffold is passed as the trailing content lambda.
        analytics.screen(
            step.screen.screenName,
            productAreas = setOf("glp1"),
        ) {
            Glp1Scaffold(
                containerColor = bg,
                topBar = {
                    if (step != OnboardingStep.INTRO) {
                        // Reached only for steps other than INTRO, so the intro screen has no top
                        // bar and no date title. The same grey as the scaffold container is used
                        // here so the bar blends into the background.
                        Glp1TopAppBar(
                            containerColor = bg,
                            navigationIcon = {
                                if (canGoBack) {
                                    // The back icon appears only while canGoBack is true, drawn in
                                    // a 32 by 32 circular card with 3dp elevation on the card fill
                                    // colour.
                                    ElevatedCard(
                                        modifier = Modifier
                                            .padding(start = Spacing16.dimen)
                                            .size(Spacing32.dimen, Spacing32.dimen),
                                        shape = CircleShape,
                                        colors = CardDefaults.elevatedCardColors(containerColor = WWTheme.systemTokens.fillCard.colorRef),
                                        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
                                    ) {
                                        Glp1TopAppBar.Icon(Glp1TopAppBar.NavigationIcon.Back)
                                    }
                                }
                            },
                            title = {
                                Glp1TopAppBar.Title(today.formattedString())
                            },
                        )
                    }
                },
                content = { padding ->
                    Column(
                        modifier = Modifier
                            .padding(padding)
                            .padding(horizontal = 16.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // INTRO is skipped here because IntroContent draws its own centred header
                        // and subheader under the animation. For other steps both fields are
                        // nullable, so a step with neither shows only its body and the button.
                        if (step != OnboardingStep.INTRO) {
                            step.header?.let { resId ->
                                WWText(
                                    text = stringResource(resId),
                                    color = WWTheme.systemTokens.textDarkInverse,
                                    style = WWTextStyle.headerLarge,
                                )
                            }
                            step.subheader?.let { resId ->
                                WWText(
                                    text = annotatedStringResource(id = resId),
                                    modifier = Modifier.padding(top = Spacing8.dimen),
                                    color = WWTheme.systemTokens.textGreyInverse,
                                    style = WWTextStyle.bodyLarge,
                                )
                            }
                        }
                        // Any step not listed falls into the empty branch and shows only its
                        // header texts and the button. The bottom paddings on OVERVIEW and TARGET
                        // add space between their content and the button.
                        when (step) {
                            OnboardingStep.INTRO -> IntroContent()
                            OnboardingStep.OVERVIEW -> NutritionOverviewContent(modifier = Modifier.padding(bottom = 160.dp))
                            OnboardingStep.TARGET -> NutritionTargetContent(modifier = Modifier.padding(bottom = Spacing72.dimen))
                            OnboardingStep.POINTS -> PointsContent()
                            OnboardingStep.CLINIC -> ClinicOverviewView()
                            else -> {}
                        }
                        // onNext is the only navigation action inside the content; the button sits
                        // at the end of the scroll column, so on long steps it is reached by
                        // scrolling.
                        PrimaryButton(
                            onClick = onNext,
                            text = stringResource(
                                when (step) {
                                    OnboardingStep.INTRO -> R.string.glp1_onboarding_intro_button
                                    // For example, with isClinicEnabled true POINTS shows
                                    // glp1_next_button, and with it false POINTS shows
                                    // program_results_im_ready, the same label CLINIC always uses.
                                    OnboardingStep.POINTS -> if (isClinicEnabled) R.string.glp1_next_button else R.string.program_results_im_ready
                                    OnboardingStep.CLINIC -> R.string.program_results_im_ready
                                    else -> R.string.glp1_next_button
                                }
                            ),
                            size = ButtonSize.LARGE,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 24.dp),
                        )
                    }
                },
            )
        }
    }
}

/**
 * Shows the nutrition rings card and the overview body text. Ring values come from the view model,
 * not from parameters. In inspection mode the static nutritionData value is drawn; at runtime
 * nutritionDataAnimated is drawn instead. The LaunchedEffect keyed on the chosen data calls
 * updateNutritionAnimation again after every change to that value.
 */
@Composable
fun NutritionOverviewContent(
    modifier: Modifier = Modifier,
    model: Glp1OnboardingViewModel = viewModel(factory = Glp1OnboardingViewModel.Factory)
) {
    val nutritionDataState = model.nutritionData.collectAsState()
    val nutritionDataAnimatedState = model.nutritionDataAnimated.collectAsState()
    // LocalInspectionMode is true in previews and tooling, where no effect loop runs, so the
    // static values are drawn there instead of the animated ones.
    val nutritionRingData = if (LocalInspectionMode.current) {
        nutritionDataState.value
    } else {
        nutritionDataAnimatedState.value
    }
    // Because the key is the value currently drawn, each new animated emission cancels the running
    // effect and starts a new updateNutritionAnimation call; how often that repeats depends on
    // when the view model stops emitting new values.
    LaunchedEffect(nutritionRingData) {
        model.updateNutritionAnimation()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Spacing24.dimen),
            shape = WWTheme.shapes.small.shape,
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
            colors = CardDefaults.cardColors(
                containerColor = WWTheme.systemTokens.bgLight.colorRef
            )
        ) {
            // Each entry is destructured as (type, data) in the flow's iteration order, so the
            // legend order follows the model.
            Glp1RingsWithLegend(
                data = nutritionRingData
                    .map { (type, data) ->
                        Glp1RingsWithLegend.Data(
                            displayData = type.displayData,
                            values = data,
                        )
                    },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = Spacing20.dimen),
            )
        }
        // Uses annotatedStringResource rather than stringResource, so any styling that helper
        // reads from the resource reaches the body text.
        WWText(
            text = annotatedStringResource(R.string.glp1_onboarding_overview_body),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge
        )
    }
}

/**
 * Shows the welcome screen: a one-shot Lottie animation followed by a centred title, subheader and
 * body. The title and subheader come from OnboardingStep.INTRO with a non-null assertion, so a
 * null header or subheader there throws NullPointerException when this screen composes.
 */
@Composable
fun IntroContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // rememberLottieComposition loads the raw resource asynchronously and its value is null
        // until loading finishes, so nothing is drawn until then. The clip covers progress 0 to 1
        // and iterations is 1, so the animation plays once through and stops on its last frame.
        // The padding is applied after the 500dp height, so it comes out of that height.
        LottieAnimation(
            composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw.contextual_onb_welcome_animation
                )
            ).value,
            modifier = Modifier
                .fillMaxWidth()
                .height(500.dp)
                .padding(
                    vertical = Spacing68.dimen
                ),
            clipSpec = LottieClipSpec.Progress(0f, 1f),
            iterations = 1,
            contentScale = ContentScale.Fit,
        )
        // heading
        WWText(
            text = stringResource(OnboardingStep.INTRO.header!!),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.title,
            textAlign = TextAlign.Companion.Center,
        )
        // The same non-null assertion as the heading applies here to INTRO's subheader.
        WWText(
            text = stringResource(OnboardingStep.INTRO.subheader!!),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = Spacing16.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
            textAlign = TextAlign.Companion.Center,
        )
        WWText(
            text = annotatedStringResource(R.string.glp1_onboarding_intro_body),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = Spacing16.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
            textAlign = TextAlign.Companion.Center,
        )
    }
}

/**
 * Shows three cards in a fixed order (protein, produce, water), each built by NutritionTargetCard
 * with the colour set of the matching foundation_data type, a tintable icon, an uppercased title
 * and a body string. Kotlin's uppercase() ignores the device locale, so titles are uppercased the
 * same way in every language.
 */
@Composable
fun NutritionTargetContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // protein
        NutritionTargetCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing24.dimen),
            colors = Protein.colors,
            icon = Tintable.chickenLeg,
            title = stringResource(R.string.glp1_onboarding_targets_protein).uppercase(),
            body = stringResource(R.string.glp1_onb_protein_body),
        )
        // produce
        NutritionTargetCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing24.dimen),
            colors = Produce.colors,
            icon = Tintable.apple,
            title = stringResource(R.string.glp1_onboarding_targets_produce).uppercase(),
            body = stringResource(R.string.glp1_onb_produce_body),
        )
        // water
        NutritionTargetCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing24.dimen),
            colors = Water.colors,
            icon = Tintable.water,
            title = stringResource(R.string.glp1_onboarding_targets_water).uppercase(),
            body = stringResource(R.string.glp1_onb_water_body),
        )
    }
}

/**
 * Shows static copy explaining points, an illustration, an up-arrow row and a down-arrow row with
 * explanatory text, a recommendation heading and body, and a rings card. Nothing here reads the
 * view model, so the card receives an empty data list and never shows live nutrition values.
 */
@Composable
fun PointsContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = stringResource(R.string.glp1_onboarding_how_points_works_title),
            modifier = Modifier.padding(top = Spacing24.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerSmall,
        )
        WWText(
            text = stringResource(R.string.glp1_onboarding_how_points_work_body),
            modifier = Modifier.padding(top = Spacing8.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )
        // A null contentDescription marks each image here as decorative, so accessibility services
        // skip it and the adjacent text carries the meaning.
        Image(
            painter = painterResource(R.drawable.onboarding_points),
            contentDescription = null,
            modifier = Modifier
                .padding(top = Spacing24.dimen)
                .padding(horizontal = Spacing56.dimen),
        )
        Row(
            modifier = Modifier.padding(top = Spacing24.dimen),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.glp1_onb_arrow_up),
                contentDescription = null,
            )
            WWText(
                text = annotatedStringResource(R.string.glp1_onboarding_points_arrow_up_text),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodySmall,
            )
        }
        Row(
            modifier = Modifier.padding(top = Spacing16.dimen),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.glp1_onb_arrow_down),
                contentDescription = null,
            )
            WWText(
                text = annotatedStringResource(R.string.glp1_onboarding_points_arrow_down_text),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodySmall,
            )
        }
        WWText(
            text = stringResource(R.string.glp1_onboarding_points_recommendation_title),
            modifier = Modifier.padding(top = Spacing24.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.headerLarge,
        )
        WWText(
            text = stringResource(R.string.glp1_onboarding_points_recommendation_body),
            modifier = Modifier.padding(top = Spacing8.dimen),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Spacing24.dimen),
            shape = WWTheme.shapes.small.shape,
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
            colors = CardDefaults.cardColors(
                containerColor = WWTheme.systemTokens.bgLight.colorRef
            )
        ) {
            // An empty list is passed, so the rings get no entries from this screen; how an empty
            // list is drawn is decided inside Glp1RingsWithLegend.
            Glp1RingsWithLegend(
                data = emptyList(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = Spacing20.dimen),
            )
        }
    }
}

/**
 * Builds one target card: a header row with an icon in a tinted circle next to the title, and body
 * text below it. The colour set drives three things: the light shade fills the circle, and the
 * base shade tints both the icon and the title, so each nutrient keeps one colour identity.
 */
@Composable
private fun NutritionTargetCard(
    modifier: Modifier = Modifier,
    colors: GlpColors,
    icon: Tintable,
    title: String,
    body: String,
) {
    Card(
        modifier = modifier,
        shape = WWTheme.shapes.small.shape,
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 3.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = WWTheme.systemTokens.bgLight.colorRef
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing12.dimen),
                verticalAlignment = Alignment.Top
            ) {
                // The icon is given a width of Spacing16 inside a circle of Spacing24, leaving a
                // margin around the icon on every side.
                ColorCircle(
                    color = colors.light.colorRef,
                    size = Spacing24.dimen,
                ) {
                    Icon(
                        icon = icon,
                        contentDescription = null,
                        modifier = Modifier.width(Spacing16.dimen),
                        tint = colors.base,
                    )
                }
                // The row aligns children to the top, so this per-child CenterVertically, together
                // with fillMaxHeight, centres the title against the circle instead.
                WWText(
                    text = title,
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
                    color = colors.base,
                    style = WWTextStyle.labelMedium,
                )
            }
            WWText(
                text = body,
                modifier = Modifier.padding(top = Spacing8.dimen),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodySmall
            )
        }
    }
}
