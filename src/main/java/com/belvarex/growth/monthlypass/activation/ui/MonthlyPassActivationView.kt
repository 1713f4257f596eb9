/*
 * Draws the monthly pass activation screen entirely from the values and callbacks in the given
 * config and keeps no state of its own. When not loading, it shows two chained input fields and an
 * activate button at the top of the screen. The bottom column shows either a progress indicator or
 * a help button. From the pass number field, the keyboard's Next action moves focus to the
 * registration number field. From that field, Done clears focus and triggers the same activation
 * callback as the button.
 */
package com.belvarex.growth.monthlypass.activation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonSmall
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme

@Composable
fun MonthlyPassActivationView(config: MonthlyPassActivationConfig) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // The whole form is left out while loading, so the inputs and the activate button cannot
        // be used until loading ends.
        if (config.showLoading.not()) {
            Column {
                VerticalSpace(16.dp)
                // No maxLength or keyboard type is passed here, so this field uses the input
                // view's defaults; Next hands focus to the registration field through that field's
                // own handler.
                MonthlyPassActivationInputView(
                    text = config.monthlyPassNumberInputHandler.text,
                    onTextChange = config.monthlyPassNumberInputHandler.onTextChange,
                    label = stringResource(R.string.monthly_pass_number),
                    onTrailingIconClick = config.monthlyPassNumberInputHandler.onTrailingIconClick,
                    focusRequester = config.monthlyPassNumberInputHandler.focusRequester,
                    imeAction = ImeAction.Next,
                    onImeActionNextClick = {
                        config.registrationNumberInputHandler.requestFocus()
                    }
                )
                VerticalSpace()
                // The length limit is read from an integer resource each time this composes, and
                // the keyboard is numeric.
                MonthlyPassActivationInputView(
                    text = config.registrationNumberInputHandler.text,
                    onTextChange = config.registrationNumberInputHandler.onTextChange,
                    label = stringResource(R.string.registration_number),
                    onTrailingIconClick = config.registrationNumberInputHandler.onTrailingIconClick,
                    maxLength = LocalContext.current.resources.getInteger(R.integer.monthly_pass_registration_max_length),
                    focusRequester = config.registrationNumberInputHandler.focusRequester,
                    inputType = KeyboardType.Number,
                    onImeActionDoneClick = {
                        config.registrationNumberInputHandler.focusRequester.freeFocus()
                        config.onActivateMonthlyPassClick()
                    }
                )
                VerticalSpace(20.dp)
                PrimaryButtonSmall(
                    config.onActivateMonthlyPassClick,
                    stringResource(R.string.monthlypass_activate_button),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // This column is aligned to the bottom of the Box apart from the form, and its two
        // branches test opposite conditions, so exactly one of the progress indicator or the help
        // button shows.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (config.showLoading) {
                CircularProgressIndicator(color = WWTheme.wwColors.ww100)
                VerticalSpace()
            }
            if (config.showLoading.not()) {
                WWTextButton(onClick = config.onGetHelpClick, text = stringResource(R.string.monthlypass_get_help))
                VerticalSpace()
            }
        }
    }
}
