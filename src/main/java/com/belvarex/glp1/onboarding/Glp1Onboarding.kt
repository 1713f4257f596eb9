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

object Glp1Onboarding {

    @Composable
    internal operator fun invoke(
        viewModel: Glp1OnboardingViewModel = viewModel(factory = Glp1OnboardingViewModel.Factory),
        onFinish: () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        val canGoBack by viewModel.canGoBack.collectAsState()
        val step by viewModel.currentStep.collectAsState()
        val isClinicEnabled by viewModel.isClinicEnabled.collectAsState()

        // The system back gesture is intercepted only while the view model reports it can go back;
        // otherwise back falls through to the host.
        BackHandler(enabled = canGoBack) {
            // handleBack is a suspend call, so it runs in the composition-scoped coroutine and is
            // cancelled if this screen leaves composition.
            scope.launch { viewModel.handleBack() }
        }

        // The stateful overload only collects view model state and wires callbacks; all layout
        // lives in the stateless overload so it can be driven without a view model.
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

    @Composable
    internal operator fun invoke(
        step: OnboardingStep,
        canGoBack: Boolean,
        isClinicEnabled: Boolean,
        onNext: () -> Unit,
    ) {
        val analytics = com.belvarex.glp1.analytics
        val scrollState = rememberScrollState()
        // Keyed on step so each step change restarts the effect and scrolls the shared column back
        // to the top; without it a new step would open at the previous step's scroll offset.
        LaunchedEffect(step) { scrollState.animateScrollTo(0) }
        val bg = WWTheme.systemTokens.bgGrey
        // The top bar title is re-rendered whenever the shared date flow emits a new day.
        val today by DateRepository.today.collectAsState()

        // The screen event name comes from the current step, so each step is reported as a
        // separate screen.
        analytics.screen(
            step.screen.screenName,
            productAreas = setOf("glp1"),
        ) {
            Glp1Scaffold(
                containerColor = bg,
                topBar = {
                    if (step != OnboardingStep.INTRO) {
                        Glp1TopAppBar(
                            containerColor = bg,
                            navigationIcon = {
                                if (canGoBack) {
                                    // The back affordance is drawn only when backing is allowed,
                                    // keeping it consistent with the enabled state of the back
                                    // handler.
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
                        // INTRO draws its own content without the shared header and subheader, and
                        // also has no top bar.
                        if (step != OnboardingStep.INTRO) {
                            // Header and subheader are optional per step; a null resource id
                            // simply omits that text.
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
                        // Steps without dedicated content fall to the empty branch and show only
                        // the header, subheader and button.
                        when (step) {
                            OnboardingStep.INTRO -> IntroContent()
                            // Extra bottom padding keeps the end of this content clear of the
                            // button; its value differs per step.
                            OnboardingStep.OVERVIEW -> NutritionOverviewContent(modifier = Modifier.padding(bottom = 160.dp))
                            OnboardingStep.TARGET -> NutritionTargetContent(modifier = Modifier.padding(bottom = Spacing72.dimen))
                            OnboardingStep.POINTS -> PointsContent()
                            OnboardingStep.CLINIC -> ClinicOverviewView()
                            else -> {}
                        }
                        // The same button advances every step; onNext decides whether to move on
                        // or finish.
                        PrimaryButton(
                            onClick = onNext,
                            text = stringResource(
                                when (step) {
                                    OnboardingStep.INTRO -> R.string.glp1_onboarding_intro_button
                                    // When the clinic step is enabled POINTS is not the last step,
                                    // so it shows the generic next label; otherwise POINTS ends
                                    // the flow and shows the ready label, matching CLINIC.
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
