/*
 * Turns a weight-stats response into the weight-trend section UI model. An ExtraWeight holding
 * average points, the start weight, an optional current weight and the change since start is
 * built, then UiModelMapper.toGraphDataList turns it into graph data. Units, fluctuation and
 * message type come from sinceStart. Any NullPointerException while mapping, including those
 * thrown by the !! assertions on the start weight or the first entry, is logged and turned into an
 * error model with no graph data.
 */
package com.belvarex.weight.weightreflection.ui

import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.datetime.toJodaLocalDate
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.trends.domain.model.ExtraWeight
import com.belvarex.trends.domain.model.WeightData
import com.belvarex.trends.domain.model.WeightMessageType
import com.belvarex.trends.presentation.model.UiModelMapper
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import org.joda.time.LocalDate
import timber.log.Timber

fun WeightStatsResponse.mapToWeightTrendGraph(
  enrollmentDate: LocalDate?,
  chartTitle: String
): WeightTrendSectionUiModel {
  try {
    val startingWeight = value?.start
    // If the list of entries is empty, firstOrNull() yields null and the
    // short-list branch below is taken.
    val extraWeight =
      if ((value?.entries?.firstOrNull()?.date != null &&
        value?.entries?.firstOrNull()?.date == startingWeight?.date &&
        value?.entries?.firstOrNull()?.weight == startingWeight?.weight) ||
        (value?.entries?.size ?: 0) < 2
      ) {
        // Start-only case: one entry (size 1 < 2), or a first entry equal in date and weight to
        // the start, gives no averages and no current point. A null start date still throws here
        // and reaches the catch.
        ExtraWeight(
          emptyList(),
          startWeight = WeightData(
            date = startingWeight?.date?.toJodaLocalDate()!!,
            value = startingWeight?.weight?.toFloat() ?: 0.0f,
          ),
          currentWeight = null,
          fluctuation = value?.sinceStart?.change?.toFloat()
        )
      } else {
        // With two or more entries and a first entry differing from the start, that first entry is
        // used as the current weight; missing averages yield an empty point list.
        ExtraWeight(
          value?.averages?.averages?.map {
            WeightData(date = it.date.toJodaLocalDate(), value = it.value)
          } ?: emptyList(),
          startWeight = WeightData(
            date = startingWeight?.date?.toJodaLocalDate()!!,
            value = startingWeight?.weight?.toFloat() ?: 0.0f,
          ),
          currentWeight = WeightData(
            date = value?.entries?.first()?.date?.toJodaLocalDate()!!,
            value = value?.entries?.first()?.weight!!
          ),
          fluctuation = value?.sinceStart?.change?.toFloat()
        )
      }

    // LBS is passed to WeightUnits.from as the fallback unit.
    return WeightTrendSectionUiModel(
      isLoading = false,
      graphData = UiModelMapper.toGraphDataList(extraWeight),
      units = WeightUnits.from(value?.sinceStart?.units, WeightUnits.LBS),
      fluctuation = value?.sinceStart?.change?.toFloat(),
      messageType = WeightMessageType.getFromRawValue(value?.sinceStart?.key),
      animationState = AnimationState.UNSET,
      chartTitle = chartTitle,
      isError = false,
      enrollmentDate = enrollmentDate
    )
  } catch (npe: NullPointerException) {
    // Only NullPointerException is caught; any other exception thrown while mapping reaches the
    // caller.
    Timber.tagged("WeightStatsGraphUiModelMapper").error(npe) { "Error mapping UI model" }
    // Error model: empty graph, NOT_ENOUGH_DATA message and isError true, keeping the caller's
    // title and enrollment date.
    return WeightTrendSectionUiModel(
      isLoading = false,
      graphData = emptyList(),
      units = WeightUnits.LBS,
      fluctuation = null,
      messageType = WeightMessageType.NOT_ENOUGH_DATA,
      animationState = AnimationState.UNSET,
      chartTitle = chartTitle,
      isError = true,
      enrollmentDate = enrollmentDate
    )
  }
}
