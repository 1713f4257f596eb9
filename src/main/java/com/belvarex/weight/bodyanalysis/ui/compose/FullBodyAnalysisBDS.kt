/*
 * Builds a grid of raised, rounded cards, one for each measurement, in list order. Each card shows
 * the latest value with an accessibility description. Tapping a card logs the measurement's
 * analytics tag and then passes its type to the caller's onClick.
 */
package com.belvarex.weight.bodyanalysis.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.cards.CardType
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.uicomponents.grid.CardSection
import com.belvarex.uicomponents.grid.DataCardsGrid
import com.belvarex.weight.R
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType
import com.belvarex.weight.bodymeasurement.presentation.MeasurementUiModel
import com.belvarex.weight.bodymeasurement.presentation.MeasurementsViewAnalytics
import com.belvarex.weight.common.util.WeightUtil

@Composable
fun FullBodyAnalysisBDS(measurementList: List<MeasurementUiModel>, onClick: (MeasurementType) -> Unit) {
    // Needs a context that can supply the app component. Any other context fails here, before any
    // card is built.
    val analytics = LocalContext.current.getAppComponent().analytics()
    val analyticsClickActions = MeasurementsViewAnalytics.MeasurementCardViewAnalytics(analytics)
    // Runs composable calls (stringResource, remember) inside the mapping. The list can therefore
    // only be built during composition.
    val list = measurementList.map { measurementModel ->
        val title = stringResource(measurementModel.type.label)
        val metric = measurementModel.latestValue
        // Any value containing "--" counts as missing, so the description becomes the no-data
        // text. For example, "--" gets the no-data text, while any other value goes to WeightUtil
        // to be spoken with its unit.
        val dateString =
            if (measurementModel.latestValue.contains("--")) stringResource(R.string.weight_ada_no_data_recorded) else WeightUtil.getWeightStringWithUnitAda(measurementModel.latestValue)
        // Keyed on the tracker, the model and onClick, so the click lambda is rebuilt only when
        // one of them changes.
        val onClickRow = remember(analyticsClickActions, measurementModel, onClick) {
            {
                // Tracking runs before onClick, so the tap is logged even if the callback leaves
                // the screen.
                analyticsClickActions.trackClick(measurementModel.type.analyticsTag)
                onClick(measurementModel.type)
            }
        }
        CardSection(
            cardType = CardType.Raised,
            title = title,
            dataPoint = metric,
            adaDescription = dateString,
            cardClick = onClickRow,
            modifier = Modifier.clip(WWShape.RoundedCornerShape(Radius.Medium).shape),
        )
    }
    // The card list is handed to the grid in a single call, and list order is kept.
    DataCardsGrid(list, 2)
}
