/*
 * Draws a padded screen with a scrollable column of a banner title, a food list and an optional
 * prompt to add a missing food, plus an optional toast fixed to the bottom. It is a three-argument
 * function object that receives the sheet padding, the active Composer and an integer of change
 * flags. The captured list and its add, click and delete callbacks go straight to FoodList. The
 * add button starts another activity through StartTrackingFlowAction, and the toast's action runs
 * through ToastActionClick. The whole body is skipped when the flags and the composer allow it.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.details.common.ui.FoodList
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.SwipeBackground
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.plateiq.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlin.jvm.internal.Lambda

/**
 * Every value the content reads is fixed at construction. Only shouldShowAddFlow is asked again on
 * each run of the body.
 */
internal class PlateIQSuccessContentLambda(
    private val scrollState: ScrollState,
    private val toastData: ToastData?,
    private val foodList: List<FoodItemUiModel>,
    private val isGlp: Boolean,
    private val onAddClicked: (FoodItemUiModel) -> Unit,
    private val onItemClicked: (FoodItemUiModel) -> Unit,
    private val onDeleteClicked: (FoodItemUiModel) -> Unit,
    private val analytics: Analytics,
    private val shouldShowAddFlow: () -> Boolean,
    private val selectedTimeOfDay: TimeOfDay?,
    private val scaffoldState: ScaffoldState
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(sheetPadding: PaddingValues, composer: Composer, i: Int) {
        var i = i
        // Record whether the padding changed and skip when nothing relevant did
        if ((i and 0xe) == 0) {
            // When none of the bits in 0xe are set, the padding's change state is looked up here.
            // It sets 4 if composer.changed reports a new padding and 2 otherwise.
            i = i or if (composer.changed(sheetPadding)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer is skipping.
        // For example, i=16 with an unchanged padding becomes 18 and can skip. With a changed
        // padding it becomes 20 and the body runs again.
        if ((i and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace calls happen only while a trace is active. This start is paired with the end
            // at the bottom of the same branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    289560542,
                    i,
                    -1,
                    "com.belvarex.plateiq.ui.compose.PlateIQSuccessViewInternal.<anonymous>.<anonymous> (PlateIQSuccessView.kt:360)"
                )
            }
            // The outer box applies the sheet padding once, so the scrolling content and the toast
            // both sit inside it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(sheetPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Only this inner box scrolls. The toast, drawn later in the outer box, stays at
                // the bottom instead of moving with the list.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The banner title is read through getStringCompose with the current
                        // composer. It is drawn on the grey background with 16 padding.
                        WWText(
                            text = `$InternalALPlugin`.getStringCompose(
                                R.string.photo_tracking_banner_title,
                                currentComposer,
                                0
                            ),
                            modifier = Modifier
                                .background(WWTheme.systemTokens.bgGrey.colorRef)
                                .padding(Spacing16.dimen),
                            color = WWTheme.systemTokens.textGreyInverse,
                            style = WWTextStyle.bodySmall,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Spacing24.dimen)
                        // With an empty list, only the banner and its spacer are drawn. The
                        // missing-item prompt and the add button sit inside this check, so they
                        // are left out too.
                        if (foodList.isNotEmpty()) {
                            // The arguments are passed by position. The three callbacks from the
                            // constructor are handed on unchanged, and the empty lambda fills the
                            // remaining callback slot.
                            FoodList(
                                foodList,
                                Modifier.padding(top = Spacing8.dimen),
                                null,
                                null,
                                isGlp,
                                false,
                                false,
                                false,
                                SwipeBackground.RemoveSwipeBg,
                                onAddClicked,
                                onItemClicked,
                                onDeleteClicked,
                                {},
                                analytics
                            )
                            // This is invoked each time the body runs. A changed answer shows or
                            // hides the prompt on the next recomposition without a new instance of
                            // this class.
                            if (shouldShowAddFlow.invoke()) {
                                Spacer(Spacing16)
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    WWText(
                                        text = `$InternalALPlugin`.getStringCompose(
                                            R.string.photo_tracking_missing_item,
                                            currentComposer,
                                            0
                                        ),
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        style = WWTextStyle.bodySmall,
                                        textAlign = TextAlign.Center
                                    )
                                    // This context, together with the captured time of day, is
                                    // what the button's action uses to start the activity.
                                    val context = LocalContext.current
                                    TextButton(
                                        onClick = StartTrackingFlowAction(
                                            context,
                                            selectedTimeOfDay
                                        ),
                                        text = `$InternalALPlugin`.getStringCompose(
                                            R.string.add_a_new_food,
                                            currentComposer,
                                            0
                                        ),
                                        size = ButtonSize.LARGE,
                                        modifier = Modifier.align(Alignment.CenterHorizontally)
                                    )
                                }
                            }
                        }
                    }
                }
                // Copying the property into a local lets the null check smart-cast it. That way
                // toastType and the remembered action can use it as non-null.
                val toastData = toastData
                if (toastData != null) {
                    val snackbarHostState = scaffoldState.snackbarHostState
                    // remember keyed on toastData keeps one ToastActionClick per toast value and
                    // builds a new one when a different ToastData arrives. The host state comes
                    // from the scaffold passed in.
                    Toast(
                        snackbarHostState,
                        Modifier.align(Alignment.BottomCenter),
                        remember(toastData) { ToastActionClick(toastData) },
                        toastData.toastType
                    )
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
