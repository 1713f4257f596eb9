/*
 * Shows the screen for entering a six-digit one-time code, with a centered loader in place of the
 * whole form while isLoading is true. CodeInputUI owns six TextFieldValue states and copies the
 * characters of uiModel.otp into them on every composition. MFACodeInput draws one MfaTextField
 * per state. Each edit is cut down to one character by getLatestValue, focus moves to the next or
 * previous box, and the joined text of all six boxes goes out through onOtpChanged so the caller
 * can feed a new uiModel back in. When the row first enters composition, focus is requested once
 * for the first box.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.typography.WWTextDefaults
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.R
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlin.math.abs

@Suppress("LongMethod", "ComplexMethod")
@Composable
fun CodeInputUI(
    uiModel: CodeInputUIModel,
    maskedPhoneNumber: String,
    isLoading: Boolean,
    onBackClicked: () -> Unit,
    onOtpChanged: (String) -> Unit,
    submitOtp: (String) -> Unit,
    resendOtp: () -> Unit,
) {
    // The loop count is fixed at six, so each remember call keeps the same positional slot across
    // recompositions; a changing count would shift which state each box gets.
    val textFields = mutableListOf<MutableState<TextFieldValue>>()
    for (i in 0 until 6) {
        textFields.add(remember { mutableStateOf(TextFieldValue("")) })
    }
    // Writes uiModel.otp into the boxes by position on every composition, so the caller's value
    // overrides what a box holds; for example, otp "12" sets boxes 0 and 1 and leaves boxes 2 to 5
    // unchanged.
    uiModel.otp?.let { otp ->
        for (i in otp.indices) {
            textFields[i].value = textFields[i].value.copy(text = otp[i].toString())
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = WWTheme.systemTokens.bgGrey.colorRef),
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, the form is not composed, so MFACodeInput leaves composition and its
        // remembered focus requesters are created anew, with the first box focused again, when the
        // form returns; the textFields states above survive because they are remembered outside
        // this branch.
        if (isLoading) {
            Box(
                modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart
            ) {
                CoinLoader()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = WWTheme.systemTokens.bgGrey.colorRef),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = Spacing16.dimen, end = Spacing16.dimen)
                        .background(color = WWTheme.systemTokens.bgGrey.colorRef),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(size = Spacing16)
                    IconButton(
                        onClick = onBackClicked,
                        icon = WWIcon.Tintable.arrowLeft,
                        type = IconButtonType.SECONDARY_ELEVATED,
                        contentDescription = stringResource(R.string.accessibility_back_content_description)
                    )
                    Spacer(size = Spacing32)
                    TitleLarge(
                        titleText = stringResource(R.string.mfa_title)
                    )
                    Spacer(size = Spacing24)
                    WWText(
                        text = stringResource(R.string.mfa_body, maskedPhoneNumber),
                        style = WWTextStyle.bodyLarge,
                    )
                    Spacer(size = Spacing24)
                    WWText(
                        text = stringResource(R.string.mfa_label),
                        modifier = Modifier.fillMaxWidth(),
                        style = WWTextStyle.labelLarge,
                    )
                    Spacer(size = Spacing16)
                    MFACodeInput(textFields = textFields, onOtpChanged = onOtpChanged)

                    // The error line is composed only while uiModel.submitOtpError is true, so it
                    // takes no space otherwise.
                    if (uiModel.submitOtpError) {
                        Spacer(size = Spacing4)
                        WWText(
                            text = stringResource(R.string.mfa_submit_otp_error),
                            style = WWTextStyle.bodySmall,
                            color = WWTheme.systemTokens.textDestructive
                        )
                    }
                    Spacer(size = Spacing24)
                    // Enabled only when otp has exactly six characters; a null otp makes the
                    // comparison null == 6, which is false.
                    PrimaryButton(
                        onClick = { submitOtp(uiModel.otp ?: "") },
                        text = stringResource(R.string.mfa_confirm_button),
                        size = ButtonSize.LARGE,
                        enabled = uiModel.otp?.length == 6,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(size = Spacing24)
                    TextButton(
                        onClick = resendOtp,
                        text = stringResource(R.string.mfa_resend_verification),
                        size = ButtonSize.LARGE,
                    )
                }
            }
        }
    }
}

@Suppress("LongParameterList")
@Composable
fun MfaTextField(
    value: MutableState<TextFieldValue>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester
) {
    // Local to each box and used only to pick the border colour: the active input border token
    // while focused, otherwise black200.
    val isFocused = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .wrapContentSize()
            .border(
                1.dp,
                if (isFocused.value) WWTheme.systemTokens.inputBorderActive.colorRef else NamedColor.black200.colorRef,
                shape = WWTheme.shapes.small.shape
            )
            .background(color = WWTheme.systemTokens.bgGrey.colorRef)
            .focusRequester(focusRequester).onFocusChanged { state ->
                isFocused.value = state.isFocused
            }
    ) {
        // The field shows the shared state's text but never writes it; onValueChange passes the
        // raw string up, and the text on screen changes only when the caller updates value.
        BasicTextField(
            value = value.value.text,
            onValueChange = onValueChange,
            modifier = Modifier
                .wrapContentSize()
                .padding(vertical = Spacing20.dimen),
            textStyle = WWTextStyle.headerLarge.styleRef.copy(
                color = WWTextDefaults.color.colorRef, textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}

@Composable
fun MFACodeInput(textFields: List<MutableState<TextFieldValue>>, onOtpChanged: (String) -> Unit) {
    // Remembered once so the focus targets survive recomposition; index i belongs to box i, and
    // the indexes must match the six textFields.
    val focusRequesters = remember { List(6) { FocusRequester() } }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0 until 6) {
            // Keeps one character per box through getLatestValue, then moves focus. Any non-empty
            // input jumps to the next box (there is none after index 5), and an emptied box jumps
            // back (there is none before index 0). The code is then rebuilt from all six boxes,
            // for example "1","2","","","","" gives "12".
            MfaTextField(value = textFields[i], onValueChange = { newValue ->
                val oldValue = textFields[i].value.text
                textFields[i].value = textFields[i].value.copy(
                    text = getLatestValue(newValue = newValue, oldValue = oldValue)
                )
                if (newValue.isNotEmpty()) {
                    if (i < 5) {
                        focusRequesters[i + 1].requestFocus()
                    }
                }

                if (newValue.isEmpty()) {
                    if (i > 0) {
                        focusRequesters[i - 1].requestFocus()
                    }
                }
                onOtpChanged(textFields.joinToString("") { it.value.text })
            }, modifier = Modifier.weight(1f), focusRequester = focusRequesters[i])
            // Composed right after box 0, so that box's focusRequester modifier is part of the
            // same composition when the effect runs.
            if (i == 0) {
                RequestFirstField(focusRequesters = focusRequesters)
            }
            // Spacers go only between boxes, five for six boxes, so the row has no gap at either
            // end.
            if (i < 5) {
                Spacer(size = Spacing8)
            }
        }
    }
}

/**
 * Returns the single character to keep in a field: when the length changed, the character added at the end
 * (or at the start) of [oldValue] is taken from [newValue].
 */
private fun getLatestValue(newValue: String, oldValue: String): String {
    // Worked cases: old "3", new "37" keeps the last character "7". Old "3", new "73" keeps the
    // first character "7". Old "", new "5" keeps "5", because every string starts with "". A paste
    // of "123" into an empty box keeps "3". Old "3", new "" gives "". Old "3", new "45" matches
    // neither end and gives a single space.
    val newLength = newValue.length
    val oldLength = oldValue.length
    // The abs call only tests whether the lengths differ; its sign and size are not used.
    return if (abs(newLength - oldLength) != 0) {
        if (newValue.startsWith(oldValue)) {
            return newValue.last().toString()
        } else if (newValue.endsWith(oldValue)) {
            return newValue.first().toString()
        } else {
            // Neither end of the new value matches the old one
            return if (newValue.isEmpty()) "" else " "
        }
    } else {
        // With equal lengths the new text is kept whole, for example a selected "3" typed over
        // with "8" gives "8".
        newValue
    }
}

@Composable
private fun RequestFirstField(focusRequesters: List<FocusRequester>) {
    // Keyed on Unit, so the request runs once each time RequestFirstField enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        focusRequesters[0].requestFocus()
    }
}
