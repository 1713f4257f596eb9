/*
 * Draws a full-width checkbox row for a signup form, made of a checkbox, a label column and a
 * trailing info icon or a spacer of the same size. The caller owns the checked state, and the row
 * only reports the requested new value through onCheckBoxClicked. A tap anywhere on the row hides
 * the software keyboard and asks for the inverse of isChecked. When showError is true, an error
 * line animates in under the label.
 */
package com.belvarex.signup.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.selections.checkbox.Checkbox
import com.belvarex.designsystem.typography.WWText
import com.belvarex.functional.isNotNull
import com.belvarex.signup.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The row keeps no state of its own, so the caller must feed the new value back into isChecked or
 * the box never changes. A non-null text wins over clickableText.
 */
@Composable
fun BDSAccountCheckBoxRow(
    isChecked: Boolean,
    text: String? = null,
    clickableText: @Composable () -> Unit = {},
    showError: Boolean,
    keyboardController: SoftwareKeyboardController?,
    onCheckBoxClicked: (Boolean) -> Unit,
    iconOnClick: (() -> Unit)? = null,
    testTag: String? = null,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = Spacing8.dimen, end = Spacing16.dimen)

    Row(
        modifier = modifier
            .clickable {
                // The controller may be null, in which case only the callback runs.
                keyboardController?.hide()
                // The row sends the negation, so isChecked = false requests true.
                onCheckBoxClicked(!isChecked)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A tap on the box itself forwards the checkbox's own new value rather than going through
        // the row's click handler.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckBoxClicked(it) },
            modifier = Modifier
                .align(Alignment.Top)
                .scale(0.875f)
                .padding(end = Spacing8.dimen)
                .testTag(testTag ?: ""),
        )
        // weight(1f) gives the label whatever width the checkbox and the trailing 24-unit slot
        // leave, so long text wraps instead of pushing the icon out.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .weight(1f)
                .padding(end = Spacing36.dimen),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            if (text.isNotNull()) {
                WWText(
                    text = text,
                    style = WWTextStyle.bodySmall,
                    textAlign = TextAlign.Left,
                )
            } else {
                // This runs only when text is null, so custom label content such as links is used
                // only without plain text.
                clickableText.invoke()
            }
            // The error line sits inside the label column, so it lines up with the text and not
            // with the checkbox.
            AnimatedVisibility(visible = showError) {
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.signup_ada_more_information_text)
                )
            }
        }
        if (iconOnClick.isNotNull()) {
            Icon(
                icon = WWIcon.Tintable.info,
                contentDescription = `$InternalALPlugin`.getStringCompose(R.string.signup_ada_more_information_text),
                modifier = Modifier
                    .size(Spacing24.dimen)
                    .noIndicationClickable(onClick = { iconOnClick() }),
                tint = WWTheme.systemTokens.iconBlueCornInverse
            )
        } else {
            // The spacer keeps the trailing slot at the icon's width, so the label gets the same
            // width with or without the icon.
            Spacer(modifier = Modifier.size(Spacing24.dimen))
        }
    }
}
