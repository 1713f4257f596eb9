/*
 * Draws the rate-the-app dialog content as a rounded card with a title, a message and three
 * stacked full-width buttons. Each button hands its click straight to one of the three callbacks,
 * so this code keeps no state and the caller decides what each answer does. Test tags on the
 * title, the message and every button let UI tests find them.
 */
package com.belvarex.growth.feedback.dialog.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun FeedbackDialogScreen(
    onRateAppYesClick: () -> Unit,
    onRateAppNoClick: () -> Unit,
    onRateAppLaterClick: () -> Unit
) {
    // The background comes before the padding in the chain, so the card fill also covers the
    // padded edges. Only horizontal padding is set here; the top and bottom gaps come from the
    // Spacers.
    Column(
        modifier = Modifier
            .background(
                color = WWTheme.systemTokens.fillCard.colorRef,
                shape = WWTheme.shapes.large.shape,
            )
            .padding(horizontal = Spacing24.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer and the last one match in size, so the content sits evenly inside the card
        // from top to bottom.
        Spacer(Spacing20.dimen)
        WWText(
            modifier = Modifier.testTag("tag_feedback_dialog_title"),
            text = stringResource(R.string.feedback_rate_app_loveus),
            style = WWTextStyle.headerSmall
        )
        Spacer(Spacing12.dimen)
        WWText(
            modifier = Modifier.testTag("tag_feedback_dialog_disclaimer"),
            text = stringResource(R.string.feedback_rate_app_message)
        )
        Spacer(Spacing20.dimen)
        // The buttons follow each other with no spacers, so they stack directly in the order yes,
        // no, later.
        FeedbackDialogButton(
            buttonText = stringResource(R.string.feedback_rate_app_yes),
            onClick = onRateAppYesClick,
            modifier = Modifier.testTag("tag_feedback_dialog_rate_yes_button")
        )
        FeedbackDialogButton(
            buttonText = stringResource(R.string.feedback_rate_app_no),
            onClick = onRateAppNoClick,
            modifier = Modifier.testTag("tag_feedback_dialog_rate_no_button")
        )
        FeedbackDialogButton(
            buttonText = stringResource(R.string.feedback_rate_app_later),
            onClick = onRateAppLaterClick,
            modifier = Modifier.testTag("tag_feedback_dialog_rate_later_button")
        )
        Spacer(Spacing20.dimen)
    }
}

@Composable
private fun FeedbackDialogButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its test tag stays in place. Width and height are then
    // appended, making the button fill the column inside the padding. The height equals the
    // platform's minimum touch target height, so every row is at least large enough to tap.
    TextButton(
        onClick = onClick,
        text = buttonText,
        size = ButtonSize.LARGE,
        modifier = modifier
            .fillMaxWidth()
            .height(LocalViewConfiguration.current.minimumTouchTargetSize.height),
    )
}
