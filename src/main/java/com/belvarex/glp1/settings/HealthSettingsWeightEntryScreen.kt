/*
 * Compose screen for entering a body weight, either as one decimal field or, when the unit has
 * fractionUnits, as a whole-unit field next to a fraction field. The internal invoke collects
 * hasTrackedToday and weightUnit from the view model and passes them to the public invoke. On
 * submit it converts the entry to weightUnit, calls updateWeight or trackWeight and then
 * onWeightUpdated. A WeightRepository.FailedException is logged and sent through a Channel, which
 * the public invoke drains to show one snackbar per error. Each WeightEntryInput validates its own
 * text and reports a Weight or null, and the two parts are added only when both are non-null.
 */
package com.belvarex.glp1.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.glp1.Glp1TimberTree as glp1TimberTree
import com.belvarex.glp1.R
import com.belvarex.glp1.common.Glp1Scaffold
import com.belvarex.glp1.weight.Glp1WeightViewModel
import com.belvarex.glp1.weight.model.Weight
import com.belvarex.glp1.weight.net.WeightRepository
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.e

/**
 * Two invoke overloads let callers write HealthSettingsWeightEntryScreen(...) like a composable
 * function; the public one takes its data and callbacks as parameters, and the internal one wires
 * it to Glp1WeightViewModel.
 */
object HealthSettingsWeightEntryScreen {

    @Composable
    internal operator fun invoke(
        model: Glp1WeightViewModel = viewModel(factory = Glp1WeightViewModel.Factory), //NOSONAR
        onWeightUpdated: () -> Unit,
    ) {
        // The scope is tied to this composition, so leaving the screen cancels a save that is
        // still running.
        val scope = rememberCoroutineScope()
        // Read inside the coroutine when a save starts, to choose between updating today's entry
        // and tracking a new one.
        val hasTrackedToday by model.hasTrackedToday.collectAsState()
        val weightUnit by model.weightUnit.collectAsState()
        // UNLIMITED means send never suspends the save coroutine, and remember keeps one channel
        // across recompositions, so the LaunchedEffect keyed on it below is not restarted.
        val errors = remember { Channel<Exception>(Channel.UNLIMITED) }
        // Not saveable, so the loading state resets on configuration changes. The launched coroutine
        // belongs to the composition scope.
        var isLoading by remember { mutableStateOf(false) }
        // The lambda passed as onResult runs on the main thread from a button click or a keyboard
        // Done action.
        invoke(
            unit = weightUnit,
            errors = errors,
            isLoading = isLoading,
            onResult = { weight ->
                isLoading = true
                scope.launch {
                    // isLoading was set to true before launch, so the inputs and the Next button
                    // are already disabled while this request runs.
                    try {
                        if (hasTrackedToday) {
                            // The entry is built in the screen's unit plus its fraction unit, so
                            // it is converted to weightUnit before saving.
                            model.updateWeight(weight.convert(weightUnit))
                        } else {
                            model.trackWeight(weight.convert(weightUnit))
                        }
                        // Reached only if the save returned without throwing.
                        onWeightUpdated()
                    } catch (e: WeightRepository.FailedException) {
                        glp1TimberTree.e(e) { "Failed to track weight: $weight" }
                        errors.send(e)
                    }
                }.invokeOnCompletion {
                    isLoading = false
                }
            },
        )
    }

    /**
     * By default errors is a new Channel that nothing sends to and isLoading is false, so the
     * screen can be shown without a view model, for example in a preview.
     */
    @Composable
    operator fun invoke(
        unit: Weight.Units,
        errors: Channel<Exception> = Channel(),
        isLoading: Boolean = false,
        onResult: (Weight) -> Unit,
    ) {
        val context = LocalContext.current
        val snackBarState = remember { SnackbarHostState() }

        // Show a SnackBar for each reported error
        LaunchedEffect(errors) {
            errors.consumeEach {
                snackBarState.showSnackbar(
                    message = context.getString(R.string.networkErrorMessage),
                    duration = SnackbarDuration.Short
                )
            }
        }
        // The Box lets the progress indicator be drawn over the whole scaffold instead of inside
        // the Column.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Glp1Scaffold(snackbarState = snackBarState, topBar = {}) { padding ->
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = stringResource(id = R.string.glp1_health_settings_weight_entry_title),
                        color = WWTheme.balanceColors.textDarkInverse.colorRef,
                        fontWeight = FontWeight.Bold,
                        fontSize = 24.sp,
                        lineHeight = 28.sp,
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    Text(
                        text = stringResource(id = R.string.glp1_health_settings_weight_entry_description),
                        color = WWTheme.balanceColors.textGreyInverse.colorRef,
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                    )

                    Spacer(modifier = Modifier.size(24.dp))

                    // Stays null until the first field reports a valid value through its
                    // LaunchedEffect.
                    var weightPrimary by remember { mutableStateOf<Weight?>(null) }
                    // Keyed on unit. Without fractionUnits the second part is fixed at Weight(0),
                    // so the sum equals the first field. Otherwise it starts as null and waits for
                    // the fraction field, and it is reset whenever the unit changes.
                    var weightSecondary by remember(unit) {
                        mutableStateOf<Weight?>(
                            if (unit.fractionUnits == null) Weight(0) else null
                        )
                    }
                    // Non-null only when both parts are valid. If the first field holds "abc",
                    // weightPrimary is null, so weight is null and the Next button stays disabled.
                    val weight = weightPrimary?.let { primary ->
                        weightSecondary?.let { secondary -> primary + secondary }
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // onDone does nothing while the combined weight is null, for example when
                        // only the whole-unit field is valid.
                        WeightEntryInput(
                            unit = unit,
                            onDone = { weight?.let(onResult) },
                            modifier = Modifier.weight(1f),
                            isEnabled = !isLoading,
                            onWeightChange = { weightPrimary = it }
                        )

                        // The fraction field appears only for units with fractionUnits. Its max is
                        // one whole unit expressed in fraction units, so if that converts to 10.0,
                        // entries from 0 up to but not including 10 are accepted.
                        unit.fractionUnits?.also { fractionUnits ->
                            WeightEntryInput(
                                unit = fractionUnits,
                                onDone = { weight?.let(onResult) },
                                modifier = Modifier.weight(1f),
                                isEnabled = !isLoading,
                                max = Weight(1, unit).convert(fractionUnits),
                                onWeightChange = { weightSecondary = it }
                            )
                        }
                    }

                    // The weighted spacer takes the remaining height, which keeps the button at
                    // the bottom of the Column.
                    Spacer(modifier = Modifier.weight(1f))

                    PrimaryButton(
                        onClick = { onResult(weight!!) },
                        text = stringResource(id = R.string.next),
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing4.dimen, vertical = Spacing24.dimen),
                        enabled = !isLoading && weight != null
                    )
                }
            }
            // Drawn after the scaffold so that it sits on top, centred in the Box.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * Keeps the raw text typed by the user and derives the parsed Weight from it on each
     * recomposition. The text is displayed with the unit appended, and the Weight, or null while
     * the text is invalid, is pushed to the caller.
     */
    @Composable
    private fun WeightEntryInput(
        unit: Weight.Units,
        onDone: () -> Unit,
        modifier: Modifier = Modifier,
        isEnabled: Boolean = true,
        max: Double = 1000.0,
        onWeightChange: (Weight?) -> Unit,
    ) {
        // rememberSaveable keeps the raw text across configuration changes. The LaunchedEffect
        // below runs again on re-entry, so it reports the restored value to the parent, whose
        // state is only remembered.
        var value by rememberSaveable { mutableStateOf("") }
        // The valid range is 0.0 inclusive to max exclusive. With the default max, "72.5" parses,
        // while "1000", "-1", "" and "abc" all give null.
        val doubleValue = value.toDoubleOrNull()?.takeIf { it in 0.0..<max }
        val weight = doubleValue?.let { Weight(it, unit) }

        val weightFormat = stringResource(id = R.string.glp1_value_with_unit_format)
        val weightUnit = stringResource(id = unit.abbreviation)
        // Keyed on the text, so it runs once on entry and again after every edit.
        LaunchedEffect(value) {
            onWeightChange(weight)
        }
        OutlinedTextField(
            value = value,
            onValueChange = { value = it },
            modifier = modifier,
            enabled = isEnabled,
            textStyle = LocalTextStyle.current.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            ),
            isError = value.isNotEmpty() && weight == null,
            visualTransformation = remember(weightFormat, weightUnit) {
                // Only the display changes: the raw text and the unit abbreviation are put through
                // the format string and trimmed. Offsets map one to one, capped at the raw text
                // length, so a cursor position past the typed characters lands at the end of the
                // raw text.
                VisualTransformation {
                    TransformedText(
                        text = AnnotatedString(
                            String.format(
                                weightFormat,
                                it,
                                weightUnit,
                            ).trim()
                        ),
                        offsetMapping = object : OffsetMapping {
                            override fun originalToTransformed(offset: Int): Int =
                                offset.coerceAtMost(it.length)

                            override fun transformedToOriginal(offset: Int): Int =
                                offset.coerceAtMost(it.length)
                        }
                    )
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.run {
                    // Whether this field's unit has fractionUnits picks the Decimal keyboard or
                    // the Number keyboard.
                    if (unit.fractionUnits == null) Decimal else Number
                },
                imeAction = if (unit.fractionUnits == null) {
                    // A single field can submit directly from the keyboard, while a split entry
                    // uses Next to move on; either way, the Done handler calls onDone only when
                    // this field's weight is valid.
                    ImeAction.Done
                } else {
                    ImeAction.Next
                }
            ),
            keyboardActions = KeyboardActions(onDone = {
                defaultKeyboardAction(ImeAction.Done)
                weight?.also { onDone() }
            }),
            singleLine = true,
            shape = CircleShape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = WWTheme.balanceColors.textDarkInverse.colorRef,
                unfocusedTextColor = WWTheme.balanceColors.textDarkInverse.colorRef,
                disabledTextColor = WWTheme.balanceColors.textDarkInverse.colorRef,
                errorTextColor = WWTheme.balanceColors.textDarkInverse.colorRef,

                focusedContainerColor = WWTheme.balanceColors.inputFill.colorRef,
                unfocusedContainerColor = WWTheme.balanceColors.inputFill.colorRef,
                disabledContainerColor = WWTheme.balanceColors.inputFill.colorRef,
                errorContainerColor = WWTheme.balanceColors.inputFill.colorRef,

                focusedBorderColor = WWTheme.balanceColors.inputBorderActive.colorRef,
                unfocusedBorderColor = WWTheme.balanceColors.inputBorder.colorRef,
                disabledBorderColor = WWTheme.balanceColors.inputBorderDisabled.colorRef,
                errorBorderColor = WWTheme.balanceColors.inputBorderDestructive.colorRef,
            ),
        )
    }
}
