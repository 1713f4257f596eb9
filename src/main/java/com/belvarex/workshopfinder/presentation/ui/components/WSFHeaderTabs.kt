/*
 * Draws the workshop finder header: a back arrow that closes the hosting Activity, a centered
 * title, and a tab row with one tab per WorkshopFinderTab constant. The header holds no selection
 * state of its own. The caller passes selectedTab in and gets taps back through onTabSelected, so
 * a tap only changes the highlight once the caller recomposes with the new tab. The default tab
 * underline is replaced by HomeTabIndicator, which animates the underline's left and right edges
 * separately, using the positions TabRow measures for each tab.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import android.app.Activity
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont
import com.belvarex.workshopfinder.presentation.R
import com.belvarex.workshopfinder.presentation.ui.viewmodel.WorkshopFinderTab

@Composable
public fun WSFHeaderTabs(
    selectedTab: WorkshopFinderTab,
    onTabSelected: (WorkshopFinderTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // The tab's index property is used both as TabRow's selectedTabIndex and, below, compared with
    // each tab's position in values() order to mark which Tab is selected.
    val selected = selectedTab.index
    val context = LocalContext.current
    // This is a precondition: the composable must run where LocalContext is an Activity, because
    // the `as` cast throws ClassCastException during composition otherwise.
    val finishActivity = context as Activity
    // values() fixes the tab order. One Tab is emitted per constant in declaration order, so the
    // indicator's ordinal lookup finds a matching TabPosition.
    val homeTabs = WorkshopFinderTab.values()
    Column(
        modifier = modifier
            .background(WWTheme.workshopFinderColors.headerBgColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before clip and clickable, so the tap target and its ripple are the circle
        // inside the 16 dp padding, not the padded box.
        Icon(
            modifier = Modifier
                .testTag("BACK_ARROW")
                .padding(16.dp)
                .clip(CircleShape)
                .clickable {
                    // The back arrow ends the Activity directly rather than through a callback, so
                    // callers cannot intercept or replace this navigation.
                    finishActivity.finish()
                },
            painter = painterResource(id = R.drawable.ic_left_arrow),
            contentDescription = null,
            tint = WWTheme.workshopFinderColors.backArrowColor
        )
        Spacer(
            modifier = Modifier
                .height(32.dp)
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .testTag("FIND_WORK_SHOP_TAG"),
            text = stringResource(id = R.string.find_a_workshop),
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight(700),
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
                fontFamily = WWFont.national2,
                color = Color.White
            )
        )

        // Passing divider = {} drops TabRow's default bottom divider. The 40 dp side padding
        // insets the tabs, so the TabPositions handed to the indicator are measured inside that
        // inset.
        TabRow(
            selectedTabIndex = selected,
            backgroundColor = WWTheme.workshopFinderColors.headerBgColor,
            contentColor = Color.White,
            indicator = { tabPositions ->
                HomeTabIndicator(tabPositions, selectedTab)
            },
            modifier = Modifier
                .padding(
                    start = 40.dp,
                    end = 40.dp
                ),
            divider = {}
        ) {
            homeTabs.forEachIndexed { index, tab ->
                Tab(
                    selected = selected == index,
                    onClick = { onTabSelected(tab) },
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color.White
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val tabModifier = Modifier.padding(
                            start = 6.dp,
                            end = 6.dp
                        )
                        // This `when` must be exhaustive over WorkshopFinderTab. A new constant
                        // needs a branch here and in the title `when` below, or it will not
                        // compile.
                        when (tab) {
                            WorkshopFinderTab.IN_PERSON -> {
                                Icon(
                                    modifier = tabModifier,
                                    imageVector = Icons.Default.LocationOn,
                                    contentDescription = null
                                )
                            }
                            WorkshopFinderTab.VIRTUAL -> {
                                Icon(
                                    modifier = tabModifier,
                                    painter = painterResource(id = R.drawable.ic_virtual),
                                    contentDescription = null
                                )
                            }
                        }
                        // The test tag is the tab's position as text, so the tabs are tagged "0"
                        // and "1" in values() order.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 6.dp,
                                    top = 12.dp,
                                    end = 6.dp,
                                    bottom = 12.dp
                                )
                                .testTag("$index"),
                            text = when (tab) {
                                WorkshopFinderTab.IN_PERSON -> {
                                    stringResource(id = R.string.in_person_title)
                                }
                                WorkshopFinderTab.VIRTUAL -> {
                                    stringResource(id = R.string.virtual_title)
                                }
                            },
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                fontStyle = FontStyle.Normal,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp,
                                fontFamily = WWFont.national2,
                                color = Color.White
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HomeTabIndicator(
    tabPositions: List<TabPosition>,
    currentTab: WorkshopFinderTab,
) {
    // The transition is keyed on currentTab. When the selected tab changes, both edge animations
    // restart toward the new tab from wherever they currently are.
    val transition = updateTransition(currentTab, label = "Tab indicator")
    // A damping ratio of 0.5 overshoots more than 0.75. For a VIRTUAL to IN_PERSON change, the
    // left edge gets 0.5 and the right edge 0.75; for every other change this is reversed. The two
    // edges therefore settle out of step, and the bar stretches and shrinks while it moves.
    val indicatorStart by transition.animateDp(
        transitionSpec = {
            if (WorkshopFinderTab.VIRTUAL isTransitioningTo WorkshopFinderTab.IN_PERSON) {
                spring(dampingRatio = 0.5F, stiffness = 200F)
            } else {
                spring(dampingRatio = 0.75F, stiffness = 200F)
            }
        },
        label = "Indicator left"
    ) { tab -> tabPositions[tab.ordinal].left }
    val indicatorEnd by transition.animateDp(
        transitionSpec = {
            if (WorkshopFinderTab.VIRTUAL isTransitioningTo WorkshopFinderTab.IN_PERSON) {
                spring(dampingRatio = 0.75F, stiffness = 200F)
            } else {
                spring(dampingRatio = 0.5F, stiffness = 200F)
            }
        },
        label = "Indicator right"
    ) { tab -> tabPositions[tab.ordinal].right }

    // The Divider acts as the indicator bar. wrapContentSize pins it to the bottom start, offset
    // slides it right by the animated left edge, and its width is right minus left. For example,
    // tabs spanning 0–120 dp and 120–240 dp give a 120 dp bar that rests at offset 0 or 120, with
    // a width that varies mid-animation.
    Divider(
        modifier = Modifier
            .wrapContentSize(Alignment.BottomStart)
            .offset(indicatorStart)
            .width(indicatorEnd - indicatorStart)
            .height(3.dp),
        color = Color(0xFF9CE9FF)
    )
}
