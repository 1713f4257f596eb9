/*
 * Shows a weekly activity chart card inside a list item and drives it through a
 * WeeklyChartViewModel. When the view holder is created, the item injects its dependencies and
 * dispatches a first load plus a selected-tab load. On bind it subscribes to the view model's
 * publishSubject and renders each non-error state into a compose view; error states are only
 * logged. Tab changes call refresh, which remembers the last mode and start date, so a later call
 * that passes only one value reuses the other. The subscription is held in a CompositeDisposable
 * that is cleared on unbind.
 */
package com.belvarex.activity.chart.view

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.belvarex.activity.R
import com.belvarex.activity.analytics.ActivityAnalytics
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.chart.presentation.Action
import com.belvarex.activity.chart.presentation.State
import com.belvarex.activity.chart.presentation.WeeklyChartViewModel
import com.belvarex.activity.chart.view.composables.BDSWeeklyActivityCard
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.databinding.BdsWeeklyChartItemBinding
import com.belvarex.foundation.ui.viewModel
import com.belvarex.functional.requireUnwrap
import com.belvarex.theme.WWTheme
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timber.log.Timber

class BDSWeeklyChartItem(
    private val context: Context,
    internal val activityAnalytics: ActivityAnalytics,
) : BindableItem<BdsWeeklyChartItemBinding>(), TabLayout.OnTabSelectedListener,
  WeeklyChartItemRefresh {
  private lateinit var tabsComposeView: ComposeView
  private val tag = BDSWeeklyChartItem::class.java.simpleName
  /**
   * Fallback for refresh when no start date is passed; it stays null until some caller supplies
   * one.
   */
  private var previousStartDate: LocalDate? = null
  /**
   * Fallback mode for refresh, so the first argument-less refresh loads STEPS.
   */
  private var previousChartMode: ChartMode = ChartMode.STEPS
  /**
   * The viewModel initializer below reads this during construction, so the context must unwrap to
   * a FragmentActivity as soon as the item is built.
   */
  private val activity by lazy { context.requireUnwrap(FragmentActivity::class.java) }
  private val viewModel: WeeklyChartViewModel =
      activity.viewModel(null, WeeklyChartViewModel::class.java, createFactory())
  private var disposable = CompositeDisposable()
  override fun getLayout() = R.layout.bds_weekly_chart_item

  override fun initializeViewBinding(view: View): BdsWeeklyChartItemBinding {
    return BdsWeeklyChartItemBinding.bind(view)
  }

  override fun createViewHolder(itemView: View): GroupieViewHolder<BdsWeeklyChartItemBinding> {
    ActivitySingleton.getComponent(activity).inject(this)
    // With no arguments this loads STEPS with the remembered start date (null the first time) and
    // no goal details.
    refresh()
    viewModel.dispatch(Action.LoadSelectedTab)
    return super.createViewHolder(itemView)
  }

  override fun bind(
    viewBinding: BdsWeeklyChartItemBinding,
    position: Int
  ) {
    // Assigned before subscribing because the non-error branch of renderComposeChart writes into
    // this view, and this lateinit must be set first.
    tabsComposeView =
        viewBinding.mainContentLayout.findViewById(R.id.activity_chart_compose)
    subscribeToStateChanges()
  }

  override fun unbind(viewHolder: GroupieViewHolder<BdsWeeklyChartItemBinding>) {
    // clear() disposes the current subscription but leaves the container usable, so the next bind
    // can add a new one.
    disposable.clear()
    super.unbind(viewHolder)
  }

  private fun subscribeToStateChanges() {
    disposable.add(
        viewModel.publishSubject.subscribe({
          // Null emissions are ignored.
          it?.let {
            renderComposeChart(it)
          }
        }, { error ->
          val tree = Timber.tagged(tag)
          if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, error, "")
          }
        })
    )
  }

  private fun createFactory(): ViewModelProvider.Factory =
      ActivitySingleton.getComponent(activity).weeklyChartSubComponent().viewModelFactory()

  private fun renderComposeChart(state: State) {
    // setContent must run on the main thread, and the subject may emit on another one, so
    // rendering is switched to Main.
    viewModel.viewModelScope.launch {
      withContext(Dispatchers.Main) {
        // Idle and the error states leave whatever content was last set; every other state redraws
        // the whole card.
        when {
          state is State.Idle -> {}
          state is State.LoadActivitiesError -> logError(
              state.throwable,
              "LoadActivities"
          )

          state is State.LoadWeekTitleError -> logError(
              state.throwable,
              "LoadWeekTitle"
          )

          state is State.LoadWeeklyTotalError -> logError(
              state.throwable,
              "LoadWeeklyTotal"
          )

          state is State.LoadCalendarDaysError -> logError(
              state.throwable,
              "LoadCalendarDays"
          )

          state is State.LoadSelectedTabError -> logError(
              state.throwable,
              "LoadSelectedTab"
          )

          else -> {
            tabsComposeView.setContent {
              WWTheme {
                BDSWeeklyActivityCard(
                    state = state,
                    activityAnalytics = activityAnalytics,
                ) { index ->
                  onSelectedTabUpdated(index)
                }
              }
            }
          }
        }
      }
    }
  }

  override fun refresh(
    mode: ChartMode?,
    startDate: LocalDate?,
    goalDetails: GoalDetails?
  ) {
    // Example: after a refresh with start date D, refresh(mode = WEEKLIES) loads WEEKLIES for D.
    // goalDetails is not remembered, so omitting it sends null.
    val newMode = mode ?: previousChartMode
    val newStartDate = startDate ?: previousStartDate
    previousChartMode = newMode
    previousStartDate = newStartDate
    viewModel.dispatch(Action.Load(context, newMode, newStartDate, goalDetails))
    activityAnalytics.trackChartRefresh(mode = newMode.toString())
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    // Position 0 maps to WEEKLIES and 1 to STEPS; any other position, including a null tab, maps
    // to MINUTES.
    when (tab?.position) {
      0 -> refresh(
          mode = ChartMode.WEEKLIES
      )

      1 -> refresh(
          mode = ChartMode.STEPS
      )

      else -> refresh(
          mode = ChartMode.MINUTES
      )
    }
  }

  private var previousTabIndex: Int? = null

  internal fun onSelectedTabUpdated(tabSelected: Int) {
    // Skips repeat selections of the same index; the first call always refreshes. onTabSelected
    // does not update this index.
    if (previousTabIndex == null || previousTabIndex != tabSelected) {
      previousTabIndex = tabSelected
      when (tabSelected) {
        0 -> refresh(
            mode = ChartMode.WEEKLIES
        )

        1 -> refresh(
            mode = ChartMode.STEPS
        )

        else -> refresh(
            mode = ChartMode.MINUTES
        )
      }
    }
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  override fun onTabUnselected(tab: TabLayout.Tab?) {}

  internal fun logError(
    throwable: Throwable?,
    screenLog: String
  ) {
    val tree = Timber.tagged(tag)
    if (tree.isLoggable(Log.ERROR, null)) {
      // The message is prefixed with the failed step's label, such as LoadActivities, so each
      // error state can be told apart in the log.
      tree.rawLog(Log.ERROR, null, throwable, "WeeklyChartItem#logError() $screenLog")
    }
  }
}
