/*
 * Exposes the body measurement use cases and calendar utility, and hands out one cached instance
 * created lazily from the app-wide weight component. getComponent is synchronized, so concurrent
 * first calls build the instance only once. Later calls return the cached instance whatever
 * context they pass. The default chart-bounds method builds a window that ends at the target date.
 */
package com.belvarex.weight.bodymeasurement.di

import android.content.Context
import com.belvarex.foundation_util.application
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.weight.bodyanalysis.presentation.FullBodyAnalysisChartDateBounds
import com.belvarex.weight.bodymeasurement.domain.GetBodyMeasurementUseCase
import com.belvarex.weight.bodymeasurement.domain.ObserveBodyMeasurementUseCase
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import java.util.Date

interface BodyMeasurementComponent {

  val bodyMeasurementUseCase: GetBodyMeasurementUseCase

  val weightCalendarUtil: WeightCalendarUtil

  val observeBodyMeasurementUseCase: ObserveBodyMeasurementUseCase

  fun getFullBodyAnalysisChartDateBounds(targetEndDate: Date): FullBodyAnalysisChartDateBounds =
      object : FullBodyAnalysisChartDateBounds {
        // Recomputed on each read: the start is 21 days before the target end date's local day.
        override val startDate: Date get() = targetEndDate.toLocalDate().minusDays(21).toDate()
        override val endDate: Date get() = targetEndDate
      }

  companion object {
    private var singleton: BodyMeasurementComponent? = null
    @Synchronized
    fun getComponent(context: Context): BodyMeasurementComponent {
      var component = singleton
      if (component == null) {
        // Only the first call's context is used, and the result is stored so that later calls skip
        // this lookup.
        component = WeightSingleton.getComponent(context.application)
            .bodyMeasurementComponent()
            .also { singleton = it }
      }
      return component
    }
  }
}
