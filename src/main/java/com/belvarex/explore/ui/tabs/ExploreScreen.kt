/*
 * Renders the Explore screen: a grey, vertically scrolling column with a header title, a subtitle
 * and a segmented picker whose tabs come from the `ExploreData` tabs. `createTabs` turns each data
 * tab into a picker `Tab` keyed by its slug, and `exploreTab` builds that tab's icon-and-label
 * title. One nested-scroll interop connection is shared by the outer column and every tab's
 * content screen. The requested `ExploreScreenTab` only chooses which tab starts selected.
 */
package com.belvarex.explore.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPicker
import com.belvarex.designsystem.navigation.segmentedpicker.SegmentedPickerType
import com.belvarex.designsystem.navigation.segmentedpicker.Tab
import com.belvarex.designsystem.typography.WWText
import com.belvarex.explore.domain.model.ExploreData
import com.belvarex.explore.ui.menopause.MenopauseExploreScreen
import com.belvarex.explore.ui.tabs.activity.ActivityExploreScreen
import com.belvarex.explore.ui.wte.WhatToEatExploreScreen
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.toPersistentList

@Composable
fun ExploreScreen(exploreData: ExploreData, tab: ExploreScreenTab = ExploreScreenTab.WhatToEat) {
  // This one connection is handed both to the column's `nestedScroll` and to each tab screen, so
  // their scrolling is linked through it.
  val nestedScrollInterOp = rememberNestedScrollInteropConnection()
  val tabs = createTabs(exploreData, nestedScrollInterOp)

  // The list follows the order of `ExploreData.tabs`, because `associate` keeps insertion order.
  // Tabs with the same slug collapse into one entry, and the last tab with that slug supplies the
  // value.
  val tabsList = tabs.values.toPersistentList()
  // The start index is found by looking up the slug and taking its position in the list. With
  // three tabs and the second one's slug requested, the index is 1. An absent slug gives 0.
  // `remember` has no keys, so later changes to `tab` do not move the starting selection.
  val initialTabIndex = remember { tabs[(tab.slug)]?.let { tabsList.indexOf(it) } ?: 0 }
  Column(
      Modifier.background(WWTheme.systemTokens.bgGrey.colorRef)
          .verticalScroll(rememberScrollState())
          .nestedScroll(nestedScrollInterOp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
        Spacer(size = Spacing16.dimen)
        WWText(
            text = exploreData.headerTitle,
            modifier = Modifier.padding(horizontal = Spacing16.dimen, vertical = 0.dp),
            color = WWTheme.systemTokens.fillDaySelectedDark,
            style = WWTextStyle.overline)
        Spacer(size = Spacing8.dimen)
        WWText(
            text = exploreData.subTitle,
            modifier = Modifier.padding(horizontal = Spacing16.dimen, vertical = 0.dp),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.title)

        SegmentedPicker(
            tabs = tabsList,
            selectedTabIndex = initialTabIndex,
            type = SegmentedPickerType.Secondary.Leading,
            unselectedTabColor = WWTheme.systemTokens.fillInactive,
            selectedTabColor = WWTheme.systemTokens.iconBlueCornInverse)
      }
}

private fun exploreTab(
    tab: com.belvarex.explore.domain.model.Tab,
    content: @Composable () -> Unit
): Tab {
  // The title lambda takes the picker's modifier and stacks the icon above the label, 4dp apart
  // and centred.
  return Tab(
      titleComposable = { modifier ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Spacing4.dimen, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally) {
              Icon(tab.icon.getIcon(), null)
              WWText(
                  text = tab.text.orEmpty(),
                  style = WWTextStyle.labelSmall,
              )
            }
      },
      screen = content)
}

private fun String?.getIcon(): WWIcon.Tintable {
  // A null or unrecognised icon name falls back to the food icon, so every tab gets an icon.
  return when (this) {
    "steaming-bowl" -> WWIcon.Tintable.food
    "fast-shoe" -> WWIcon.Tintable.activity
    "flower" -> WWIcon.Tintable.menopause
    else -> WWIcon.Tintable.food
  }
}

@Composable
private fun createTabs(
    data: ExploreData,
    nestedScrollInterOp: NestedScrollConnection
): Map<String, Tab> {
  return data.tabs.associate { tab ->
    tab.slug.orEmpty() to
        exploreTab(tab) {
          // The slug is matched against the known screen tabs. Any slug that does not match shows
          // the What To Eat screen.
          when {
            tab.slug == ExploreScreenTab.WhatToEat.slug ->
                WhatToEatExploreScreen(nestedScrollInterop = nestedScrollInterOp)
            tab.slug == ExploreScreenTab.Menopause.slug ->
                MenopauseExploreScreen(nestedScrollInterop = nestedScrollInterOp)
            tab.slug == ExploreScreenTab.Activity.slug ->
                ActivityExploreScreen(nestedScrollInterop = nestedScrollInterOp)
            else -> WhatToEatExploreScreen(nestedScrollInterop = nestedScrollInterOp)
          }
        }
  }
}
