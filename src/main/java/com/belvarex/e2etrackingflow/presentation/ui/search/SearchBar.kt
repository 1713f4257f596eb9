/*
 * Renders a stateless search row in which the caller owns the query and receives every edit
 * through onQueryChange, so the field shows only the query passed back on recomposition. A null or
 * empty query shows the hint and hides the clear action, while a non-empty one does the reverse. A
 * remembered FocusRequester links the text field to a one-time launch effect that focuses it.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.ui.theme.FoodTheme
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.delay

/**
 * Search field with a hint, a clear button while a query is entered and an optional barcode button.
 * Requests focus shortly after launch when [showKeyboardOnLaunch] is set.
 */
@Composable
fun SearchBar(
    query: String? = null,
    modifier: Modifier = Modifier,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit,
    onBarcodeClicked: () -> Unit,
    hintText: String = `$InternalALPlugin`.getStringCompose(R.string.search_food),
    showKeyboardOnLaunch: Boolean = true,
    hasBarcodeScanner: Boolean = true
) {

    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // text field is the same one the launch effect asks for focus.
    val focusRequester = remember { FocusRequester() }
    Box(contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(47.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the rounded pill all the width left beside the optional barcode
            // button; padding comes before clip, so the 20.dp side insets stay outside the rounded
            // background.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(35.dp)
                    .padding(start = 20.dp, end = 20.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(FoodTheme.colors.searchBarBgColor),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_one_color_search),
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.search),
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .height(18.dp),
                    tint = FoodTheme.colors.ww540,
                )

                // The caller's modifier is applied to this inner box, chained with weight(1f), so
                // the box fills the space between the search icon and the clear action.
                Box(
                    modifier = modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The hint is placed before the text field, so the field draws over it, and
                    // both start at 12.dp so the hint sits where typed text begins; for example,
                    // "" shows the hint and "a" hides it.
                    if (query.isNullOrEmpty()) {
                        Text(
                            text = hintText,
                            modifier = Modifier.padding(start = 12.dp),
                            color = FoodTheme.colors.ww540,
                            fontSize = 16.sp
                        )
                    }
                    // A null query is shown as an empty field; if the caller does not feed the new
                    // value back as query, typed characters do not stay visible.
                    BasicTextField(
                        value = query ?: "",
                        onValueChange = { onQueryChange(it) },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                        readOnly = false,
                        textStyle = WWTheme.legacyTypography.body2.copy(
                            color = FoodTheme.colors.searchBarTextColor,
                            fontSize = 16.sp
                        ),
                        singleLine = true,
                    )
                }
                // The clear action only calls onClearQuery, so emptying the text is up to the
                // caller.
                if (!query.isNullOrEmpty()) {
                    IconButton(onClick =
                    {
                        onClearQuery()
                    }) {
                    }
                }
            }
            // Without the scanner, the weighted pill takes the full row width.
            if (hasBarcodeScanner)
                IconButton(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .width(30.dp)
                        .fillMaxHeight(1.0f),
                    onClick = onBarcodeClicked
                ) {
                }
        }
        // The Unit key runs this once when SearchBar enters composition, not on each query change;
        // the 100 ms wait leaves time for the requester to be attached before requestFocus is
        // called.
        LaunchedEffect(Unit) {
            if (showKeyboardOnLaunch) {
                delay(100)
                focusRequester.requestFocus()
            }
        }
    }
}
