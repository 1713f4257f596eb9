/*
 * Renders the bottom sheet for tracking a new weight or editing an existing one, driven by a
 * Mavericks WeightReflectionViewModel. BdsWeightReflectionBottomSheet dispatches a load action
 * once, then watches the view model's screen state: it shows a low-BMI alert, a celebration
 * fragment, or dismisses the sheet depending on the outcome. Submitting dispatches a healthy-BMI
 * check built from the values read at the latest recomposition. The sheet body is handed to
 * BdsWeightReflectionBottomSheetContent together with shared State holders, so both sides read the
 * same live values. The remaining composables are building blocks: a weight field with a toggled
 * date picker, a numeric text field that reports every edit, and a footer holding the track and
 * delete buttons.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.text.CompoundTextField
import com.belvarex.designsystem.inputs.text.CompoundTextFieldSuffix
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.weight.R
import com.belvarex.weight.celebrations.ui.CelebrationHighFiveFragment
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.presentation.Action
import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity
import com.belvarex.weight.weightreflection.presentation.Screen
import com.belvarex.weight.weightreflection.presentation.WeightItemUi
import java.util.Date
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Shows the sheet inside WWTheme. detailMode and cmxWeightItem only seed the Load action; after
 * that, the button text and delete button follow the view model's own detailMode, not the
 * parameter.
 */
@Composable
fun BdsWeightReflectionBottomSheet(
    detailMode: DetailMode = DetailMode.TRACK,
    cmxWeightItem: CmxWeightItem? = null,
    selectedDateFromTracker: Date = Date(),
    viewModel: WeightReflectionViewModel = mavericksViewModel(),
    trackSubmitButtonAnalytics: () -> Unit = {},
    onBottomSheetDismissed: () -> Unit,
    entryPointAction: WeightAction,
    activity: BDSWeightReflectionActivity,
) {
    // The State object is kept alongside the delegated value because the content receives the
    // State itself and reads the current mode from it.
    val detailState = viewModel.collectAsState { it.detailMode }
    val detail by detailState
    // Starts false and is remembered without keys, so it survives recomposition. It is shared with
    // the content, which can flip it.
    val isUpdateButtonEnabled = remember { mutableStateOf(false) }
    // Seeded only on first composition. A later change to selectedDateFromTracker is not picked
    // up, because remember has no key.
    val selectedDate = remember { mutableStateOf(selectedDateFromTracker) }

    // Tracking a new entry has no delete button; editing an existing one does.
    val (trackButtonText, hasDeleteButton) = when (detail) {
        // Only TRACK gets the check-in label and no delete button. Every other mode gets the
        // update label plus a delete button.
        DetailMode.TRACK -> stringResource(id = R.string.wellness_check_in_button_text) to false
        else -> stringResource(id = R.string.update_weight_button_text) to true
    }

    val screen by viewModel.collectAsState { it.screen }
    // As with detailState, the State object is passed on so the content always sees the latest UI
    // model.
    val bdsWeightReflectionUiModelState = viewModel.collectAsState { it.bdsWeightReflectionUiModel }
    val bdsWeightReflectionUiModel by bdsWeightReflectionUiModelState
    // Unlike the Mavericks fields around it, weightFieldInput is a flow collected with Compose's
    // collectAsState, and it holds the raw text the user typed.
    val weightItemState by viewModel.weightFieldInput.collectAsState()
    val weightItem by viewModel.collectAsState { it.weightItemUi }
    // Captures the field text at first composition only, which can be before Load has filled the
    // field in.
    val previousWeight = remember { mutableStateOf(weightItemState.value) }

    // Units text that WeightUnits.from cannot map falls back to pounds.
    val weightUnits = WeightUnits.from(bdsWeightReflectionUiModel.bdsWeightUnitsText) ?: WeightUnits.LBS
    val weightItemUi = bdsWeightReflectionUiModel.weightItem()
    val weightAction = weightItemUi.action
    // Empty or non-numeric input becomes 0f. For example, "" gives 0f and "180.5" gives 180.5f.
    val currentWeight = weightItemState.value.toFloatOrNull() ?: 0f

    // Rebuilt on each recomposition, so it captures that pass's weight, units and item. Analytics
    // fire before the BMI-range action is dispatched.
    val onSubmitClicked = {
        trackSubmitButtonAnalytics()
        viewModel.dispatch(
            Action.GetWeightInHealthyBmiRange(
                currentWeight,
                weightUnits,
                weightAction,
                weightItemUi,
                entryPointAction,
            ),
        )
    }

    // Keyed on Unit, so Load runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(Action.Load(detailMode, cmxWeightItem))
    }

    // Restarts whenever screen changes and branches on the new value.
    LaunchedEffect(screen) {
        if (screen is Screen.EntryNotInHealthyBmiRange) {
            // The screen is reset before the alert opens. The reset itself changes screen, which
            // restarts this effect with the new value.
            viewModel.dispatch(Action.ResetScreenState)
            activity.showLowBmiAlert(weightItem, entryPointAction, viewModel)
        } else if (screen is Screen.CreateWeightEntrySuccess ||
            screen is Screen.UpdateWeightEntrySuccess
        ) {
            try {
                // The message must be set on the activity before the fragment is created. An
                // update success picks the updated text, and a create success picks the tracked
                // text.
                activity.celebrationMessage = if (screen is Screen.UpdateWeightEntrySuccess) R.string.journey_weight_updated else R.string.journey_weight_tracked
                CelebrationHighFiveFragment
                    .newInstance(activity)
                    .show(activity.supportFragmentManager, CelebrationHighFiveFragment::class.simpleName)
                // Runs only if show did not throw. Any exception skips this line and is logged at
                // debug level only.
                viewModel.setShowCelebrationFragment(false)
            } catch (e: Exception) {
                Timber.d("BdsWeightReflectionBottomSheet, Error showing fragment: ${e.message} : $e")
            }
        } else if (screen is Screen.DeleteWeightEntrySuccess) {
            try {
                // A successful delete closes the sheet through the caller's callback. Any
                // exception it throws is logged with the same message as the celebration path.
                onBottomSheetDismissed()
            } catch (e: Exception) {
                Timber.d("BdsWeightReflectionBottomSheet, Error showing fragment: ${e.message} : $e")
            }
        }
    }

    WWTheme {
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.FULL,
                dataType = BottomSheetDataType.Content,
                headerModel = BottomSheetHeaderModel(label = stringResource(R.string.journey_track_weight)),
                onBottomSheetDismissed = onBottomSheetDismissed,
            ),
        ) {
            // Builds the content object and calls its invoke inside the sheet's content slot.
            with(
                BdsWeightReflectionBottomSheetContent(
                    cmxWeightItem = cmxWeightItem,
                    hasDeleteButton = hasDeleteButton,
                    bdsWeightReflectionUiModel = bdsWeightReflectionUiModelState,
                    viewModel = viewModel,
                    previousWeight = previousWeight,
                    isUpdateButtonEnabled = isUpdateButtonEnabled,
                    selectedDate = selectedDate,
                    onSubmitClicked = onSubmitClicked,
                    trackButtonText = trackButtonText,
                    detail = detailState,
                )
            ) { invoke() }
        }
    }
}

/**
 * Lays out a bordered card with the weight field and a date row. Tapping the date row toggles an
 * animated date picker and reports the new expanded flag through onExpanded, with null as the
 * second argument.
 */
@Composable
fun WeightDataEntryTable(
    modifier: Modifier = Modifier,
    uiModel: BdsWeightReflectionUiModel,
    data: WeightTextInput,
    selectedDate: Date = Date(),
    onTextChanged: (String) -> Unit,
    onExpanded: (Boolean, Float?) -> Unit = { _, _ -> },
    onDateSelected: (LocalDate) -> Unit,
) {
    val context = LocalContext.current
    // Seeded once from selectedDate. It drives the row's trailing label, and the picker handler
    // receives this same holder.
    val displayedDate = remember { mutableStateOf<Date?>(selectedDate) }
    var datePickerExpanded by remember { mutableStateOf(false) }
    var shouldSendUpdate by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .padding(top = Spacing16.dimen)
            .padding(horizontal = Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .defaultBorder()
                .clip(shape = WWShape.RoundedCornerShape(Radius.Medium).shape),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WeightTextFieldInput(
                    label = stringResource(R.string.weight_title),
                    data = data,
                    onTextChange = onTextChanged,
                    showPlaceholders = true,
                    suffix = CompoundTextFieldSuffix.Text(uiModel.bdsWeightUnitsText),
                )
                // Each tap flips datePickerExpanded. The flipped value is what onExpanded
                // receives.
                SelectionRow(
                    labelText = stringResource(R.string.journey_date),
                    onClick = {
                        datePickerExpanded = !datePickerExpanded
                        onExpanded(datePickerExpanded, null)
                        shouldSendUpdate = true
                    },
                    modifier = Modifier,
                    trailingText = displayedDate.value?.toDateString(context) ?: "",
                    outlineType = SelectionRowOutlineType.NONE,
                )
                AnimatedVisibility(
                    modifier = Modifier.background(WWTheme.systemTokens.inputFill.colorRef),
                    visible = datePickerExpanded,
                ) {
                    // The picker's starting date comes from the selectedDate parameter, not from
                    // displayedDate.
                    WeightBDSDatePicker(
                        modifier = Modifier,
                        initialDate = selectedDate,
                        enrolledDate = uiModel.userEnrollmentDate(),
                        onValueChanged = PickerDateSelectionHandler(context, onDateSelected, displayedDate),
                    )
                }
            }
        }
    }
}

/**
 * Wraps CompoundTextField with a number keyboard. The field's text state is seeded from data.value
 * only on first composition, so later changes to data.value do not replace what is shown.
 */
@Composable
fun WeightTextFieldInput(
    label: String,
    data: WeightTextInput,
    onTextChange: (String) -> Unit,
    showPlaceholders: Boolean,
    prefixIcon: WWIcon.Tintable? = null,
    prefixNumber: Int? = null,
    suffix: CompoundTextFieldSuffix? = null,
) {
    val focusManager = LocalFocusManager.current
    val state = rememberTextFieldState(data.value)
    val enabled = data.enabled

    // With showPlaceholders false, no placeholder is passed, even when data has one.
    val placeholder = if (showPlaceholders) data.placeholder else null
    val isErrorState = data.isError
    // Re-created only when onTextChange changes. It leaves the buffer untouched and forwards its
    // text on every edit, so it acts as a change listener rather than a filter.
    val onTextChangeState = remember(onTextChange) {
        InputTransformation {
            val text = this.toString()

            onTextChange(text)
        }
    }
    // The keyboard's action key just clears focus from the field.
    val imeAction = KeyboardActionHandler { focusManager.clearFocus() }

    CompoundTextField(
        state = state,
        label = label,
        enabled = enabled,
        hasError = isErrorState,
        inputTransformation = onTextChangeState,
        onKeyboardAction = imeAction,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
        ),
        prefixIcon = prefixIcon,
        prefixNumber = prefixNumber,
        suffix = suffix,
    )
}

/**
 * Stacks the primary track/update button above an optional destructive delete text button.
 */
@Composable
internal fun TrackWeightFooterWithActions(
    trackOrUpdate: () -> Unit,
    removeOrDelete: () -> Unit,
    hasDeleteButton: Boolean,
    isTrackButtonEnabled: Boolean,
    trackButtonText: String,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Bottom padding is 0 when the delete button follows, because that button adds 8 above and
        // 16 below it. Without a delete button, 16 of bottom padding closes the footer.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing24.dimen)
                .padding(
                    top = Spacing20.dimen,
                    bottom = if (hasDeleteButton) 0.dp else Spacing16.dimen,
                ),
            onClick = {
                trackOrUpdate()
            },
            text = trackButtonText,
            size = ButtonSize.LARGE,
            enabled = isTrackButtonEnabled,
        )
        // Shown only when hasDeleteButton is true, which the sheet sets for any mode other than
        // TRACK.
        if (hasDeleteButton) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing20.dimen)
                    .padding(
                        top = Spacing8.dimen,
                        bottom = Spacing16.dimen,
                    ),
                onClick = {
                    removeOrDelete()
                },
                text = stringResource(R.string.delete_weight_entry),
                size = ButtonSize.LARGE,
                type = TextButtonType.DESTRUCTIVE,
            )
        }
    }
}
