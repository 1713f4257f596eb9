package com.belvarex.weight.bodyanalysis.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.weight.bodyanalysis.presentation.FullBodyAnalysisViewModel
import com.belvarex.weight.bodyanalysis.presentation.State
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType
import org.joda.time.LocalDate

/**
 * The full body analysis of one measurement type up to a day: its chart over the weeks before, the
 * last entry and the type's description, with a tab per measurement type. Opened from the weight
 * journey's measurement cards; its content is [FullBodyAnalysisThemedContent].
 */
class FullBodyAnalysisActivity : BaseActivity(), HasAnalytics, MavericksView {

    override val analytics: Analytics by lazy { appComponent.analytics() }

    override val screenName get() = ScreenName("journey:bodyanalysis")

    val viewModel: FullBodyAnalysisViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { FullBodyAnalysisThemedContent(this).invoke() }
    }

    override fun invalidate() = Unit

    companion object {
        private const val MEASUREMENT_TYPE_EXTRA = "full_body_analysis_measurement_type"
        private const val TARGET_DATE_EXTRA = "full_body_analysis_target_date"

        fun getIntent(context: Context, measurementType: MeasurementType, targetDate: LocalDate): Intent =
            Intent(context, FullBodyAnalysisActivity::class.java)
                .putExtra(MEASUREMENT_TYPE_EXTRA, measurementType.name)
                .putExtra(TARGET_DATE_EXTRA, targetDate.toString())

        /** The screen's first state: the type and day it was opened for. */
        fun initialState(intent: Intent) = State(
            measurementType = MeasurementType.valueOf(intent.getStringExtra(MEASUREMENT_TYPE_EXTRA)!!),
            targetDate = LocalDate.parse(intent.getStringExtra(TARGET_DATE_EXTRA)).toDate(),
        )
    }
}
