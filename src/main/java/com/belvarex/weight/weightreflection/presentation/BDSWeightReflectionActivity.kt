/*
 * Hosts the weight entry sheet in either track or journal mode and runs the action chosen by the
 * launch intent. getIntent builds that intent under the three companion keys. onCreate injects
 * first, then passes the mode, the optional CmxWeightItem, the activity and the action to the
 * composed content. The activity's public members (selectedDate, celebrationMessage,
 * showLowBmiAlert and trackSubmitButtonAnalytics) are what that content can reach through the
 * activity it is given. onCelebrationDismissed ends the screen.
 */
package com.belvarex.weight.weightreflection.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.airbnb.mvrx.MavericksView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.weight.R
import com.belvarex.weight.celebrations.ui.WeightTrackingCelebrationListener
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.LowBmiActivity
import com.belvarex.weight.weightreflection.presentation.bds.WeightReflectionViewModel
import com.belvarex.weight.weightreflection.analytics.WeightReflectionAnalyticsTags
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.ui.compose.ToastManager
import java.util.Date
import javax.inject.Inject

/**
 * The weight track/edit screen drawn with the design system: it hosts the bottom sheet, which
 * slides in on start, and finishes with RESULT_OK once the celebration is dismissed.
 */
class BDSWeightReflectionActivity : BaseActivity(), WeightTrackingCelebrationListener, HasAnalytics, MavericksView {

    /**
     * Fetched from appComponent on first use, then reused for every later event.
     */
    override val analytics: Analytics by lazy {
        appComponent.analytics()
    }

    /**
     * Set by the injection at the start of onCreate; reading selectedDate before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    /** The tracker's current day, the sheet's first date. */
    val selectedDate: Date
        get() = trackerDateManager.getTrackerDate()

    /**
     * Read from the intent again on every access. When the extra is absent the mode is TRACK, and
     * a string that names no DetailMode makes valueOf throw IllegalArgumentException.
     */
    private val mode: DetailMode
        get() = DetailMode.valueOf(intent.getStringExtra(WEIGHT_MODE_PARAM) ?: DetailMode.TRACK.name)

    /**
     * TRACK reports the summary screen name, and every other mode reports the journal one.
     */
    override val screenName get() =
        if (mode == DetailMode.TRACK) {
            ScreenName(WeightReflectionAnalyticsTags.Screen.WEIGHT_SUMMARY.value)
        } else {
            ScreenName(WeightReflectionAnalyticsTags.Screen.WEIGHT_JOURNAL.value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before anything else, so trackerDateManager is set before the content
        // can read selectedDate.
        WeightSingleton.getComponent(this.application).plusWeightReflectionComponent().inject(this)
        super.onCreate(savedInstanceState)

        // Works like mode: an absent extra means POST, and an unknown name makes valueOf throw.
        val action = WeightAction.valueOf(intent.getStringExtra(WEIGHT_ACTION_PARAM) ?: WeightAction.POST.name)
        // Null when the caller passed no item, which is getIntent's default.
        val item = intent.getParcelableExtra<CmxWeightItem>(CMX_WEIGHT_EXTRA)
        setContent {
            OnCreateAnimatedContent(mode, item, this, action).invoke()
        }
    }

    /**
     * Required by MavericksView but left empty, so view model state changes redraw nothing through
     * this hook.
     */
    override fun invalidate() = Unit

    /** The toast shown once the celebration is dismissed; the sheet sets it for an update. */
    var celebrationMessage: Int = R.string.journey_weight_tracked

    override fun onCelebrationDismissed() {
        // The toast reads celebrationMessage at dismissal time, so a value set earlier by the
        // sheet replaces the default journey_weight_tracked. RESULT_OK is set before finish so the
        // caller receives it.
        ToastManager.showToast(ToastData(getString(celebrationMessage), ToastType.Success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Asks before tracking a weight under the healthy BMI; on yes the entry is saved and the low BMI
     * message opens, as the older reflection screen does.
     */
    fun showLowBmiAlert(weightItemUi: WeightItemUi?, entryPointAction: WeightAction, viewModel: WeightReflectionViewModel) {
        // The weight as formatted for the user's region; it is null if weightItemUi or its
        // CmxWeightItem is null.
        val displayWeight = weightItemUi?.cmxWeightItem?.formattedWeight(appComponent.region(), false)
        alert(String.format(getString(R.string.journey_weight_track_alert_title), displayWeight),
            String.format(getString(R.string.journey_weight_track_alert), displayWeight),
            getString(R.string.track), { dialog, _ ->
                dialog.dismiss()
                // The entry is submitted with the item's own action and the screen's entry point
                // action, then the low BMI screen starts. Cancel only closes the dialog, and
                // nothing is submitted.
                viewModel.dispatch(Action.SubmitLowBmiEntry(weightItemUi, weightItemUi?.action, entryPointAction))
                LowBmiActivity.start(this)
            }, getString(R.string.cancel), { dialog, _ -> dialog.dismiss() })
    }

    fun trackSubmitButtonAnalytics() {
        // Each call sends one action event in the weight category.
        getAnalyticsScreen().track(
            AnalyticsEvent.Action(
                name = WeightReflectionAnalyticsTags.Action.WXP_TRACK_WEIGHT.value,
                category = WeightReflectionAnalyticsTags.Category.WEIGHT.value
            )
        )
    }

    companion object {
        private const val WEIGHT_MODE_PARAM = "weight_reflection_mode_key"
        private const val CMX_WEIGHT_EXTRA = "weight_reflection_cmxweight_key"
        private const val WEIGHT_ACTION_PARAM = "weight_reflection_action_key"

        /**
         * Mode and action travel as enum names so that onCreate and mode can turn them back with
         * valueOf; cmxWeightItem may be null.
         */
        fun getIntent(origin: Context, mode: DetailMode, action: WeightAction, cmxWeightItem: CmxWeightItem? = null): Intent {
            return Intent(origin, BDSWeightReflectionActivity::class.java)
                .putExtra(CMX_WEIGHT_EXTRA, cmxWeightItem)
                .putExtra(WEIGHT_ACTION_PARAM, action.name)
                .putExtra(WEIGHT_MODE_PARAM, mode.name)
        }
    }
}
