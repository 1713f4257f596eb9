/*
 * Hosts the weight milestones screen. A caller builds the intent with a target date. onCreate then
 * injects dependencies, gets the activity-scoped view model and dispatches one load action for
 * that date on a fresh start. Finally it renders the screen from the view model's loaded milestone
 * state.
 */
package com.belvarex.weightmilestone.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.theme.WWTheme
import com.belvarex.weightmilestone.di.WeightMilestoneSingleton
import com.belvarex.weightmilestone.presentation.Action
import com.belvarex.weightmilestone.presentation.State
import com.belvarex.weightmilestone.presentation.WeightMileStonesViewModel
import com.belvarex.weightmilestone.ui.component.WeightMilestonesScreen
import org.joda.time.LocalDate

class WeightMilestonesActivity : BaseActivity(), HasAnalytics {

  lateinit var viewModel: WeightMileStonesViewModel

  companion object {
    const val EXTRA_KEY_TARGET_DATE = "EXTRA_KEY_TARGET_DATE"

    fun getIntent(
      context: Context,
      targetDate: LocalDate = LocalDate()
    ): Intent {
      return Intent(context, WeightMilestonesActivity::class.java).apply {
        // The date travels as a Serializable extra, which getTargetDate reads back.
        putExtra(EXTRA_KEY_TARGET_DATE, targetDate)
      }
    }
  }

  /**
   * Lazy, so the application component is looked up only on first use of analytics.
   */
  override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }
  override val screenName by lazy { ScreenName("weight_milestones") }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs before setContent, so injected members are set before the composable body
    // first runs.
    WeightMilestoneSingleton.getComponent(this).inject(this)
    // Null unless this activity is recreated around a retained view model store.
    val shouldLoad = lastNonConfigurationInstance == null

    setContent {
      // Read inside the content lambda, so it is taken again whenever this lambda recomposes.
      val targetDate = getTargetDate()

      // The view model is scoped to this activity
      viewModel = mavericksActivityViewModel()

      // Keyed on Unit, so the load runs when this effect first enters composition, not on each
      // recomposition. shouldLoad skips it when a retained view model already holds its state.
      LaunchedEffect(Unit) {
        if (shouldLoad) viewModel.dispatch(Action.LoadWeightMilestones(targetDate))
      }

      WWTheme {
        // Only the loadedWeightMilestone property is observed, so changes to other State fields do
        // not recompose the screen.
        val state by viewModel.collectAsState(State::loadedWeightMilestone)

        WeightMilestonesScreen(
          loadedWeightMilestones = state,
          onBackPressed = { finish() }
        )
      }
    }
  }

  private fun getTargetDate(): LocalDate {
    // The typed getSerializableExtra exists from API 33. Older versions use the untyped call with
    // a cast.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // A null result here falls back to today's date through the elvis operator.
      intent.getSerializableExtra(
        EXTRA_KEY_TARGET_DATE,
        LocalDate::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      intent.getSerializableExtra(EXTRA_KEY_TARGET_DATE) as LocalDate
    } ?: LocalDate()
  }
}
