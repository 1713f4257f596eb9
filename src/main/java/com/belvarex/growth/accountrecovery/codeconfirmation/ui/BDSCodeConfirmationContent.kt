/*
 * Renders the account-recovery code entry screen from a CodeConfirmationConfig. While loading it
 * shows only a centered loader; otherwise it shows a header, a title, a line with the masked email
 * in bold, a numeric code field, a confirm button and a resend link. The text field keeps its own
 * TextFieldState, seeded from config.code, and each edit is sent up through onCodeChanged. The
 * caller is expected to pass the new code back in config, because the button's enabled check reads
 * config.code rather than the field. Button and resend taps are only forwarded as callbacks, and
 * no code is checked or sent here.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.typography.WWText
import com.belvarex.functional.isNull
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BDSCodeConfirmationContent(
    config: CodeConfirmationConfig,
    onButtonClicked: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onTextClicked: (String) -> Unit
) {

    // This is null when no dispatcher owner is in composition, and then the header's back action
    // does nothing.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The state is seeded once from config.code, and later changes to config.code do not reset the
    // field. It is remembered above the loading branch, so typed text survives a loading phase.
    val state = rememberTextFieldState(config.code)

    // The effect restarts whenever state.text changes, and the snapshotFlow emits the current text
    // when collected, so each edit reaches onCodeChanged as a plain String.
    LaunchedEffect(state.text) {
        snapshotFlow { state.text }
            .collectLatest { onCodeChanged(it.toString()) }
    }

    Box(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, the whole form leaves composition and only the loader is drawn.
        if (config.isLoading) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                CoinLoader()
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is left empty, so only the back action is used here.
                SecondaryHeader(
                    title = "",
                    onBackPressed = { backPressedDispatcher?.onBackPressed() }
                )
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = Spacing16.dimen)
                            .background(WWTheme.systemTokens.bgGrey.colorRef),
                        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                        horizontalAlignment = Alignment.Start
                    ) {

                        TitleLarge(
                            titleText = `$InternalALPlugin`.getStringCompose(R.string.account_recovery_confirmation_header),
                        )

                        MaskedEmailText(
                            maskedEmail = config.maskedEmail
                        )

                        // Any non-empty errorText both marks the field as in error and shows as
                        // its helper text, while null or empty errorText shows neither.
                        TextField(
                            label = `$InternalALPlugin`.getStringCompose(R.string.account_recovery_code_hint),
                            state = state,
                            hasError = !config.errorText.isNullOrEmpty(),
                            helperText = config.errorText,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            inputTransformation = InputTransformation {
                                // An edit that would make the text longer than 7 characters is
                                // undone as a whole rather than cut short. For example, pasting 9
                                // digits into an empty field leaves it empty.
                                if (length > 7) {
                                    revertAllChanges()
                                }
                            }
                        )

                        // The button is enabled only when config.code is exactly 7 characters and
                        // errorText passes isNull(). Because config.code comes from the caller,
                        // the button lags the field until the updated code is passed back. For
                        // example, 6 digits keep it disabled and the seventh digit enables it.
                        PrimaryButton(
                            onClick = onButtonClicked,
                            text = `$InternalALPlugin`.getStringCompose(R.string.account_recovery_entry_point_button_text),
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = config.code.isNotEmpty() && config.errorText.isNull() && config.code.length == 7
                        )

                        ResendEmailText(
                            onTextClicked = onTextClicked
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MaskedEmailText(maskedEmail: String?) {
    // A null email becomes an empty string, so the format call and the span range still work, and
    // the bold span then covers zero characters.
    val safeMasked = (maskedEmail ?: "")
    val full = `$InternalALPlugin`.getStringCompose(R.string.account_recovery_code_sent_text, safeMasked)
    // The bold range starts at the first place the email appears in the formatted string. For
    // example, "Code sent to a***@x.com" bolds characters 13 to 23.
    val start = full.indexOf(safeMasked)
    val spans = listOf(
        AnnotatedString.Range(
            SpanStyle(fontWeight = FontWeight.Bold),
            start,
            start + safeMasked.length
        )
    )
    val annotated = AnnotatedString(full, spans)
    WWText(
        annotated,
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.bodyLarge
    )
}

@Composable
fun ResendEmailText(onTextClicked: (String) -> Unit) {
    // The link label is used as both the annotation tag and its value.
    val tag = `$InternalALPlugin`.getStringCompose(R.string.account_recovery_resend_link_text)

    val annotated = buildAnnotatedString {
        append(`$InternalALPlugin`.getStringCompose(R.string.account_recovery_resend_text))
        append(" ")
        pushStringAnnotation(tag = tag, annotation = tag)
        withStyle(
            style = SpanStyle(
                color = WWTheme.systemTokens.textLink.colorRef,
                fontSize = WWTextStyle.bodyLarge.styleRef.fontSize
            )
        ) {
            append(tag)
        }
        // Closing the annotation here leaves only the link label tagged, not the leading text.
        pop() // pop from stringAnnotation
    }

    // The whole text is clickable, not just the link, and the callback receives the full joined
    // string rather than only the tag.
    WWText(
        annotated,
        modifier = Modifier.clickable { onTextClicked(annotated.text) },
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.bodyLarge
    )
}
