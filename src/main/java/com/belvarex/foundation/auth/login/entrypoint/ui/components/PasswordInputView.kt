/*
 * Renders a single-line password field with a show/hide toggle, autofill support and an optional
 * error caption below it. PasswordInputView keeps its own saveable copy of the text and a
 * visibility flag. Typing and autofill both go through onPasswordChanged, which updates that copy
 * before reporting the value to the caller. The toggle flips the flag, which swaps both the
 * trailing icon and the masking, then reports the new flag. The password argument only seeds the
 * local copy when it is first created, so changing it later does not alter the shown text.
 */
package com.belvarex.foundation.auth.login.entrypoint.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.belvarex.foundation.R
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.autofill.autofill

@Composable
fun PasswordInputView(
    modifier: Modifier = Modifier,
    password: String = "",
    onPasswordChange: (String) -> Unit,
    hintText: String = stringResource(R.string.password),
    onPasswordVisibilityChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,
    errorMsg: String? = null,
    focusRequester: FocusRequester = FocusRequester(),
    contentDescriptionChecks: String = "",
    onImeActionDoneClick: () -> Unit = {}
) {
  // rememberSaveable has no keys, so a later password argument is ignored, and the saved text
  // outlives configuration changes such as rotation.
  val passwordState = rememberSaveable { mutableStateOf(password) }

  // Starts as false, so the text is masked, and is saved the same way, so the user's choice
  // outlives recreation.
  val passwordVisibility = rememberSaveable { mutableStateOf(false) }
  // Picks the hide drawable while masked and the show drawable while the text is visible.
  val passwordImage =
      if (!passwordVisibility.value) {
        R.drawable.ic_password_hide
      } else {
        R.drawable.ic_password_show
      }

  val icon = painterResource(passwordImage)

  // The Column stacks the optional error caption directly under the field.
  Column {
    // Both the value and the masking come from local state, so the field redraws from
    // passwordState rather than from the caller's password argument.
    TextField(
        value = passwordState.value,
        onValueChange = { onPasswordChanged(passwordState,onPasswordChange, it) },
        modifier =
            modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .autofill(
                    autofillTypes = listOf(AutofillType.Password, AutofillType.NewPassword),
                    onFill = { value -> onPasswordChanged(passwordState, onPasswordChange, value) }
                )
                .testTag("TAG_PASSWORD_TEXT_FIELD")
                .semantics {
                  // Because of the assertive live region set next, accessibility services announce
                  // a change to this description at once, interrupting other speech.
                  contentDescription = contentDescriptionChecks
                  liveRegion = LiveRegionMode.Assertive
                },
        enabled = enabled,
        readOnly = false,
        label = {
          Text(
              text = hintText,
              modifier = Modifier.testTag("TAG_PASSWORD_TEXT_FIELD_LABEL"),
              colorResource(R.color.ww540))
        },
        trailingIcon = {
          IconButton(
              onClick = {
                passwordVisibility.value = !passwordVisibility.value
                onPasswordVisibilityChange(passwordVisibility.value)
              },
              modifier = Modifier.testTag("TAG_PASSWORD_TOGGLE_ICON_BUTTON")) {
                // The painter is resolved from passwordVisibility during composition, so it
                // changes on the recomposition that follows a toggle.
                Icon(
                    painter = icon,
                    contentDescription = stringResource(R.string.password_toggle_content_description),
                    modifier = Modifier.testTag("TAG_PASSWORD_TOGGLE_ICON"))
              }
        },
        isError = errorMsg != null,
        colors =
            TextFieldDefaults.textFieldColors(
                textColor = colorResource(R.color.ww000),
                backgroundColor = Color.Transparent,
                cursorColor = colorResource(R.color.editTextAccent),
                errorIndicatorColor = colorResource(R.color.ww410),
                focusedIndicatorColor = colorResource(R.color.textButtonPrimaryLightText),
                unfocusedIndicatorColor = colorResource(R.color.ww540),
                errorLabelColor = colorResource(R.color.ww410),
                focusedLabelColor = colorResource(R.color.textButtonPrimaryLightText),
                unfocusedLabelColor = colorResource(R.color.ww540)
                ),
        visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onImeActionDoneClick()
            }
        ),
        singleLine = true
    )

    // isError checks only for null, so errorMsg = "" colours the field as an error but shows no
    // caption here.
    if (!errorMsg.isNullOrEmpty()) {
      Text(
          text = errorMsg,
          modifier = Modifier.testTag("TAG_PASSWORD_TEXT_FIELD_ERROR"),
          color = colorResource(R.color.ww410),
          style = WWTheme.legacyTypography.material.caption)
    }
  }
}

/**
 * Typing and autofill share this helper, so both paths update the shown text and notify the caller
 * in the same way.
 */
private fun onPasswordChanged(
  passwordState: MutableState<String> ,
  onPasswordChange: (String) -> Unit, value: String
) {
  // The state is written before the callback runs, so the callback receives exactly the value the
  // field will now show.
  passwordState.value = value
  onPasswordChange(passwordState.value)

}
