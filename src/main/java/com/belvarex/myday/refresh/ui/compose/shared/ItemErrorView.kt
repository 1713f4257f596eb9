/*
 * Shows a full-width, centred error block for an item: a refresh icon, an error message and a
 * retry button that passes the click to the caller's onRetry. Strings come from the given context,
 * which defaults to the composition's local one.
 */
package com.belvarex.myday.refresh.ui.compose.shared

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.myday.R

@Composable
fun ItemErrorView(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    // The caller's modifier comes first, then full width, content height and the test tag are
    // added, so UI tests can find this block by its tag.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("itemErrorViewTestTag"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(painterResource(R.drawable.ic_refresh), null)
        // The message and the button each sit 16 dp below the element above them.
        BodyText2(
            context.getString(
                R.string.my_day_activity_module_error_message
            ),
            Modifier.padding(top = 16.dp)
        )
        WWTextButton(
            onClick = { onRetry() },
            text = context.getString(R.string.my_day_activity_module_error_cta),
            modifier = Modifier
                .padding(top = 16.dp)
        )
    }
}
