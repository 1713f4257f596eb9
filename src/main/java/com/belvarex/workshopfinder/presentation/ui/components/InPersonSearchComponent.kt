/*
 * Renders a rounded search row with a single-line text field and an arrow button that opens the
 * search result activity. The field shows whatever the view model's in-person state flow emits,
 * and each edit is sent back to the view model in a coroutine. The state is the single source of
 * the text, so the field and the button always read the same value. On click, the button reads the
 * most recently collected value and passes it in the launch intent.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.theme.WWTheme
import com.belvarex.workshopfinder.presentation.ui.activities.WorkshopFinderSearchResultActivity
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import kotlinx.coroutines.launch

@Composable
fun InPersonSearch(modifier: Modifier = Modifier, viewModel: WorkshopFinderViewModel) {
    // This scope is tied to this composition, so update coroutines still running when the row
    // leaves the screen are cancelled.
    val scope = rememberCoroutineScope()
    // Each emission of inPersonState recomposes the row, and this value is both the text shown in
    // the field and the value sent when the arrow is tapped.
    val searchValue by viewModel.inPersonState.collectAsState()
    val context = LocalContext.current

    Row(
        modifier = modifier
            .testTag("IN_PERSON_SEARCH_BOX")
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .background(color = getWorkshopFinderColors(WWTheme).textFieldBackgroundColor)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field is controlled: it shows only searchValue, so a keystroke appears only after
        // onInPersonSearchNewState causes inPersonState to emit the new text. The 1f weight gives
        // the field all the width left after the 60dp arrow box.
        TextField(
            value = searchValue,
            onValueChange = { newState ->
                scope.launch { viewModel.onInPersonSearchNewState(newState) }
            },
            modifier = Modifier
                .testTag("IN_PERSON_SEARCH_TEXT_FIELD")
                .height(56.dp)
                .weight(1f),
            textStyle = TextStyle.Default.copy(fontSize = 14.sp),
            placeholder = { Text(text = "ZIP code") },
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = getWorkshopFinderColors(WWTheme).textFieldTextColor,
                disabledTextColor = Color.Transparent,
                backgroundColor = getWorkshopFinderColors(WWTheme).textFieldBackgroundColor,
                cursorColor = getWorkshopFinderColors(WWTheme).textFieldTextColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
        // The row's height is its minimum intrinsic height, which the 56dp field sets, and
        // fillMaxHeight stretches the arrow box to that height. Padding is applied before the
        // background, so the row's background shows as a 1.5dp rim around the arrow. Only the
        // right corners are rounded, matching the clipped right edge of the row.
        Box(
            modifier = Modifier
                .testTag("IN_PERSON_SEARCH_ARROW")
                .padding(1.5.dp)
                .background(
                    color = getWorkshopFinderColors(WWTheme).arrowBackgroundColor,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 5.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 5.dp,
                    ),
                )
                .width(60.dp)
                .clickable {
                    // The intent is built from the composition's LocalContext, which is read once
                    // per composition.
                    val intent = Intent(
                        context,
                        WorkshopFinderSearchResultActivity::class.java,
                    )
                    // The text is passed under the "ZipCode" key without any check, so empty or
                    // partial input reaches the result activity unchanged.
                    intent.putExtra("ZipCode", searchValue)
                    context.startActivity(intent)
                }
                .fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                imageVector = Icons.Default.ArrowForward,
                contentDescription = null,
                colorFilter = ColorFilter.tint(getWorkshopFinderColors(WWTheme).arrowTintColor),
            )
        }
    }
}
