/*
 * Shows a login type label with its text in a ConstraintLayout, pinning the label to the top-start
 * corner and placing the text relative to it. The text goes beside the label or below it depending
 * on its length. Both texts carry test tags.
 */
package com.belvarex.login.regularlogin.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BDSLoginTypeView(loginType: String, loginTypeText: String, modifier: Modifier = Modifier) {
    // Merging descendants lets accessibility services read the label and text as one element; the
    // empty block adds no other semantics.
    ConstraintLayout(modifier = modifier.semantics(mergeDescendants = true) {}) {
        // Create references for the composables
        val (loginTypeLabel, loginTypeContent) = createRefs()
        // Text longer than 25 characters goes below the label, shorter text sits beside it
        val loginTypeContentConstrains: ConstrainScope.() -> Unit =
            remember(loginTypeText, loginTypeLabel) {
                {
                    // The check is strictly greater than 25, so 25 characters stay inline and 26
                    // stack below; remember rebuilds the lambda only when the text or reference
                    // changes.
                    if (loginTypeText.length > 25) {
                        start.linkTo(loginTypeLabel.start)
                        top.linkTo(loginTypeLabel.bottom)
                    } else {
                        // The 3.dp margin keeps the inline text off the label's end, with tops
                        // aligned.
                        start.linkTo(loginTypeLabel.end, margin = 3.dp)
                        top.linkTo(loginTypeLabel.top)
                    }
                }
            }
        WWText(
            text = loginType,
            modifier =
                Modifier
                    .constrainAs(
                        loginTypeLabel,
                    ) {
                        // The content's position is derived from the label's, so the label must be
                        // anchored first.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .testTag("tag_login_type"),
            style = WWTextStyle.labelLarge,
        )
        // The constraints come from the length-based lambda above.
        WWText(
            text = loginTypeText,
            modifier =
                Modifier
                    .constrainAs(
                        loginTypeContent,
                        loginTypeContentConstrains,
                    )
                    .testTag("tag_login_type_text"),
            style = WWTextStyle.bodyLarge,
        )
    }
}
