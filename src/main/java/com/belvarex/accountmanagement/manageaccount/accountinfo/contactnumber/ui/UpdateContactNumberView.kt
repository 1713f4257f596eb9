/*
 * Renders the screen for entering a new contact phone number, driven by an
 * UpdateContactNumberState and a set of callbacks. The state's error becomes either inline helper
 * text under the field or a ShowErrorDialog. Its isLoading flag swaps the form for a loader and
 * turns off the header's back action, and phoneNumberUpdated fires onPhoneNumberUpdated through a
 * LaunchedEffect. Each edit is sent out through onPhoneNumberChanged, and both the keyboard's Done
 * action and the button call onUpdateClick, so the caller owns validation and submission.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.EmptyPhoneNumberException
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.InvalidPhoneNumberException
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.SamePhoneNumberException
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation.UpdateContactNumberState
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.ShowErrorDialog
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWTextDefaults
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.networking.elevatedlogin.InvalidElevatedLoginTokenException
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

/**
 * Holds no state of its own apart from the text field's buffer; headerText defaults to the same
 * string resource used for the label inside the form.
 */
@Composable
fun UpdateContactNumberView(
    state: UpdateContactNumberState,
    onPhoneNumberChanged: (phoneNumber: String) -> Unit,
    onUpdateClick: () -> Unit,
    onPhoneNumberUpdated: () -> Unit,
    onNavigationClick: () -> Unit,
    headerText: String = stringResource(id = R.string.account_management_update_contact_number),
) {

    // errorMsg ends up as a message for the three validation exceptions, an empty string for no
    // error, and null when a dialog shows the error instead. The field's hasError is true only for
    // a non-empty string, since null falls through `?: false`.
    val errorMsg = when (state.error) {
        is EmptyPhoneNumberException -> stringResource(id = R.string.account_management_error_phone_number_required)
        is InvalidPhoneNumberException -> stringResource(
            id = R.string.account_management_error_phone_number_invalid,
        )

        is SamePhoneNumberException -> stringResource(
            id = R.string.account_management_new_phone_must_be_different_from_old_phone,
        )

        is InvalidElevatedLoginTokenException -> {
            // Because ShowErrorDialog is emitted inside this branch, it stays on screen only while
            // state.error remains this exception. Dismissing it calls onNavigationClick, the same
            // callback as the header's navigation action.
            ShowErrorDialog(
                error = state.error,
                onDismiss = { onNavigationClick() },
            )
            // null keeps the field out of its error look because the dialog already carries the
            // message.
            null
        }

        // No error yields an empty string rather than null; both leave hasError false.
        null -> {
            ""
        }

        else -> {
            // Every other error type gets the dialog with no onDismiss passed here, so dismissal
            // follows ShowErrorDialog's own default.
            ShowErrorDialog(error = state.error)
            null
        }
    }

    // Runs once each time phoneNumberUpdated becomes true, not on every recomposition.
    LaunchedEffect(state.phoneNumberUpdated) {
        // The effect restarts whenever the flag changes, so this guard keeps the callback from
        // firing when it becomes false or starts out false.
        if (state.phoneNumberUpdated) {
            onPhoneNumberUpdated()
        }
    }

    // The header's back action is disabled while loading, so the user cannot leave during a
    // request.
    Scaffold(topBar = {
        ManageAccountHeader(
            headerText = headerText,
            onNavigationClick = onNavigationClick,
            backEnabled = state.isLoading.not(),
        )
    }, backgroundColor = WWTheme.systemTokens.bgGrey.colorRef, content = { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .defaultMinSize(minHeight = 230.dp)
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .padding(Spacing16.dimen),
            contentAlignment = Alignment.TopStart,
        ) {
            // Loading replaces the whole form, so the field and its remembered text state leave
            // composition. When loading ends, the field is rebuilt from state.phoneNumber.
            when (state.isLoading) {
                true -> {
                    // Centred in the box, whose 230dp minimum height keeps the loader from
                    // collapsing the sheet.
                    CoinLoader(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("update_contact_number_screen_loading"),
                    )
                }

                false -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Label
                        WWText(
                            text = stringResource(id = R.string.account_management_update_contact_number),
                            modifier = Modifier.testTag("update_contact_number_screen_label"),
                            textStyle = WWTextStyle.labelLarge,
                        )
                        // Digits are spaced so screen readers announce them one by one
                        val phoneContentDescription = stringResource(
                            id = R.string.accessibility_edit_box_editing,
                            state.phoneNumber.fold("") { acc, char -> acc + ("$char ") }
                                .trim(),
                            stringResource(id = R.string.account_management_phone_number_hint),
                        )
                        // The initial text is read only when this state is first created; later
                        // changes to state.phoneNumber do not reach the field while it stays
                        // composed. The view model learns of edits through the input
                        // transformation and the setText action.
                        val phoneFieldState = rememberTextFieldState(state.phoneNumber)
                        // For example, the number 555 is described as "5 5 5" by the fold above. A
                        // validation error such as an empty number sets hasError and shows its
                        // message as helper text.
                        TextField(
                            modifier = Modifier
                                .testTag("update_contact_number_screen_input_view")
                                .clearAndSetSemantics {
                                    // Clearing semantics drops the default setText action, so it
                                    // is put back; it writes the text into the field and passes it
                                    // on to the view model.
                                    setText {
                                        phoneFieldState.setTextAndPlaceCursorAtEnd(it.text)
                                        onPhoneNumberChanged(it.text)
                                        true
                                    }
                                    contentDescription = phoneContentDescription
                                    // Assertive makes screen readers announce the updated
                                    // description as soon as it changes, interrupting other
                                    // speech.
                                    liveRegion = LiveRegionMode.Assertive
                                },
                            inputTransformation = remember(onPhoneNumberChanged) {
                                // The transformation never edits the buffer; it only reads it
                                // after each change and forwards the full text. Keying remember on
                                // the callback rebuilds it if a new lambda is passed.
                                InputTransformation {
                                    onPhoneNumberChanged(this.toString())
                                }
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done,
                            ),
                            onKeyboardAction = remember(onUpdateClick) {
                                // Pressing Done calls the same onUpdateClick that the Update
                                // button uses.
                                KeyboardActionHandler { onUpdateClick() }
                            },
                            label = stringResource(
                                id = R.string.account_management_phone_number_hint,
                            ),
                            state = phoneFieldState,
                            hasError = errorMsg?.isNotEmpty() ?: false,
                            helperText = errorMsg,
                        )

                        // The handler is read here during composition because a CompositionLocal
                        // cannot be read inside the click listener.
                        val uriHandler = LocalUriHandler.current
                        val privacyPolicyLink = stringResource(
                            id = R.string.account_management_phone_humber_confirmation_url,
                        )
                        // The text is the confirmation sentence in the default text colour, a
                        // space, then link text that opens the URL string resource when tapped;
                        // the tag only names the annotation.
                        val annotatedString = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = WWTextDefaults.color.colorRef)) {
                                append(
                                    stringResource(id = R.string.account_management_phone_number_confirmation),
                                )
                            }
                            append(" ")

                            withLink(
                                LinkAnnotation.Clickable(
                                    tag = "sms_opt_out",
                                    linkInteractionListener = {
                                        uriHandler.openUri(privacyPolicyLink)
                                    },
                                    styles = TextLinkStyles(
                                        style = SpanStyle(color = WWTheme.systemTokens.textLink.colorRef),
                                        pressedStyle = SpanStyle(
                                            color = WWTheme.systemTokens.textLinkPressed.colorRef,
                                        ),
                                    ),
                                ),
                            ) {
                                // Only this appended text is clickable and takes the link and
                                // pressed colours.
                                append(stringResource(id = R.string.account_management_phone_humber_confirmation_url_text))
                            }
                        }
                        // The combined sentence and link are centred as one block.
                        WWText(
                            text = annotatedString,
                            textAlign = TextAlign.Center,
                        )
                        // The button is enabled only when state.updateEnabled is true; the view
                        // model decides when an update may be submitted.
                        PrimaryButton(
                            text = stringResource(id = R.string.account_management_update_button),
                            size = ButtonSize.LARGE,
                            onClick = onUpdateClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("update_contact_number_screen_update_button"),
                            enabled = state.updateEnabled,
                        )
                    }
                }
            }
        }
    })
}
