package com.belvarex.myday.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import com.belvarex.myday.refresh.uimodel.MyDayFoodUIModel
import com.belvarex.myday.summary.model.MyDaySummary

/**
 * The food tab's effects of a loaded summary (written from MyDayMoleFoodFragmentContent's call):
 * once the UI model and the summary are both there, the fragment handles the load.
 */
internal fun launchMyDayMoleFoodEffects(
    fragment: MyDayMoleFoodFragment,
    myDayFoodState: State<MyDayFoodUIModel?>,
    myDaySummaryState: State<MyDaySummary?>,
) {
    fragment.handleSummaryWhenLoaded(myDayFoodState, myDaySummaryState)
}

/** The food tab's page (written from MyDayMoleFoodFragmentContent's call). */
@Composable
internal fun myDayMoleFoodContent(connection: NestedScrollConnection, fragment: MyDayMoleFoodFragment) {
    fragment.MyDayMoleFoodContent(connection)
}
