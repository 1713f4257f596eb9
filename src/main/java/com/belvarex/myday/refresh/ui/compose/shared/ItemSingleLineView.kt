/*
 * Draws one string in BodyText2 style inside a content-sized column aligned top-start, with test
 * tags on both the column and the text.
 */
package com.belvarex.myday.refresh.ui.compose.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.theme.WWTheme

@Composable
internal fun ItemSingleLineView(
    text: String,
    modifier: Modifier = Modifier
) {

    // semantics(true) merges the text's semantics into this node, so accessibility services read
    // the column as one element; the caller's modifier is applied first.
    val viewModifier = modifier
        .wrapContentSize()
        .testTag("singleLineViewTestTag")
        .semantics(true) { }

    Column(
        modifier = viewModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BodyText2(
            text = text,
            modifier = Modifier.testTag("singleLineViewTextViewTag"),
            color = WWTheme.wwColors.ww540
        )
    }
}
