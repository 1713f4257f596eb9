/*
 * Builds a coach-name search field with a dropdown of matches. Each keystroke goes to the view
 * model through onVirtualNewState, and the field shows whatever virtualState emits back. The coach
 * list comes from the Mavericks State's coaches property. On every recomposition that list is
 * filtered by a case-insensitive prefix on firstNameLastNameInitial and then sorted. For a
 * non-blank query, either a no-match menu or a list of CoachSearchResultItem rows appears under
 * the field. Picking a row clears focus, writes that name back through the same view model call
 * and closes the menu.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.model.CoachDetails
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel
import kotlinx.coroutines.launch

/**
 * One result row: a circular 30dp avatar loaded with Coil, followed by the coach's name. The
 * caller's modifier goes on the Row, before the Row's own 4dp vertical padding.
 */
@Composable
fun CoachSearchResultItem(
    coach: CoachDetails,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(vertical = 4.dp)
    ) {
        // ic_empty_avatar serves as both placeholder and error image, so the slot shows the
        // default avatar while profilePictureURL loads and also when the load fails.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(coach.profilePictureURL)
                    .error(R.drawable.ic_empty_avatar)
                    .placeholder(R.drawable.ic_empty_avatar)
                    .build()
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 4.dp)
                .clip(CircleShape)
                .size(30.dp)
        )
        // weight(1f) gives the name all width left after the avatar, and maxLines = 1 with
        // Ellipsis cuts long names instead of wrapping them.
        Text(
            text = coach.firstNameLastNameInitial,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = WWFont.national2
            )
        )
    }
}

/**
 * Search box whose dropdown menus are anchored by ExposedDropdownMenuBox. The query text lives in
 * the view model; only the open or closed state of the menu is kept locally.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VirtualSearch(modifier: Modifier = Modifier, viewModel: WorkshopFinderViewModel) {
    // invoke() yields the coach list or null. A null list makes listOfCoaches null below, and that
    // is treated the same as an empty list, so the no-match menu shows.
    val coaches = viewModel.collectAsState(prop1 = State::coaches).value.invoke()
    val coroutineScope = rememberCoroutineScope()
    // The field's value is this collected state, not local text, so typed characters show up only
    // once the view model updates virtualState.
    val virtualSearchValue by viewModel.virtualState.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Local menu visibility, kept across recompositions by remember. Typing sets it to true,
    // tapping the box toggles it, and dismissing or picking a coach sets it to false.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    // The callback flips the current flag and ignores the value it is passed, so every tap on the
    // box toggles the menu.
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = {
            isExpanded = !isExpanded
        },
        modifier = modifier
            .fillMaxWidth()
            .testTag("VIRTUAL_SEARCH_DROP_DOWN")
    ) {
        OutlinedTextField(
            value = virtualSearchValue,
            modifier = Modifier
                .testTag("VIRTUAL_SEARCH_TEXT_FIELD")
                .heightIn(min = 56.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 5.dp,
                        topEnd = 5.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .focusRequester(focusRequester),
            onValueChange = {
                coroutineScope.launch {
                    // The update runs in a scope tied to this composable, so it is cancelled if
                    // VirtualSearch leaves the composition. isExpanded is set straight away,
                    // without waiting for the update to finish.
                    viewModel.onVirtualNewState(it)
                }
                isExpanded = true
            },
            placeholder = {
                Text(text = "")
            },
            leadingIcon = {
                Icon(imageVector = Icons.Filled.Search, contentDescription = null)
            },
            trailingIcon = {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            },
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = WWTheme.workshopFinderColors.textFieldTextColor,
                disabledTextColor = Color.Transparent,
                backgroundColor = WWTheme.workshopFinderColors.textFieldBackgroundColor,
                cursorColor = WWTheme.workshopFinderColors.textFieldTextColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
        // Example: for query "ja", "Jane D." and "JAMES K." match because case is ignored, but
        // "Maja S." does not, since only the start of the name is checked. An empty query would
        // match every coach, but the isNotBlank check below hides the menu in that case.
        val listOfCoaches = coaches?.filter { item ->
            item.firstNameLastNameInitial.startsWith(virtualSearchValue, true)
        }?.sortedBy {
            // sortedBy uses String's natural, case-sensitive order. So "JAMES K." sorts before
            // "Jane D." because uppercase letters come before lowercase ones.
            it.firstNameLastNameInitial
        }
        // A query that is empty or only whitespace renders no menu at all, even when isExpanded is
        // true.
        if (virtualSearchValue.isNotBlank()) {
            // The no-match menu is used both when nothing matches and when coaches is not yet
            // available.
            if (listOfCoaches.isNullOrEmpty()) {
                // Both menus use non-focusable popups so the text field keeps focus and keeps
                // taking keystrokes while a menu is open. exposedDropdownSize makes the menu as
                // wide as the field. The menu's rounded bottom corners pair with the field's
                // rounded top corners, so the two look like one control.
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                    modifier = Modifier
                        .exposedDropdownSize()
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 5.dp,
                                bottomStart = 5.dp
                            )
                        )
                        .border(
                            BorderStroke(
                                width = 1.dp,
                                color = WWTheme.workshopFinderColors.locationsDividerColor,
                            )
                        ),
                    properties = PopupProperties(focusable = false)
                ) {
                    Column {
                        Text(
                            text = buildAnnotatedString {
                                // The message and the query are built as two spans of one
                                // annotated string, so they can share a single line that
                                // ellipsizes as a whole.
                                withStyle(style = SpanStyle(color = WWTheme.workshopFinderColors.textFieldTextColor)) {
                                    append(stringResource(id = R.string.no_coach_name_matching))
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = Color.Black,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    // This reads virtualState.value directly rather than the
                                    // collected virtualSearchValue. The leading space separates
                                    // the bold query from the message before it.
                                    append(" ${viewModel.virtualState.value}")
                                }
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier
                                .padding(12.dp)
                                .testTag("VIRTUAL_SEARCH_NO_MATCH_TEXT")
                        )
                        // Secondary hint under the no-match message, drawn larger and underlined
                        // in noCoachesMatchColor.
                        Text(
                            text = stringResource(id = R.string.try_browsing_by_day_and_time),
                            style = TextStyle(
                                fontSize = 20.sp,
                                color = WWTheme.workshopFinderColors.noCoachesMatchColor,
                                fontWeight = FontWeight.W500,
                                fontFamily = WWFont.national2,
                                textDecoration = TextDecoration.Underline
                            ),
                            modifier = Modifier
                                .padding(
                                    start = 12.dp,
                                    top = 12.dp,
                                    bottom = 32.dp
                                )
                                .testTag("TRY_BROWSING_TEXT")
                        )
                    }
                }
            } else {
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                    modifier = Modifier
                        .exposedDropdownSize()
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 5.dp,
                                bottomStart = 5.dp
                            )
                        )
                        .border(
                            BorderStroke(
                                width = 1.dp,
                                color = WWTheme.workshopFinderColors.locationsDividerColor,
                            )
                        ),
                    properties = PopupProperties(focusable = false)
                ) {
                    // A header line is followed by one clickable row for each matching coach, in
                    // the sorted order computed above.
                    Column() {
                        Text(
                            text = stringResource(id = R.string.all_matches),
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier
                                .padding(12.dp)
                                .testTag("VIRTUAL_SEARCH_ALL_MATCH_TEXT"),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = WWFont.national2
                            )
                        )
                        // Picking a coach clears focus, replaces the query with that coach's full
                        // name and closes the menu. The new query is a prefix of the picked name,
                        // so the picked coach still matches, along with any other coach whose name
                        // starts the same way.
                        listOfCoaches.forEach { coach ->
                            DropdownMenuItem(onClick = {
                                focusManager.clearFocus()
                                coroutineScope.launch {
                                    viewModel.onVirtualNewState(coach.firstNameLastNameInitial)
                                }
                                isExpanded = false
                            }) {
                                // The row receives no modifier, so it uses only
                                // CoachSearchResultItem's own padding inside the menu item.
                                CoachSearchResultItem(coach = coach)
                            }
                        }
                    }
                }
            }
        }
    }
}
