/*
 * Builds a monthly pass setup screen in Compose. It shows a header with a back arrow and two
 * labelled values read from the launching intent, above a form that collects a new username and
 * password. MonthlyPassSetupScreen stacks the two parts in a Column and hands each part the
 * callback it needs. While isLoading is true, the back arrow view and the whole form are left out,
 * so neither callback can be triggered. The title and info rows stay visible.
 */
package com.belvarex.growth.monthlypass.setup.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonSmall
import com.belvarex.foundation.auth.login.entrypoint.ui.components.PasswordInputView
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderView
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.resetpassword.ui.HeaderText
import com.belvarex.growth.common.setVisible
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationInputView
import com.belvarex.theme.WWTheme

/**
 * The whole intent is passed down, and the header reads its extras during composition rather than
 * taking ready-made values.
 */
@Composable
fun MonthlyPassSetupScreen(
    isLoading: Boolean,
    backPressed : () -> Unit,
    agreeStartPressed : (String, String) -> Unit,
    intent: Intent
) {

    Column() {
        MonthlyPassSetupHeader(backPressed, isLoading,intent)
        MonthlyPassSetupView(isLoading, agreeStartPressed)
    }

}

@Composable
fun MonthlyPassSetupHeader(onNavigationClick: () -> Unit, isLoading: Boolean,intent: Intent) {
    // A missing extra reads as false, so the header view is shown unless the launcher set the flag
    // to true.
    val isDeepLink = intent.getBooleanExtra("extraIsDeepLink", false)
    Column(
        Modifier
            .defaultMinSize(minHeight = 100.dp)
            .background(colorResource(R.color.splitViewHeaderBackground))
    ) {
        if (!isLoading) {
            // Compose runs factory when it creates the view. With no update block, the listener
            // and visibility set here keep the values captured at that moment.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("back_button"),
                factory = { context ->
                    CommonLoginHeaderView(context).apply {
                        setParentArrowVisible(true)
                        setParentArrowListener {
                            onNavigationClick()
                        }
                        // For deep links this hides the whole header view, even though the arrow
                        // was made visible and given a listener just above.
                        setVisible(!isDeepLink)
                    }
                }
            )
        }

        HeaderText(
            text = stringResource(R.string.monthlypass_setup_header),
            modifier = Modifier.padding(end = 24.dp, bottom = 24.dp).testTag("header_title")
        )

        // getStringExtra returns null when the extra is absent, and the row then shows the label
        // followed by an empty value.
        MonthlyPassInfoRow(stringResource(R.string.monthlypass_number_label), intent.getStringExtra("extraMonthlyPassNumber"))
        MonthlyPassInfoRow(stringResource(R.string.monthlypass_registration_label), intent.getStringExtra("extraRegistrationNumber"))

        VerticalSpace(16.dp)
    }
}

@Composable
fun MonthlyPassSetupView(isLoading: Boolean, onAgreeClicked: (String, String) -> Unit) {
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)) {

        // The saved username and password leave composition along with the form. After a loading
        // phase they come back as empty strings, while the Box keeps its size either way.
        if (!isLoading) {
            // Saved with the fields, so both values survive recomposition and recreation as the
            // fields' text does, and the button sends what the fields show.
            var username by rememberSaveable { mutableStateOf("") }
            var password by rememberSaveable { mutableStateOf("") }
            Column {
                VerticalSpace(16.dp)

                MonthlyPassActivationInputView(
                    onTextChange = { value -> username = value },
                    label =  stringResource(R.string.new_username)
                )

                PasswordInputView(
                    onPasswordChange = { value -> password = value },
                    hintText =  stringResource(R.string.new_password)
                )

                // Sends the current values, which can be empty strings because nothing here checks
                // them. The caller's callback must handle that.
                PrimaryButtonSmall(
                    { onAgreeClicked.invoke(username, password) },
                    stringResource(R.string.monthlypass_agree_and_start_button),
                    Modifier.fillMaxWidth().padding(top = 20.dp).testTag("agree_start_button")
                )

                Text(
                    text = stringResource(R.string.setup_screen_terms),
                    modifier = Modifier.padding(start = 24.dp,top = 24.dp, end = 24.dp).testTag("terms_and_condition"),
                    color = colorResource(id = R.color.ww560),
                    fontSize = 14.sp
                )

            }
        }
    }
}


@Composable
fun MonthlyPassInfoRow(text: String, value: String?) {
    // Both info rows, including the registration row, carry this same test tag.
    Row(modifier = Modifier.testTag("monthlypass_number_row")) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 24.dp, bottom = 4.dp),
            color = WWTheme.wwColors.material.onPrimary,
            fontSize = 16.sp,
        )
        // Empty text stands in for a missing intent value.
        Text(
            text = value ?: "",
            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
            color = WWTheme.wwColors.material.onPrimary,
            fontSize = 16.sp
        )
    }
}
