/*
 * Renders the account sign-up form inside a Scaffold: four text inputs, a password help line,
 * three checkbox rows and a Next button. While config.isLoading is true, a centred loader replaces
 * the form. The screen keeps no form data of its own. Every value, focus flag, checked state and
 * error comes from config, and each edit or click is passed upward through the callback
 * parameters. The only local state is whether the health info dialog is showing, which the health
 * row's icon sets and HealthInfoDialog clears. The IME action chains focus from first name to last
 * name, email and password, and GetTermsAndConditionsBSDText supplies the tappable terms label.
 */
package com.belvarex.signup.account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.dialogs.DialogInfo
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.dialogs.TitleTextAlign
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.signup.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.toImmutableList

/**
 * Every callback defaults to an empty lambda, so a caller can pass only config and still get a
 * working layout. Any event whose callback is left at the default is simply dropped.
 */
@Composable
fun NewAccountBDSScreen(
    config: NewAccountConfig,
    onBackPressed: () -> Unit = { },
    onFirstNameTextChange: (String) -> Unit = {},
    onLastNameTextChange: (String) -> Unit = {},
    onEmailTextChange: (String) -> Unit = {},
    onPasswordTextChange: (String) -> Unit = {},
    onNewsLetterCheckBoxClicked: (Boolean) -> Unit = {},
    onShowHealthBoxInfoClicked: () -> Unit = {},
    onHealthBoxInfoCheckedClicked: (Boolean) -> Unit = {},
    onTermsAndConditionsCheckBoxClicked: (Boolean) -> Unit = {},
    onDisplayTermsAndConditions: () -> Unit = { },
    onContinueClicked: () -> Unit = {},
    startHealthInfoWebView: () -> Unit = {}
) {
    // Each requester is remembered, so the same instance survives recomposition. It is attached to
    // its own field and is also the target of the previous field's IME action, which forms the
    // focus chain.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    // Dialog visibility lives here rather than in config, so the caller is never told when it
    // closes. Because this is remember rather than rememberSaveable, the flag starts over as false
    // whenever this composition is recreated.
    val showHealthInfoDialog = remember { mutableStateOf(false) }

    // The focus manager is used only by the password field's Done action. The keyboard controller
    // is handed unchanged to each checkbox row.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            SecondaryHeader(
                title = stringResource(R.string.new_account_screen_bds_header),
                type = HeaderType.Secondary.Page,
                modifier = Modifier.padding(
                    bottom = Spacing4.dimen
                ),
                onBackPressed = onBackPressed
            )
        },
        containerColor = WWTheme.systemTokens.bgLight.colorRef,
    ) { padding ->
        if (!config.isLoading) {
            // Only the Scaffold's top and bottom padding are applied here; horizontal spacing
            // comes from each child's own modifier. verticalScroll lets the form grow taller than
            // the available height.
            Column(
                modifier = Modifier
                    .padding(
                        top = padding.calculateTopPadding(),
                        bottom = padding.calculateBottomPadding()
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This one modifier instance is shared by all four input fields, so their spacing
                // changes together.
                val paddingModifier = Modifier.padding(
                    horizontal = Spacing16.dimen,
                    vertical = Spacing8.dimen
                )

                // validationModel may be null. In that case every field gets a null value and a
                // null inputField, and requestFocus evaluates to false, so no field asks for
                // focus.
                val validationModels = config.validationModel

                // The comparison with true turns a null hasFocus into false, so focus is requested
                // only when the model explicitly marks this field. Pressing Next moves focus to
                // the last-name field.
                BDSInputTextField(
                    modifier = paddingModifier,
                    value = validationModels?.firstNameField?.textValue,
                    hintText = R.string.signup_reg_first_name_hint,
                    inputField = validationModels?.firstNameField,
                    onTextChanged = { onFirstNameTextChange(it) },
                    autoFillType = AutofillType.PersonFirstName,
                    errorStrings = FIRST_NAME_ERROR_STRINGS,
                    imeAction = ImeAction.Next,
                    testTag = "first name field",
                    onImeActionClick = { lastNameFocusRequester.requestFocus() },
                    focusRequester = firstNameFocusRequester,
                    requestFocus = validationModels?.firstNameField?.hasFocus == true
                )
                // This field follows the same pattern as first name, but its Next action jumps to
                // the email requester.
                BDSInputTextField(
                    modifier = paddingModifier,
                    value = validationModels?.lastNameField?.textValue,
                    hintText = R.string.signup_reg_last_name_hint,
                    inputField = validationModels?.lastNameField,
                    autoFillType = AutofillType.PersonLastName,
                    errorStrings = LAST_NAME_ERROR_STRINGS,
                    imeAction = ImeAction.Next,
                    testTag = "last name field",
                    onImeActionClick = { emailFocusRequester.requestFocus() },
                    focusRequester = lastNameFocusRequester,
                    requestFocus = validationModels?.lastNameField?.hasFocus == true,
                    onTextChanged = { onLastNameTextChange(it) }
                )
                // The Email keyboard type is combined with email autofill, and Next continues the
                // chain to the password field.
                BDSInputTextField(
                    modifier = paddingModifier,
                    value = validationModels?.emailField?.textValue,
                    hintText = R.string.signup_reg_email_hint,
                    inputField = validationModels?.emailField,
                    autoFillType = AutofillType.EmailAddress,
                    errorStrings = EMAIL_ERROR_STRINGS,
                    imeAction = ImeAction.Next,
                    keyboardType = KeyboardType.Email,
                    testTag = "email field",
                    onImeActionClick = { passwordFocusRequester.requestFocus() },
                    focusRequester = emailFocusRequester,
                    requestFocus = validationModels?.emailField?.hasFocus == true,
                    onTextChanged = { onEmailTextChange(it) }
                )
                // This is the last text field, so Done has no requester to target and instead asks
                // the focus manager to move focus downward to whatever focusable lies below.
                // NewPassword autofill marks this as a password being created rather than entered.
                BDSInputTextField(
                    modifier = paddingModifier,
                    value = validationModels?.passwordField?.textValue,
                    hintText = R.string.signup_reg_enter_your_password_hint,
                    inputField = validationModels?.passwordField,
                    autoFillType = AutofillType.NewPassword,
                    errorStrings = PASSWORD_ERROR_STRINGS,
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Password,
                    textFieldType = TextFieldType.Password,
                    testTag = "password field",
                    onImeActionClick = { focusManager.moveFocus(FocusDirection.Down) },
                    focusRequester = passwordFocusRequester,
                    requestFocus = validationModels?.passwordField?.hasFocus == true,
                    onTextChanged = { onPasswordTextChange(it) }
                )
                // This text uses the same 16 and 8 spacing as the shared field modifier but builds
                // its own, adding fillMaxWidth.
                WWText(
                    text = stringResource(R.string.signup_reg_password_help_text),
                    color = WWTheme.systemTokens.textDarkInverse,
                    textStyle = WWTextStyle.bodyLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
                )

                Spacer(modifier = Modifier.height(10.dp))

                // showError is fixed to false, so the newsletter row never displays an error
                // whatever config holds.
                BDSAccountCheckBoxRow(
                    isChecked = config.isNewsLetterChecked,
                    text = stringResource(R.string.signup_reg_newsletter_opt_in),
                    showError = false,
                    keyboardController = keyboardController,
                    onCheckBoxClicked = onNewsLetterCheckBoxClicked,
                    testTag = "newsletter checkbox"
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Tapping the icon sets the local dialog flag before notifying the caller. The
                // dialog therefore opens even when onShowHealthBoxInfoClicked is left at its empty
                // default.
                BDSAccountCheckBoxRow(
                    isChecked = config.isHealthInfoChecked,
                    text = stringResource(R.string.signup_reg_health_check),
                    showError = config.isHealthInfoError,
                    keyboardController = keyboardController,
                    onCheckBoxClicked = onHealthBoxInfoCheckedClicked,
                    iconOnClick = {
                        showHealthInfoDialog.value = true
                        onShowHealthBoxInfoClicked()
                    },
                    testTag = "health info checkbox"
                )

                Spacer(modifier = Modifier.height(10.dp))

                // This row passes a composable label instead of plain text. Tapping the label
                // calls onDisplayTermsAndConditions, which is separate from the checkbox callback
                // that reports the new checked state.
                BDSAccountCheckBoxRow(
                    isChecked = config.isTermsAndConditionsChecked,
                    clickableText = { GetTermsAndConditionsBSDText { onDisplayTermsAndConditions.invoke() } },
                    showError = config.isTermsAndConditionsError,
                    keyboardController = keyboardController,
                    onCheckBoxClicked = onTermsAndConditionsCheckBoxClicked,
                    testTag = "terms and conditions checkbox"
                )

                // The button only forwards the click; nothing on this screen checks the fields or
                // checkboxes before calling onContinueClicked.
                PrimaryButton(
                    text = stringResource(R.string.next),
                    onClick = onContinueClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing16.dimen)
                        .testTag("create your account button"),
                    size = ButtonSize.LARGE,
                )
            }
        }
        // This condition is the exact complement of the form branch, so the form and the loader
        // are never shown together.
        if (config.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize().testTag("loading indicator"),
                contentAlignment = Alignment.Center
            ) {
                CoinLoader()
            }
        }

        // The dialog check sits outside both loading branches, so an open dialog stays on screen
        // even if loading starts.
        if (showHealthInfoDialog.value) {
            HealthInfoDialog(showHealthInfoDialog, startHealthInfoWebView)
        }
    }
}

/**
 * The dialog receives the MutableState itself, not a Boolean, so it can close itself by writing
 * false back into the parent's flag.
 */
@Composable
fun HealthInfoDialog(
    showHealthInfoDialog: MutableState<Boolean>,
    startHealthInfoWebView: () -> Unit
) {
    // The lambda is remembered with the state object as its key, so one stable instance is reused
    // until a different state is passed. Dismissing, pressing OK and pressing the close button all
    // run this same lambda.
    val closeShowHealthInfoDialog = remember(showHealthInfoDialog) { { showHealthInfoDialog.value = false } }

    // The learn-more button calls only startHealthInfoWebView and does not clear the flag, so the
    // dialog stays showing until one of the closing paths runs.
    Dialog(
        onDismissRequest = closeShowHealthInfoDialog,
        listOf(
            DialogInfo(
                titleText = stringResource(R.string.signup_reg_health_check_info_title),
                bodyText = stringResource(R.string.signup_reg_health_check_info_message),
                Int.MAX_VALUE,
                titleTextAlign = TitleTextAlign.LEFT
            )
        ).toImmutableList(),
        primaryButtonText = stringResource(R.string.signup_reg_health_info_learn_more),
        primaryButtonOnClick = startHealthInfoWebView,
        textButtonText = stringResource(R.string.ok),
        textButtonOnClick = closeShowHealthInfoDialog,
        onCloseButtonClick = closeShowHealthInfoDialog
    )
}

@Composable
fun GetTermsAndConditionsBSDText(onDisplayTermsAndConditions: () -> Unit) {
    val text = stringResource(R.string.signup_terms_and_conditions_main_text)
    val tcText = stringResource(R.string.signup_terms_and_conditions_span_text)
    val annotatedString = buildAnnotatedString {
        append(text)
        append(" ")
        // The annotation uses the span text as both tag and value. Together with the matching pop,
        // it brackets exactly the appended span text.
        pushStringAnnotation(tcText, tcText)
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline,
                color = WWTheme.systemTokens.textLink.colorRef
            )
        ) { append(tcText) }
        pop()
    }
    // clickable wraps the whole text, so a tap anywhere on the label, including the unstyled main
    // text, opens the terms. Visible overflow lets glyphs draw past the text bounds instead of
    // being clipped.
    WWText(
        text = annotatedString,
        textStyle = WWTextStyle.bodySmall,
        overflow = TextOverflow.Visible,
        modifier = Modifier.clickable(onClick = { onDisplayTermsAndConditions() })
    )
}
