/*
 * Renders the blood sugar tracking UI inside the WWTheme and DiabetesTheme themes, and wires the
 * activity and its view model into the composable's callbacks. The constructor flag picks either a
 * half-sheet or a full-screen layout, and both receive the same state and an identical set of
 * callbacks, so a change to one branch needs the same change in the other. The view model's state
 * is collected here and passed down as a snapshot value. Tracking dispatches an edit of an
 * existing entry when activity.entryId is non-empty, and a new-entry track otherwise. The track
 * and edit taps also log analytics events.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.diabetes.tracking.presentation.Action
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.theme.WWTheme

/**
 * shouldShowHalfSheet is fixed at construction, so one instance always renders the same layout.
 */
internal class BloodSugarTrackingContent(
    private val activity: BloodSugarTrackingActivity,
    private val shouldShowHalfSheet: Boolean
) {

    @Composable
    operator fun invoke() {
        // Reading state.value below makes this composable recompose whenever the view model emits
        // a new State.
        val state = activity.viewModel.collectAsState()
        WWTheme {
            DiabetesTheme {
                // True renders BloodSugarTrackingBottomSheet and false renders
                // BloodSugarTrackingScreen, with the same arguments.
                if (shouldShowHalfSheet) {
                    BloodSugarTrackingBottomSheet(
                        state = state.value,
                        onFinish = activity::finish,
                        onBloodGlucose = activity.viewModel::setBloodGlucose,
                        showDatePicker = activity::showDatePicker,
                        showTimePicker = activity::showTimePicker,
                        onChipSelected = activity.viewModel::setSelectedChip,
                        onTrack = {
                            if (activity.entryId.isNotEmpty()) {
                                // A non-empty entryId selects the edit path, so the record with
                                // that id is updated instead of a new reading being added.
                                activity.viewModel.dispatch(
                                    Action.EditTrackedEntryForBloodSugar(
                                        activity.entryId
                                    )
                                )
                                // The analytics event is sent right after the dispatch, with no
                                // check on whether the edit succeeds.
                                activity.diabetesTrackingAnalytics.trackBSAction(
                                    "blood_record_edit_done_tap"
                                )
                            } else {
                                // An empty entryId falls through to tracking a new reading, which
                                // carries no id.
                                activity.viewModel.dispatch(
                                    Action.TrackBloodSugar()
                                )
                                activity.diabetesTrackingAnalytics.trackBSAction(
                                    "diabetes_tracker_track_tap"
                                )
                            }
                        },
                        onEdit = {
                            activity.diabetesTrackingAnalytics.trackBSAction("blood_record_edit_tap")
                            activity.viewModel.enterEditMode()
                        },
                        onRemove = {
                            activity.showRemoveConfirmDialog()
                        },
                        onRetry = {
                            activity.viewModel.dispatch(
                                Action.GetTrackedEntryForBloodSugar(
                                    activity.entryId
                                )
                            )
                        },
                        analytics = activity.diabetesTrackingAnalytics
                    )
                } else {
                    // The full-screen variant has the same onTrack branching as the half sheet:
                    // edit when entryId is non-empty, otherwise a new track, each followed by its
                    // analytics event.
                    BloodSugarTrackingScreen(
                        state = state.value,
                        onFinish = activity::finish,
                        onBloodGlucose = activity.viewModel::setBloodGlucose,
                        showDatePicker = activity::showDatePicker,
                        showTimePicker = activity::showTimePicker,
                        onChipSelected = activity.viewModel::setSelectedChip,
                        onTrack = {
                            if (activity.entryId.isNotEmpty()) {
                                // Mirrors the half-sheet edit dispatch, so both layouts update the
                                // same record for the same entryId.
                                activity.viewModel.dispatch(
                                    Action.EditTrackedEntryForBloodSugar(
                                        activity.entryId
                                    )
                                )
                                activity.diabetesTrackingAnalytics.trackBSAction(
                                    "blood_record_edit_done_tap"
                                )
                            } else {
                                activity.viewModel.dispatch(
                                    Action.TrackBloodSugar()
                                )
                                activity.diabetesTrackingAnalytics.trackBSAction(
                                    "diabetes_tracker_track_tap"
                                )
                            }
                        },
                        onEdit = {
                            activity.diabetesTrackingAnalytics.trackBSAction("blood_record_edit_tap")
                            activity.viewModel.enterEditMode()
                        },
                        onRemove = {
                            activity.showRemoveConfirmDialog()
                        },
                        onRetry = {
                            activity.viewModel.dispatch(
                                Action.GetTrackedEntryForBloodSugar(
                                    activity.entryId
                                )
                            )
                        },
                        analytics = activity.diabetesTrackingAnalytics
                    )
                }
            }
        }
    }
}
