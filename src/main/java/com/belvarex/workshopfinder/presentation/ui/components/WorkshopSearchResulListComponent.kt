/*
 * Renders the scrollable list of workshop search results from the view model's state. The list
 * reads four state slices and can show a filter component and an empty view. It then draws one
 * item per filtered location, each followed by a divider, and can add a "see more" link that
 * dispatches a search for all locations. Each item shows a name and subtitle, then up to three
 * availability rows, each gated by its own feature flag. The row composable derives its icon and
 * text colours from one availability boolean and overlays a theme-dependent image when the feature
 * is unavailable.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.feature.WorkshopFinderFeature
import com.belvarex.workshopfinder.model.LocationModelDomain
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.viewmodel.Action
import com.belvarex.workshopfinder.presentation.ui.viewmodel.State
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderViewModel

@Composable
fun WorkshopSearchResultListComponent(viewModel: WorkshopFinderViewModel) {
    // Each collectAsState call subscribes to one state property, so this composable recomposes
    // whenever any of these four slices changes.
    val showSeeMore = viewModel.collectAsState(State::showSeeMore).value
    val filteredLocations = viewModel.collectAsState(State::filteredLocations).value
    // The remembered scroll state keeps the position across recompositions. Because the whole
    // Column scrolls instead of using a lazy list, every location item is composed at once.
    val verticalScrollState = rememberScrollState()
    val showFilter = viewModel.collectAsState(State::showFilter).value
    val showEmpty = viewModel.collectAsState(State::showEmptyView).value
    Column(
        Modifier.verticalScroll(verticalScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The filter and the empty view each depend only on their own flag, not on the location
        // list, so either can appear together with results.
        if (showFilter) WorkshopResultFilterComponent(viewModel)
        if (showEmpty) SearchResultEmptyViewComponent()
        // The see-more link is inside this check, so with an empty list it never appears, even
        // when showSeeMore is true.
        if(filteredLocations.isNotEmpty()) {

            // The index is ignored, and a divider follows every item, including the last one.
            filteredLocations.forEachIndexed { _, data ->
                WorkshopSearchResultItem(data)

                Divider(
                    Modifier.fillMaxWidth(),
                    color = WWTheme.getWorkshopFinderColors().allLocationsDividerColor,
                    thickness = 1.dp
                )
            }
            if (showSeeMore) {
                // The tapped character offset passed to onClick is not used, so a tap anywhere on
                // the text dispatches the same action.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.see_more)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    style = TextStyle(
                        color = WWTheme.getWorkshopFinderColors().workshopTitleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = WWFont.national2,
                        textAlign = TextAlign.Start
                    ),
                    onClick = {
                        viewModel.dispatch(Action.SearchForAllLocations)
                    }
                )
            }
        }
    }
}

@Composable
fun WorkshopSearchResultItem(location: LocationModelDomain) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(WWTheme.getWorkshopFinderColors().rsvpButtonTextColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The vertical rhythm is 32dp above the name, 14dp between name and subtitle, 20dp before
        // the first availability row and 20dp after each enabled row.
        Spacer(modifier = Modifier.height(32.dp))
        H1Text(
            text = location.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Start,
            color = WWTheme.getWorkshopFinderColors().workshopTitleColor
        )
        Spacer(modifier = Modifier.height(14.dp))
        Caption1(
            text = location.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Start,
            color = WWTheme.getWorkshopFinderColors().calenderTitleColor
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Each flag is checked on its own during composition, so any subset of the three rows can
        // appear. With all flags off, the item ends with the 20dp spacer below the subtitle.
        if (isEnabled(WorkshopFinderFeature.WHEELCHAIR_SCALE_ENABLED_MARKETS)) {
            // The same location boolean picks both the label resource and the isAvailable
            // argument, so the wording and the greyed styling always agree.
            SearchResultItemAvailability(R.drawable.ic_wheelchair,
                stringResource(if (location.isWheelchairAvailable) R.string.wheelchair_scale_available
                else R.string.wheelchair_scale_not_available), location.isWheelchairAvailable,
                WWTheme.getWorkshopFinderColors().itemWheelchairColor
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        if (isEnabled(WorkshopFinderFeature.PRODUCTS_ENABLED_MARKETS)) {
            SearchResultItemAvailability(R.drawable.ic_cart,
                stringResource(if (location.isShoppingAvailable) R.string.ww_products_sold_here
                else R.string.ww_products_sold_not_here), location.isShoppingAvailable,
                WWTheme.getWorkshopFinderColors().itemShoppingColor
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        if (isEnabled(WorkshopFinderFeature.SPECIAL_WORKSHOPS_ENABLED_MARKETS)) {
            SearchResultItemAvailability(R.drawable.ic_calendar_star,
                stringResource(if (location.isSpecialEventsAvailable) R.string.special_events_are_available
                else R.string.special_events_are_not_available), location.isSpecialEventsAvailable,
                WWTheme.getWorkshopFinderColors().itemSpecialEventColor
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun SearchResultItemAvailability(
    icon: Int,
    title: String,
    isAvailable: Boolean,
    enableColor: Color
) {
    // For example, when isAvailable is true the icon uses the caller's enableColor and the text
    // uses calenderTitleColor. When it is false, both the icon and the text fall back to
    // filterSectionItemColor.
    val iconTint = if (isAvailable) enableColor else WWTheme.getWorkshopFinderColors().filterSectionItemColor
    val titleColor = if (isAvailable) WWTheme.getWorkshopFinderColors().calenderTitleColor else WWTheme.getWorkshopFinderColors().filterSectionItemColor
    // The overlay image follows the system dark-mode setting, chosen at composition time, and not
    // any app-level theme toggle.
    val disableIcon = if (isSystemInDarkTheme()) R.drawable.ic_diable_dark else R.drawable.ic_diable_light
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 27.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Box centres its children, so the 24dp overlay sits over the 22dp icon and extends
        // 1dp past it on each side.
        Box(contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = iconTint
            )
            // The overlay is drawn only in the unavailable case, on top of the tinted icon,
            // because it is declared after the icon in the same Box.
            if (!isAvailable) {
                Image(
                    painter = painterResource(id = disableIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        // weight(1f) gives the label all the width left after the icon, so long strings wrap
        // inside the row instead of pushing past the 27dp row padding.
        BodyText2(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Start,
            color = titleColor
        )

    }
}
